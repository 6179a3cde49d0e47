/*
 * Shows the details of a short-number group taken from the launch intent and lets the user join
 * it, or shows an invite that was already approved. `applyStatus`, read from the optional chat
 * message's invite JSON in `getIntentData`, selects the mode. A value of 0 makes the avatar and
 * nickname rows editable and wires the bottom button to `joinShortNumb`. Any other value shows the
 * saved name and avatar read-only. The join result comes back through `joinResult` to
 * `onGroupLoaded`. From there, an invite from a chat message is first marked approved and
 * persisted, and then the screen opens the group list and closes. `initValue` and the button
 * handler read `info`, which is only set in `getIntentData`.
 */
package com.pelnono.imbase.internal_line.ui

import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityInviteToJoinBinding
import com.pelnono.imbase.internal_line.model.entity.GetInfoByCodeEntity
import com.pelnono.imbase.internal_line.model.entity.InviteUserEntity
import com.pelnono.imbase.internal_line.model.event.UpdateChatMsgTableEvent
import com.pelnono.imbase.internal_line.model.param.InternalLineParam
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.ui.BaseUploadAvatarActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 邀请用户进群页面
 */
class InviteToJoinActivity : BaseUploadAvatarActivity<ActivityInviteToJoinBinding>() {
    /**
     * Activity-scoped view model. Its `joinResult` is observed in `getData`, and its
     * `joinShortNumb` is called from the bottom button.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[InternalLineViewModel::class.java]
    }
    /**
     * Holds the name, avatar and join type sent with the join request. It is seeded from the
     * current user, then changed by avatar uploads and by the name editor result.
     */
    var param = InternalLineParam()
    var url: String? = null

    /**
     * 短号数据
     */
    private lateinit var info: GetInfoByCodeEntity

    /**
     * 这个消息的详细信息
     */
    private var chatMsg: ChatMsgTable? = null

    /**
     * 申请状态 0未申请 1同意申请
     */
    private var applyStatus: Int = 0

    /**
     * 邀请用户同意
     */
    private var inviteUser: InviteUserEntity? = null

    /**
     * 加入方式，随加群请求一起提交
     */
    private var joinType = 0

    /**
     * A picked file changes nothing here. The avatar only changes once `onUploadSuccess` supplies
     * the upload id.
     */
    override fun chooseFileSuccess(filePath: String) {
    }

    /**
     * Turns the upload id into a full avatar URL by prepending the configured file prefix, so
     * `param.avatar` becomes prefix + id.
     */
    override fun onUploadSuccess(uploadId: String) {
        param.avatar = AppConfig.fileUrlPrefix() + uploadId
        b.llAvatar.mIvStyleLogo?.loadAvatar(param.avatar)
    }

