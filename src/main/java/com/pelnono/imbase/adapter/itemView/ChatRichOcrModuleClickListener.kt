/*
 * Uses the same download flow, title string and three model files as
 * ChatRichFaceModuleClickListener. Once downloadModels runs its completion lambda, the check-in
 * variant of the property home page opens through CheckInPropertyOpenCallback.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.audit.R
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.imbase.ui.activity.ChatActivity

class ChatRichOcrModuleClickListener(private val holder: ViewHolder) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // Only a ChatActivity holds the mediaFileDownLoadViewModel used here, so taps from other
        // contexts are ignored.
        if (holder.context is ChatActivity) {
            // 资源文件下载
            (holder.context as ChatActivity).mediaFileDownLoadViewModel.downloadModels(
                holder.context,
                App.getInstance().getString(R.string.face_module),
                arrayListOf(
                    ModelManager.face_module,
                    ModelManager.ocr_module,
                    ModelManager.audit_module
                )
            ) { CheckInPropertyOpenCallback(holder)() }
        }
    }
}
