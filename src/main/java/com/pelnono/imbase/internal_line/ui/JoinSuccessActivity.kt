/*
 * Shows the result of a completed join, driven by a chat message passed in the intent.
 * getIntentData stores the ChatMsgTable extra. getData parses the message's remark JSON and asks
 * InternalLineViewModel to load info by its objectId. The observer caches the loaded info, fills
 * the member, internal-line and short-number rows, and shows the bottom toolbar only when that
 * info belongs to another user. The toolbar's single call item then starts a recall through
 * InternalLineRecallVideoChatViewModel using the cached info, so chatMsg must be set before
 * getData runs, or no load is requested.
 */
package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityJoinSuccessBinding
import com.pelnono.imbase.internal_line.model.entity.GetShortNumbExtInfo
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.viewmodel.video.InternalLineRecallVideoChatViewModel
import com.pelnono.imdb.db.table.ChatMsgTable

class JoinSuccessActivity : BaseBindActivity<ActivityJoinSuccessBinding>() {

    private var shortNumbExtInfo: GetShortNumbExtInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_join_success

    override fun showBottomToolBar(): Boolean = true

    override fun getData() {
        super.getData()

        // Each step is null-safe: a missing message, remark or publicObjectString gives a null
        // entity, and then no loadInfoByCode call is made here.
        val entity = chatMsg?.remark?.publicObjectString?.fromJson(YHChatRichMsgModel::class.java)
        entity?.objectId?.let { getInternalLineViewModel().loadInfoByCode(it) }

        // Stored in a field so the toolbar click handler set up later uses the latest emitted
        // info, not the one captured when the menu was built.
        getInternalLineViewModel().shortNumbExtInfo.observe(this) { info ->
            shortNumbExtInfo = info

            // True when the loaded userId differs from the signed-in user's id; the same flag both
            // builds the menu and sets the toolbar's visibility.
            val intelliJ = info.userId != App.instance.getUserInfo.id

            if (intelliJ) {
                // Runs on every emission where the flag is true, so a repeated emission rebuilds
                // the menu list and replaces the click listener.
                setupBottomMenu()
            }

            bottomToolBar?.visibleOrGone(intelliJ)

            b.memberInfoText.text = "${info.extName}${entity?.bottomTitleText}"
            b.avatarRow.mIvStyleLogo?.loadAvatar(info.extAvatar)
            b.memberNameRow.setStyleText(info.extName)
            b.internalLineAvatarRow.mIvStyleLogo?.loadAvatar(info.avatar)
            b.internalLineNameRow.setStyleText(info.name)
            b.shortNumberAvatarRow.mIvStyleLogo?.loadAvatar(info.shortAvatar)
            b.shortNumberNicknameRow.setStyleText(info.shortName)
            b.shortNumberRow.setStyleText(info.shortNumb)
            b.shortNumberExtRow.setStyleText(info.extNumb)
        }
    }

    /**
     * 设置菜单栏
     */
    private fun setupBottomMenu() {
        val list = arrayListOf<BottomMenuEntity>()
        // Only one entry is added, so the click listener ignores which item was tapped.
        list.add(BottomMenuEntity(R.string.iconfont_video_chat_phone, R.string.call).apply {
            iconfontcolor = R.styleable.app_color_attrs_successColor
        })

        bottomToolBar?.setBottomMenus(list)
        bottomToolBar?.setItemClickListener { _, _, _ ->
            shortNumbExtInfo?.let {
                getVideoChatViewModel().startRecall(it)
            }
        }
    }

    //region 内部申请入群信息
    private val internalLineViewModelLazy =
        lazy { ViewModelProvider(this).get(InternalLineViewModel::class.java) }

    /**
     * The lazy delegate creates the view model on first access and returns the same instance
     * afterwards.
     */
    private fun getInternalLineViewModel(): InternalLineViewModel = internalLineViewModelLazy.value
    //endregion 内部申请入群信息

    //region 视频通话
    private val videoChatViewModelLazy =
        lazy { ViewModelProvider(this).get(InternalLineRecallVideoChatViewModel::class.java) }

    private fun getVideoChatViewModel(): InternalLineRecallVideoChatViewModel = videoChatViewModelLazy.value
    //endregion 视频通话

    //region Intent
    private var chatMsg: ChatMsgTable? = null

    override fun getIntentData() {
        super.getIntentData()
        // Stays null when the activity is started with the default argument.
        chatMsg = intent.getParcelableExtra(CHAT_MSG)
    }

    companion object {
        const val CHAT_MSG = "chatMsg"

        fun startActivity(context: Context, chatMsg: ChatMsgTable? = null) {
            context.startActivity(Intent(context, JoinSuccessActivity::class.java).apply {
                putExtra(CHAT_MSG, chatMsg)
            })
        }
    }
    //endregion Intent

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.join_successfully)
    }

}