    /**
     * 点击事件监听器
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llAvatar -> {
                    /**
                     * 头像
                     */
                    showUploadAvatarTypeMenu()
                }

                b.llNickname -> {
                    /**
                     * 成员名称
                     */
                    showNameEditor()
                }
            }
        }
    }

    /**
     * Fills the read-only rows for the short number and the line from `info`.
     */
    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.invite_to_join)
        b.shortNumberAvatarRow.mIvStyleLogo?.loadAvatar(info.shortAvatar)
        b.internalLineAvatarRow.mIvStyleLogo?.loadAvatar(info.avatar)
        b.shortNumberNicknameRow.setStyleText(info.shortName)
        b.shortNumberRow.setStyleText(info.shortNumb)
        b.internalLineNameRow.setStyleText(info.name)
    }

    /**
     * Click handlers are attached only for a new invite, so an approved invite's rows do nothing
     * when tapped.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        if (isNewInvite()) {
            setViews(clickListener, b.llAvatar, b.llNickname)
        }
    }

    /**
     * Receives the outcome of `joinShortNumb`. The group may be null, and `onGroupLoaded` passes
     * it on unchanged.
     */
    override fun getData() {
        super.getData()
        viewModel.joinResult.observe(this) {
            onGroupLoaded(it)
        }
    }

    /**
     * The new-invite branch pre-fills the current user's name and avatar and enables the agree
     * button. The other branch displays the values stored in the invite and hides the row arrows.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        if (isNewInvite()) {
            param.name = App.instance.getUserInfo.showName
            param.avatar = App.instance.getUserInfo.avatar
            /**
             * 自己填充用户信息传递给加群接口
             */
            b.llAvatar.mIvStyleLogo?.loadAvatar(param.avatar)
            b.llNickname.setStyleText(param.name)
            bottomToolBar?.setBtnText(R.string.agree_to_join, true)
            // Blocks submission with an error toast when the member name is null or empty.
            bottomToolBar?.btnActionListener = {
                if (isNameEmpty()) {
                    ToastUtils.error(R.string.please_enter_required_fields)
                } else {
                    /**
                     * 加群
                     */
                    param.type = joinType
                    // The join type comes from the intent's "type" extra and defaults to 0.
                    viewModel.joinShortNumb(info.shortNumbId, param)
                }
            }
        } else {
            // These are the name and avatar written into the invite by `approveInvite` when it was
            // accepted.
            b.llAvatar.mIvStyleLogo?.loadAvatar(inviteUser?.sneAvatar)
            b.llNickname.setStyleText(inviteUser?.sneName)
            b.llAvatar.setShowIftRight(false)
            b.llNickname.setShowIftRight(false)
            bottomToolBar?.setBtnText(getString(R.string.approved_text))
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_invite_to_join
    }

    override fun getIntentData() {
        super.getIntentData()
        // `chatMsg` is optional. The invite is parsed from its remark JSON only when that string
        // is non-empty. Without it, `applyStatus` stays 0 and the screen acts as a new invite.
        info = intent.getSerializableExtra(INFO) as GetInfoByCodeEntity
        chatMsg = intent.getParcelableExtra("chatMsg")
        val str = chatMsg?.remark?.publicObjectString
        if (!str.isNullOrEmpty()) {
            inviteUser = str.fromJson(InviteUserEntity::class.java)
        }
        applyStatus = inviteUser?.applyStatus ?: 0
        joinType = intent.getIntExtra("type", 0)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }
    private fun onGroupLoaded(group: GroupTable?) {
        // The approval path runs only when the screen was opened from a chat message carrying an
        // invite payload. Otherwise it just navigates.
        if (inviteUser != null && chatMsg != null) {
            approveInvite(group)
        } else {
            openGroupOrExit(group)
        }
    }

    private fun isNameEmpty() = param.name.isNullOrEmpty()

    private fun isNewInvite() = applyStatus == 0


    /**
     * Opens the shared text editor with request code 83, which `onActivityResult` matches to read
     * the edited name back.
     */
    private fun showNameEditor() {
        val montageData = EditTextFilter().apply {
            title = getString(R.string.member_name)
            hint = getString(R.string.enter_member_name)
            inputText = param.name
            inputFilter = "^.{1,50}$"
            maxLength = 30
            minLength = 1
            canEmpty = false
        }
        CommonEditTextActivity.startActivity(this, montageData, 83)
    }

    /**
     * The activity is removed whether or not a group was returned, so a null group just closes the
     * screen.
     */
    private fun openGroupOrExit(group: GroupTable?) {
        if (group != null) {
            ShortNumbListActivity.startActivity(this, group)
        }
        AppManager.instance().removeActivity(this)
    }

    /**
     * Sets status 1 and the chosen name and avatar on the invite, then re-serialises it into the
     * message remark. That way the stored message later opens in the read-only branch. The save,
     * the event post and the navigation run in that order inside one background coroutine.
     */
    private fun approveInvite(group: GroupTable?) {
        inviteUser?.applyStatus = 1
        inviteUser?.sneAvatar = param.avatar
        inviteUser?.sneName = param.name
        chatMsg?.remark?.publicObjectString = inviteUser!!.toJson()
        GlobalScope.launch {
            ImDb.instance().chatMsgDao().saveOrInsert(chatMsg!!)
            EventBus.getDefault().post(UpdateChatMsgTableEvent(chatMsg!!))
            openGroupOrExit(group)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 83 updates the name, which is read from the
        // "extra_content" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 83) {
            param.name = data?.getStringExtra("extra_content")
            b.llNickname.setStyleText(param.name)
        }
    }

    /**
     * `INFO` is the extra key under which `info` is stored and read back in `getIntentData`.
     */
    companion object {
        val INFO = "info"

        /**
         * This launcher passes no chat message, so the screen can only take the join path.
         */
        fun startActivity(context: Context, info: GetInfoByCodeEntity, type: Int) {
            val intent = Intent(context, InviteToJoinActivity::class.java)
            intent.putExtra(INFO, info)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Because `type` follows the defaulted `chatMsg`, omitting `chatMsg` requires passing
         * `type` by name.
         */
        fun startActivity(
            context: Context,
            info: GetInfoByCodeEntity,
            chatMsg: ChatMsgTable? = null,
            type: Int
        ) {
            val intent = Intent(context, InviteToJoinActivity::class.java)
            intent.putExtra(INFO, info)
            intent.putExtra("chatMsg", chatMsg)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
