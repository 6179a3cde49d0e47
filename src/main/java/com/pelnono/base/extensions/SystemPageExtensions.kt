package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens this app's system settings page, where starting on its own and running in the background are allowed. */
fun startToAutoStartSetting(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** Lets the user pick a file of [mimeType]; it comes back to onActivityResult under request code 7. */
fun intentSystemFile(activity: Activity, mimeType: String = "*/*") {
    activity.startActivityForResult(
        Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE), 7
    )
}
