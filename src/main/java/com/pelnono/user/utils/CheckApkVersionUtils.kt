package com.pelnono.user.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.pelnono.base.App
import java.io.File

/** Hands a downloaded app update to the system installer. */
object CheckApkVersionUtils {

    @JvmStatic
    fun installApk(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, App.instance.currentAppId() + ".provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
