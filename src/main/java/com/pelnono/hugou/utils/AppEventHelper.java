package com.pelnono.hugou.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.pelnono.base.App;
import com.pelnono.base.listener.AppLeaveBack2Listener;
import com.pelnono.hugou.base.EventBusManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The app's events for the older screens: once the main screen attaches, each time the app goes to
 * the background or comes back a ChangeAppRunEvent is posted; and sharing an image to another app.
 */
public class AppEventHelper {
    private static final AppEventHelper INSTANCE = new AppEventHelper();

    private final AppLeaveBack2Listener appRunListener = new AppLeaveBack2Listener() {
        @Override
        public void onFrontEvent() {
            postAppRun(false);
        }

        @Override
        public void onLeaveAppEvent() {
            postAppRun(true);
        }
    };

    public static AppEventHelper getInstance() {
        return INSTANCE;
    }

    /** Starts posting the app's foreground and background changes; attaching again adds nothing. */
    public void attach(Activity activity) {
        App app = (App) activity.getApplication();
        if (!app.getAppLeaveListeners().contains(appRunListener)) {
            app.getAppLeaveListeners().add(appRunListener);
        }
    }

    private void postAppRun(boolean runInBackground) {
        EventBusManager.ChangeAppRunEvent event = new EventBusManager.ChangeAppRunEvent();
        event.setRunInBackground(runInBackground);
        EventBus.getDefault().post(event);
    }

    /** Offers the image file to the apps that take a shared image. */
    public void shareImage(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
