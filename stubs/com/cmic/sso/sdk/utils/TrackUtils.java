// Stand-in for the carrier quick-login SDK's TrackUtils (com.cmic.sso, not served): the page's events
// are kept and written to the log on flush, not sent anywhere.
package com.cmic.sso.sdk.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TrackUtils {
    private static final List<String> EVENTS = new ArrayList<>();

    public static synchronized void trackEvent(String event) {
        EVENTS.add(event);
    }

    public static synchronized void trackEvent(String event, String value) {
        EVENTS.add(event + "=" + value);
    }

    public static synchronized void saveTrace(Context context, Bundle bundle) {
        if (bundle != null) EVENTS.add("trace=" + bundle.getString("traceId"));
    }

    public static synchronized void flush() {
        Log.i("TrackUtils", EVENTS.toString());
        EVENTS.clear();
    }
}
