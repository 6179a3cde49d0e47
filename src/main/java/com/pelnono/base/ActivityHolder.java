package com.pelnono.base;

import android.app.Activity;

/**
 * Posted on the event bus around a burn-after-read screen: flag false with the screen when it
 * opens, true with the top activity when its countdown ends.
 */
public class ActivityHolder {
    private boolean flag;
    private Activity activity;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
