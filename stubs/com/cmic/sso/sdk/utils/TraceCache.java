// Stand-in for the carrier quick-login SDK's TraceCache (com.cmic.sso, not served): the token
// listeners by trace id.
package com.cmic.sso.sdk.utils;

import com.cmic.sso.sdk.auth.TokenListener;

import java.util.concurrent.ConcurrentHashMap;

public class TraceCache {
    private static final ConcurrentHashMap<String, TokenListener> LISTENERS = new ConcurrentHashMap<>();

    public static void put(String traceId, TokenListener listener) {
        if (traceId != null && listener != null) LISTENERS.put(traceId, listener);
    }

    public static boolean contains(String traceId) {
        return traceId != null && LISTENERS.containsKey(traceId);
    }

    public static TokenListener getListener(String traceId) {
        return traceId == null ? null : LISTENERS.get(traceId);
    }

    public static TokenListener remove(String traceId) {
        return traceId == null ? null : LISTENERS.remove(traceId);
    }
}
