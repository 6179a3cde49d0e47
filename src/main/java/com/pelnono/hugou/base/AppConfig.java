package com.pelnono.hugou.base;

import com.blankj.utilcode.util.Utils;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.io.File;

/**
 * The older version's folders and addresses: the servers of AppConfigBase (from the settings that
 * point at this machine) and the app's own folders under its files directory.
 */
public class AppConfig extends AppConfigBase {
    public static final String BASE_DIR = root() + "hugou" + File.separator;
    public static final String DOWNLOAD_DIR = BASE_DIR + "download" + File.separator;
    public static final String DOWNLOAD_IMAGE_DIR = DOWNLOAD_DIR + "image" + File.separator;

    private static int chatFunctionTab;

    private static String root() {
        return Utils.getApp().getFilesDir().getAbsolutePath() + File.separator;
    }

    /** AppEvnType of the server picked on the register or settings screen. */
    public static int getCurEvnType() {
        return PreferenceUtils.getEvnType();
    }

    /** The tab last open in the chat's function panel. */
    public static int getChatFunctionTab() {
        return chatFunctionTab;
    }

    public static void setChatFunctionTab(int tab) {
        chatFunctionTab = tab;
    }

    /** Where voice messages are kept, by their file id. */
    public static String getMediaRecord() {
        return dir(BASE_DIR + "record" + File.separator);
    }

    public static String getRecordVideoCache() {
        return dir(BASE_DIR + "video");
    }

    public static String getRecordVideoCacheTemp() {
        return dir(BASE_DIR + "video_temp");
    }

    public static String getRecordVideoOfChatCache() {
        return dir(BASE_DIR + "video_chat");
    }

    /** The file server's address; callers add the file id. */
    public static String getUploadFileDownIp() {
        return UPLODAD_IP;
    }

    /** The drive server's address; callers add the file id. */
    public static String getSkyDriveMediaIp() {
        return GOUDRIVE_IP;
    }

    /** The page of a version's features; callers add "&id=". */
    public static String getVersionDetail() {
        return IP + "root/version/detail?from=android";
    }

    private static String dir(String path) {
        new File(path).mkdirs();
        return path;
    }
}
