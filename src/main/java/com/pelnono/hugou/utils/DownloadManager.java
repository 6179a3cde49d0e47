package com.pelnono.hugou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.pelnono.http.retrofit.downlaod.DownLoadFileManager;
import com.pelnono.http.retrofit.downlaod.DownLoadFileTable;
import com.pelnono.hugou.R;

/**
 * The older screens' file downloads: a download goes to the http layer's DownLoadFileManager,
 * which asks for storage first; a screen whose storage request was refused offers the app's
 * settings.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Downloads the table's url to its save path from its read length on; its listener is told. */
    public void download(Context context, DownLoadFileTable downInfo) {
        DownLoadFileManager.getInstance().startDown(downInfo);
    }

    /** Asks to grant the refused permission in the app's settings. */
    public void onPermissionDenied(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.jurisdiction_apply))
                .setMessage(activity.getString(R.string.jurisdiction_again))
                .setPositiveButton(R.string.to_set_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
}
