// Stand-in for the carrier quick-login SDK's AuthCallback (com.cmic.sso, not served).
package com.cmic.sso.sdk.auth;

import android.os.Bundle;

import org.json.JSONObject;

public interface AuthCallback {
    void onResult(String resultCode, String msg, Bundle bundle, JSONObject obj);
}
