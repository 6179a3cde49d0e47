/*
 * Shows a blocking alert that lets the user either open this app's permission settings or give up,
 * which also closes the activity. Because the dialog cannot be cancelled, the user must pick one
 * of the two buttons.
 */
package com.pelnono.user.relation

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.hjq.permissions.XXPermissions
import com.pelnono.base.util.PermissionUtils
import com.pelnono.user.R

class PermissionDialogs {

    companion object{
        fun showPermissionDialog(activity: Activity, title: String, message: String) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.to_set_up,
                    object: DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            PermissionUtils.getInstance()
                            // Opens the app's permission settings page and closes the dialog, but
                            // leaves the activity open so it is there when the user returns.
                            XXPermissions.gotoPermissionSettings(activity)
                            dialog.cancel()
                        }
                    })
                .setNegativeButton(R.string.cancel, object: DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.cancel()
                        // Closing the activity as well means the screen does not go on without the
                        // permission it asked for.
                        activity.finish()
                    }
                })
                .setCancelable(false)
                .create()
                .show()
        }
    }
}
