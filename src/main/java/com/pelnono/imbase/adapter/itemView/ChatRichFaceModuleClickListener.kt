/*
 * Inside a ChatActivity, a tap asks that activity's download view model to fetch three model
 * files. The community property home page opens through PropertyHomeOpenCallback only when
 * downloadModels runs the trailing lambda.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.audit.R
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.imbase.ui.activity.ChatActivity

class ChatRichFaceModuleClickListener(private val holder: ViewHolder) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        // The view model is read from ChatActivity, so a tap from any other context type does
        // nothing.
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
            ) { PropertyHomeOpenCallback(holder)() }
        }
    }
}
