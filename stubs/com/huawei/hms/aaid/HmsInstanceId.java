// Stand-in for Huawei HMS push's instance id: no HMS core on this machine, so there is no token.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Null: without HMS core no push token is issued. */
    public String getToken(String appId, String scope) {
        return null;
    }
}
