// Stand-in for the carrier quick-login SDK's TokenListener (com.cmic.sso, not served).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
