package com.pelnono.hugou.albumpicker.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.pelnono.hugou.albumpicker.callback.AlbumLoadCallback;
import com.pelnono.hugou.albumpicker.entity.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the device's images and/or videos from the media store off the main thread, newest first, keeps
 * them in AlbumManager and hands them to the callback on the main thread.
 */
public class AlbumLoader {
    private final Context context;
    private final boolean showImage;
    private final boolean showVideo;
    private final AlbumLoadCallback callback;

    public AlbumLoader(Context context, boolean showImage, boolean showVideo, AlbumLoadCallback callback) {
        this.context = context.getApplicationContext();
        this.showImage = showImage;
        this.showVideo = showVideo;
        this.callback = callback;
    }

    public void load() {
        new Thread(() -> {
            List<MediaItem> items = new ArrayList<>();
            if (showImage) read(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, items);
            if (showVideo) read(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, items);
            Collections.sort(items, (a, b) -> Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified()));
            new Handler(Looper.getMainLooper()).post(() -> {
                AlbumManager.getInstance().setAllMedia(items);
                callback.loadComplete(items);
            });
        }).start();
    }

    private void read(Uri uri, List<MediaItem> items) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) continue;
                items.add(new MediaItem(path, cursor.getString(1), cursor.getLong(2), new File(path).getParent()));
            }
        }
    }
}
