package com.pelnono.hugou.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the phone's dialer with a number filled in. */
public class CallUtils {
    private static final CallUtils INSTANCE = new CallUtils();

    public static CallUtils getInstance() {
        return INSTANCE;
    }

    public void call(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
