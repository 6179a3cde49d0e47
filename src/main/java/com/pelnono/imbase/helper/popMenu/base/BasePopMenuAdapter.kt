package com.pelnono.imbase.helper.popMenu.base

import android.app.Activity
import android.content.Context
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.LoadingDialog
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.model.entity.Sticky

/**
 * The bottom menu of a chat or of a message group: a subclass names its items and handles the one
 * chosen. Pinning and muting are set on the server first; the subclass keeps the change locally in
 * toggleTop/toggleDisturb once the server has taken it.
 */
abstract class BasePopMenuAdapter {

    private var loading: LoadingDialog? = null

    abstract fun buildMenuItems(context: Context): List<BottomActionItemModel>

    abstract fun onMenuItemClick(id: Int, context: Context)

    /** Shows the menu at the bottom of [activity], under [title]. */
    fun show(activity: Activity, title: String) {
        PopBottomActionDialog(activity, title, buildMenuItems(activity).toMutableList()) { onMenuItemClick(it, activity) }
            .showAtBottom(activity.window.decorView)
    }

    /** The server request that follows runs behind a loading dialog on [context]. */
    fun silentCommands(context: Context) {
        loading = LoadingDialog(context, R.style.Custom_Progress).apply { show() }
    }

    /** Mutes ([disturb] false) or unmutes the chat or group [objectId] of [objectType] (0 user, 1 group, 3 message group). */
    fun updateDisturb(objectId: Long, objectType: Int, disturb: Boolean) {
        val param = sticky(objectId, objectType, if (disturb) 1 else 0)
        ImApiServiceImpl.setUserDisturbConfig(App.instance.getUserInfo.key, param.getBody()).io_main()
            .subscribeBy({ done(); toggleDisturb() }, { done(); SnackBarUtils.showSnackBar(it) })
    }

    /** Pins ([top] 0) or unpins the chat or group [objectId] of [objectType]. */
    fun updateTop(objectId: Long, objectType: Int, top: Int) {
        val param = sticky(objectId, objectType, top)
        val key = App.instance.getUserInfo.key
        (if (top == 0) ImApiServiceImpl.addSticky(key, param.getBody()) else ImApiServiceImpl.removeSticky(key, param.getBody()))
            .io_main().subscribeBy({ done(); toggleTop() }, { done(); SnackBarUtils.showSnackBar(it) })
    }

    open fun toggleDisturb() {
    }

    open fun toggleTop() {
    }

    private fun sticky(objectId: Long, objectType: Int, operationType: Int) = Sticky().apply {
        this.objectId = objectId
        this.objectType = objectType
        this.operationType = operationType
    }

    private fun done() {
        loading?.dismiss()
        loading = null
    }
}
