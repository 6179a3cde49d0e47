package com.pelnono.hugou.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.pelnono.hugou.R;
import com.pelnono.hugou.utils.ToastUtils;

/**
 * Back pressed twice within two seconds goes to the home screen; the first press only shows a hint.
 */
public class DoubleBackExitHandler {
    private static final long EXIT_INTERVAL = 2000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean backPressed;

    public DoubleBackExitHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (backPressed) {
            backPressed = false;
            handler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            backPressed = true;
            ToastUtils.show(R.string.other_twice_out);
            handler.postDelayed(() -> backPressed = false, EXIT_INTERVAL);
        }
        return true;
    }
}
