/*
 * Dialog button listener whose only action is logging a cancel message at error level.
 */
package com.pelnono.base.util

import android.content.DialogInterface
import com.yh.app_core.log.Logger

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Logger.error("取消")
    }
}
