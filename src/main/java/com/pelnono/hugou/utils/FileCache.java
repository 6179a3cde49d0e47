package com.pelnono.hugou.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.callback.RecordResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recorded videos and their untouched copies: a recording becomes a clip in the video folder
 * (the chat's folder for a chat video, 42), and the editor keeps the original of an edited clip
 * under the same file name in the temp folder, so that a reset can put it back.
 */
public class FileCache {

    private static final int FROM_CHAT = 42;

    private FileCache() {
    }

    private static class Holder {
        private static final FileCache instance = new FileCache();
    }

    public static FileCache getInstance() {
        return Holder.instance;
    }

    /** Where the untouched copy of this clip is kept. */
    public static String getCachePath(String path) {
        return AppConfig.getRecordVideoCacheTemp() + File.separator + new File(path).getName();
    }

    public static boolean hasCache(String path) {
        return new File(getCachePath(path)).exists();
    }

    public static boolean isCached(String path) {
        return hasCache(path);
    }

    /** Moves the recording into the clip folder of its screen and reports the clips. */
    public void splitVideo(String videoPath, int fromWhere, Activity activity, RecordResultListener listener) {
        processVideo(videoPath, fromWhere, activity, listener);
    }

    public void processVideo(String videoPath, int fromWhere, Activity activity, RecordResultListener listener) {
        File source = new File(videoPath);
        String dir = fromWhere == FROM_CHAT ? AppConfig.getRecordVideoOfChatCache() : AppConfig.getRecordVideoCache();
        File clip = new File(dir, source.getName());
        List<String> clips = new ArrayList<>();
        if (source.exists()) {
            clips.add(clip.equals(source) || source.renameTo(clip) ? clip.getAbsolutePath() : videoPath);
        }
        activity.runOnUiThread(() -> listener.splitSucess(clips));
    }

    /** Deletes the clip and its untouched copy. */
    public void delete(String path) {
        new File(path).delete();
        new File(getCachePath(path)).delete();
    }

    public void deleteFile(String path) {
        delete(path);
    }

    /** Opens the clip in an app that shows its type. */
    public void openFile(Activity activity, String path) {
        File file = new File(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
