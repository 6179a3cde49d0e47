// Stand-in for the carrier quick-login SDK's AuthRequester (com.cmic.sso, not served): the carrier's
// number check can't be had, so every request answers that carrier sign-in is unavailable.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Bundle;

public class AuthRequester {
    public static final String CODE_UNAVAILABLE = "200027";
    private static final AuthRequester INSTANCE = new AuthRequester();

    public static AuthRequester getInstance(Context context) {
        return INSTANCE;
    }

    public void requestAuth(Bundle bundle, AuthCallback callback) {
        callback.onResult(CODE_UNAVAILABLE, "本机号码认证不可用", bundle, null);
    }
}
