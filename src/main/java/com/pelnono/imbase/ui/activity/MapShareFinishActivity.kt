/*
 * Shows the screen for when location sharing has ended, with a button to start sharing again in
 * the same chat. The chat id and type come in as intent extras, and the screen is opened for a
 * result with request code 40. A tap checks the network first. When chatType is 5 it also waits
 * for a send-permission check, then resets LocationShareManager and posts an EmptyHolderThree
 * event on EventBus.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityMapFinishBinding
import com.pelnono.imbase.holder.EmptyHolderThree
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.chat.tips.LocationShareManager
import org.greenrobot.eventbus.EventBus

/**
 * 位置共享结束页
 */
class MapShareFinishActivity : BaseBindActivity<ActivityMapFinishBinding>() {
    /**
     * Defaults used when the extras are missing: type 2 and, from getIntentData, id -1.
     */
    private var chatType = 2
    private var chatId = 0L

    companion object {
        fun startActivity(context: Activity, chatId: Long, chatType: Int) {
            val intent = Intent(context, MapShareFinishActivity::class.java)
            intent.putExtra("chatType", chatType)
            intent.putExtra("chatId", chatId)
            context.startActivityForResult(intent, 40)
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.share_location)
    }

    override fun getIntentData() {
        super.getIntentData()
        chatId = intent.getLongExtra("chatId", -1L)
        chatType = intent.getIntExtra("chatType", 2)
    }

    override fun getLayoutId(): Int = R.layout.activity_map_finish

    override fun showToolbar(): Boolean = true

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when(v) {
                    b.llBottomBtn -> { //  位置共享重新开启
                        openMapShare()
                    }
                }
            }
        }, b.llBottomBtn)
    }

    private fun openMapShare() {
        if (!NetworkUtils.isConnected(this)) {
            SnackBarUtils.showSnackBar(getString(R.string.error_net_hint))
            return
        }
        // Only type 5 goes through the permission check; every other type restarts sharing at
        // once.
        if (chatType == 5) {
            GroupMemberManager.getInstance().checkSendPermission(getContext(), chatId){
                isCheck, msg ->
                if (isCheck) {
                    SnackBarUtils.showSnackBar(msg)
                } else {
                    postRestartShare()
                }
            }
        } else {
            postRestartShare()
        }
    }

    private fun postRestartShare() {
        // The manager is reset before the event is posted, so whatever handles the event sees the
        // cleared state.
        LocationShareManager.instance.reset()
        EventBus.getDefault().post(EmptyHolderThree())
    }
}
