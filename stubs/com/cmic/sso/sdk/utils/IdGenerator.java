// Stand-in for the carrier quick-login SDK's IdGenerator (com.cmic.sso, not served).
package com.cmic.sso.sdk.utils;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class IdGenerator {
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The SMS sign-in page is the carrier's and is not rebuilt: nothing is prepared. */
    public static void prepareSmsAuth(Activity activity, Bundle bundle) {
        Logger.info("IdGenerator", "sms auth is not available");
    }
}
