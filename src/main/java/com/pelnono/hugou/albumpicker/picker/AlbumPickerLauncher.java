package com.pelnono.hugou.albumpicker.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnono.hugou.albumpicker.activity.AlbumPickerActivity;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;

/**
 * Opens the album picker for a result: what it shows (type 0 images and videos, 1 images, 2
 * videos) and how many may be picked; the pick starts empty and is read from AlbumConfig when the
 * picker returns. The picker has no camera cell and sends what is picked as it is, so the camera
 * and compress choices change nothing.
 */
public class AlbumPickerLauncher {
    private final Activity activity;
    private int type;
    private int maxCount = 9;

    private AlbumPickerLauncher(Activity activity) {
        this.activity = activity;
    }

    public static AlbumPickerLauncher with(Context context) {
        return new AlbumPickerLauncher((Activity) context);
    }

    public AlbumPickerLauncher type(int type) {
        this.type = type;
        return this;
    }

    public AlbumPickerLauncher showCamera(boolean showCamera) {
        return this;
    }

    public AlbumPickerLauncher maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public AlbumPickerLauncher compress(boolean compress) {
        return this;
    }

    public void start(int requestCode) {
        AlbumConfig.getInstance().reset(maxCount, type != 2, type != 1);
        activity.startActivityForResult(new Intent(activity, AlbumPickerActivity.class), requestCode);
    }
}
