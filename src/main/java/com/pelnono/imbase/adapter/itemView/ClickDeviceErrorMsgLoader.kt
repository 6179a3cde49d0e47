/*
 * Downloads a device error file on the IO dispatcher, choosing downCrc or downTxt by whether n3 is
 * empty, then dismisses the activity's dialog.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.App
import com.pelnono.base.model.YHAnalyticsEntity
import com.pelnono.base.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDeviceErrorFile(
    act: BaseActivity, file: YHAnalyticsEntity,
    chatView: ItemChatRichMsgView
) {
    val loadingDialog = act.loadingDialog
    loadingDialog?.setCancelable(false)
    withContext(Dispatchers.IO) {
        // The id joins server time and f, for example "1700-abc" for time 1700 and f "abc".
        val fileId = "${App.getInstance().serverTime}-${file.f}"
        if (file.n3.isNullOrEmpty()) {
            //报错文件
            chatView.downCrc(file, act, fileId)
        } else {
            //文本式
            chatView.downTxt(file, act, fileId)
        }
    }

    act.dismissDialog()
}
