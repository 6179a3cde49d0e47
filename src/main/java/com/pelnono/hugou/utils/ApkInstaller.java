package com.pelnono.hugou.utils;

import android.app.Activity;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.model.entity.VersionInfo;
import com.pelnono.user.utils.CheckApkVersionUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands an app package to the system installer; a new version is first downloaded from its
 * address into the download folder.
 */
public class ApkInstaller {

    private ApkInstaller() {
    }

    private static class Holder {
        private static final ApkInstaller instance = new ApkInstaller();
    }

    public static ApkInstaller getInstance() {
        return Holder.instance;
    }

    public static void install(Activity activity, File file) {
        CheckApkVersionUtils.installApk(activity, file);
    }

    /** Downloads the version's package, then installs it; a failed download shows a toast. */
    public void install(Activity activity, VersionInfo version) {
        File file = new File(AppConfig.DOWNLOAD_DIR, "hugou_" + version.getCode() + ".apk");
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(version.getApkAddress()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                activity.runOnUiThread(() -> install(activity, file));
            } catch (Exception e) {
                activity.runOnUiThread(() -> ToastUtils.show(R.string.down_failed));
            }
        }).start();
    }
}
