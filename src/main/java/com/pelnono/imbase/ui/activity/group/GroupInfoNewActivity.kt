/*
 * Group chat settings screen: it reads a group id from the intent, loads the group through
 * GroupUpdateInfoViewModel and renders its name, avatar, note name, pin, do-not-disturb and invite
 * switches in showView. Edits go to the two view models, and their LiveData observers write the
 * outcome back onto the cells. Before almost every action, isEnable or isEnableFn looks the group
 * up in the local database and lets the action run only if the user is still in the group. Edits
 * made in other screens come back through onActivityResult request codes, and a
 * GroupUserRemovedEvent causes a reload from the database.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupNewSettingBinding
import com.pelnono.imbase.extensions.isInGroup
import com.pelnono.imbase.model.entity.AdapterSwitchPostModel
import com.pelnono.imbase.model.param.ExitGroupParam
import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.imbase.model.param.SetGroupNameParam
import com.pelnono.imbase.utils.AlertConfigTableUtils
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.viewmodel.AlertConfigViewModel
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.Sticky
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.ui.ComplaintStep1Activity
import events.GroupUserRemovedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The observers in getData must be registered before loadGroupInfo is called, so groupId has to be
 * read in getIntentData before getData runs.
 */
class GroupInfoNewActivity :
    BaseBindActivity<ActivityGroupNewSettingBinding>() {
    private val viewModel: GroupUpdateInfoViewModel by lazy {
        ViewModelProvider(this)[GroupUpdateInfoViewModel::class.java]
    }

    private val alertConfigViewModel: AlertConfigViewModel by lazy {
        ViewModelProvider(this)[AlertConfigViewModel::class.java]
    }
    /**
     * Filled from MsgLogUtils on each showView; the pin and do-not-disturb switch states are
     * looked up in it for objectType 1 and this groupId.
     */
    private var alertConfigTable: AlertConfigTable? = null
    /**
     * Stays 0 if the "group_id" extra is missing; every lookup and request in this screen uses it.
     */
    var groupId: Long = 0L
    /**
     * Starts as an empty GroupTable and is replaced by each loaded group, so the complaint button
     * can read name and avatar even before loading finishes.
     */
    var groupTable = GroupTable()
    private var isFromSearch = false

    override fun getLayoutId(): Int {
        return R.layout.activity_group_new_setting
    }

    override fun showBottomToolBar() = true

    companion object {
        /**
         * The `from` argument becomes the request code, so the caller receives RESULT_OK in its
         * onActivityResult after this screen exits the group and finishes.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int, isFromSearch: Boolean) {
            val intent = Intent(context, GroupInfoNewActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("isFromSearch", isFromSearch)
            context.startActivityForResult(intent, from)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The menu label depends on the creator check, dissolve for the creator and leave for
        // everyone else, but both labels lead to the same exitGroupFn request.
        isGroupCreator {

            val bottomMenus = arrayListOf<BottomMenuEntity>()
            bottomMenus.add(
                BottomMenuEntity(
                    R.string.iconfont_sign_out,
                    if (it) R.string.dissolve_group_chat else R.string.out_group
                ).apply {
                    iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
                }
            )
            bottomToolBar?.setBottomMenus(bottomMenus)
            // The click goes through isEnable, so the confirm dialog never appears once the user
            // is no longer in the group.
            bottomToolBar?.setItemClickListener { _, _, _ ->
                isEnable {
                    //退出群聊/解散群聊
                    exitGroupFn()
                }
            }

        }

    }

    /**
     * The exit request is sent only when the user confirms; the result arrives through
     * exitGroupLiveData, whose observer sets RESULT_OK and finishes.
     */
    internal fun exitGroupFn() {
        val dialog = CommonConfirmDialog(this)

        dialog.setData(
            R.string.affirm_tip_group_out
        )
        dialog.setConfirmText(R.string.sure_btn_text, true)
        dialog.setSureResponse {

            val exitGroupParam = ExitGroupParam().apply {
                setGroupId(this@GroupInfoNewActivity.groupId)
            }
            viewModel.exitGroup(exitGroupParam)
        }
        dialog.show()
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setRightList(
            arrayListOf(
                HeadEntity(
                    getString(R.string.iconfont_complaint),
                    getString(R.string.complaint)
                )
            )
        )
        // Passes the name and avatar from the current groupTable, which may still be the empty
        // default if the load has not finished.
        toolbar?.setItemClickListener { _, _, _ ->
            ComplaintStep1Activity.startActivity(
                this,
                groupId,
                1,
                groupTable.name,
                groupTable.avatar
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.chat_setting_title)
        setSubTitle(getString(R.string.back_to_chat))

    }

    override fun getIntentData() {
        super.getIntentData()
        // These keys must match the ones written in startActivity; if the extra is missing,
        // groupId is 0 and isFromSearch is false.
        groupId = intent.getLongExtra("group_id", 0L)
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)
    }

    override fun getData() {
        super.getData()

        viewModel.finishLiveData().observe(this) {
            if (it == true) {
                // A true value removes this screen through AppManager instead of calling finish
                // directly.
                AppManager.instance().removeActivity(this@GroupInfoNewActivity)
            }
        }

        // Null emissions are ignored. groupTable is replaced before showView so that later clicks,
        // such as the note name and complaint, see the new data.
        viewModel.groupInfoLiveData().observe(this) {
            it?.run {
                groupTable = it
                showView(it)
            }
        }

        viewModel.exitGroupLiveData().observe(this) {
            if (it == true) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }

        viewModel.postEnabledLiveData().observe(this) {
            if (null != it) {
                // The AdapterSwitchPostModel sent with the request comes back here carrying its
                // cell and switch; both are set to the model's enabled value, with a null value
                // counted as false.
                it.lv1!!.subBooleanValue = it.enabled == true
                it.mSwJurisdiction!!.isChecked = it.enabled == true
            }
        }

        viewModel.alertSwitchLiveData().observe(this) {
            if (null != it) {
                it.lv1!!.subBooleanValue = it.enabled == true
                it.mSwJurisdiction!!.isChecked = (it.enabled == true)
            }
        }

        alertConfigViewModel.stickyLiveData().observe(this) {
            if (null != it) {
                it.lv1!!.subBooleanValue = it.enabled == true
                it.mSwJurisdiction!!.isChecked = (it.enabled == true)
                // For subId 201 and 202 these branches only write a log line; no other subId does
                // anything beyond the switch update above.
                when (it.lv1!!.subId) {
                    201 -> {
                        Logger.log("xxx 更新消息列表")
                    }

                    202 -> {
                        Logger.log("xxx 更新消息列表")
                    }
                }

            }
        }

        // Called last so the observers registered above receive the loaded group.
        viewModel.loadGroupInfo(groupId)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.settingCell1.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                isEnable {
                    // showView stores isGroupOwner in this tag; before the first showView the tag
                    // is null and the click returns without opening anything.
                    val ifRight = b.settingCell1.tag as? Boolean ?: return@isEnable
                    GroupAvatarInfoActivity.startActivity(
                        context as Activity,
                        groupId,
                        ifRight,
                        0
                    )
                }

            }
        })

        b.settingCell3.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                groupNameClickFn(v)
            }
        })

        b.settingCell5.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                isEnable {
                    GroupQrCodeActivity.startActivity(context as Activity, groupId)
                }
            }
        })

        //群昵称 | 群备注
        b.settingCell4.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                groupNickNameClickFn()
            }
        })

        //置顶聊天
        b.settingCell8.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(check: Boolean) {
                groupSettingTopClickFn(check)
            }
        })

        //消息免打扰
        b.settingCell7.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(check: Boolean) {
                groupSettingDisturbClickFn(check)
            }
        })

        //全体成员邀请
        b.groupInvite.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(check: Boolean) {
                groupInviteClickFn(check)
            }
        })

    }

    override fun initValue() {
        super.initValue()

        // Any emission, whatever its value, posts a GroupUserRemovedEvent for this group. This
        // activity is subscribed too, so updateGroupInfo reloads it from the database.
        viewModel.removeMemberLiveData().observe(this) {
            EventBus.getDefault()
                .post(GroupUserRemovedEvent(groupId))
        }
    }

    /**
     * 群名称
     */
    private fun groupNameClickFn(view: CommonCellRowView) {
        isEnable {
            // The edit screen opens only when view.isShowRight is true; otherwise the click does
            // nothing, even for a member.
            if (view.isShowRight) {

                val filter = EditTextFilter().apply {
                    canEmpty = false
                    hint = getString(R.string.hint_group_name)
                    title = getString(R.string.group_name)
                    // The name may not be empty and may be at most 50 characters; it starts from
                    // the current cell text, and the edited value is handled in onActivityResult
                    // under request code 2146.
                    maxLength = 50
                    inputText = b.settingCell3.getStyleText()?.toString()
                    inputFilterTip = getString(R.string.dep_name_tip)
                }
                CommonEditTextActivity.startActivity(this, filter)

            }
        }
    }

    /**
     * 群昵称 | 群备注
     */
    private fun groupNickNameClickFn() {
        isEnable {
            GroupCheckUtils.instance.loadGroup(groupId) {

                // The initial text is the group note name; if that is null, the current user's
                // nickname is used, then an empty string. The edited value comes back under
                // request code 201.
                GroupModifyNoteNameActivity.startActivity(
                    context as Activity,
                    groupId,
                    it.noteName ?: App.getInstance().getGetUserInfo().nickName ?: "",
                    201
                )
            }
        }
    }

    /**
     * 置顶开关
     */
    private fun groupSettingTopClickFn(check: Boolean) {
        isEnableFn {
            // The switch has already flipped by the time this runs, so it is set back to its old
            // state when the user is not in the group. For example, turning it on (check = true)
            // in a group the user has left leads to setSwitchCheck(false).
            if (!it) {
                b.settingCell8.setSwitchCheck(!check)
                return@isEnableFn
            }

            val sticky = Sticky().apply {
                objectType = 1
                objectId = groupId
                // 0 marks turning the option on and 1 marks turning it off; objectType 1 matches
                // the type used for the same lookups in showView.
                operationType = if (check) 0 else 1
            }

            AdapterSwitchPostModel().run {
                enabled = check

                if (check) {
                    alertConfigViewModel.addSticky(sticky, this)
                } else {
                    alertConfigViewModel.cancelSticky(sticky, this)
                }
            }


        }
    }

    /**
     * 消息免打扰
     */
    private fun groupSettingDisturbClickFn(check: Boolean) {
        isEnableFn {
            if (!it) {
                // Same rollback as the pin switch: the do-not-disturb switch returns to !check
                // when the group check fails.
                b.settingCell7.setSwitchCheck(!check)
                return@isEnableFn
            }

            val sticky = Sticky().apply {
                objectType = 1
                objectId = groupId
                operationType = if (check) 0 else 1
            }

            // Unlike pin, both directions go through setUserDisturb, and operationType tells the
            // two apart.
            AdapterSwitchPostModel().run {
                enabled = check

                alertConfigViewModel.setUserDisturb(sticky, this)
            }


        }
    }

    /**
     * 全体成员邀请
     */
    private fun groupInviteClickFn(check: Boolean) {
        isEnableFn {
            if (!it) {
                b.groupInvite.setSwitchCheck(!check)
                return@isEnableFn
            }

            PostEnabledParam().run param@{
                // The switch shows the inverse of allowedInvite (see showView), so the value sent
                // is also inverted: switching it on sends enabled = false.
                enabled = !check

                AdapterSwitchPostModel().run {
                    enabled = !check
                    viewModel.setPostEnabled(
                        this@GroupInfoNewActivity.groupId, this@param,
                        this
                    )
                }

            }


        }
    }

    /**
     * Unlike isEnable, this calls back with false both when the user is not in the group and in
     * the third lambda, so switch handlers can undo the flip. A missing group produces an error
     * toast with a null message; otherwise GroupUtils supplies a state-specific message.
     */
    private fun isEnableFn(onResponse: (value: Boolean) -> Unit) {
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId)
        }, { groupTable: GroupTable? ->
            if (groupTable != null && groupTable.isInGroup()) {
                onResponse(true)
            } else {
                onResponse(false)
                ToastUtils.error(if (groupTable == null) null else GroupUtils.getInstance()
                    .getGroupStateTip(context, groupTable))
            }
        }, {
            onResponse(false)
        })
    }

    /**
     * Calls back only with true; in the negative case it just shows the toast, so callers never
     * run their action and have nothing to undo.
     */
    internal fun isEnable(onResponse: (value: Boolean) -> Unit) {
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId)
        }, { groupTable: GroupTable? ->
            if (groupTable != null && groupTable.isInGroup()) {
                onResponse(true)
            } else {
                ToastUtils.error(if (groupTable == null) null else GroupUtils.getInstance()
                    .getGroupStateTip(context, groupTable))
            }
        })
    }

    /**
     * Loads the group through GroupCheckUtils, then asks GroupUtils whether the logged-in user's
     * id is its creator and passes that result on.
     */
    private fun isGroupCreator(onResponse: (value: Boolean) -> Unit) {
        GroupCheckUtils.instance.loadGroup(groupId) {
            Logger.logWithTag("TAG_ZWT","myUserId:${App.getInstance().getGetUserInfo().id}, groupId:$groupId, it:${it}, imGroupUsers:${it.imGroupUsers?.size}")
            val isGroupCreator = GroupUtils.getInstance()
                .isGroupCreator(App.getInstance().getGetUserInfo().id, it)
            Logger.logWithTag("TAG_ZWT","isGroupCreator:$isGroupCreator")
            onResponse(isGroupCreator)
        }
    }

    fun showView(groupTable: GroupTable) {
        // Ownership controls both the group-name cell's indicator and, through the avatar cell's
        // tag, what the avatar screen is told.
        b.settingCell3.isShowIftRight = groupTable.isGroupOwner()
        b.settingCell1.tag = groupTable.isGroupOwner()

        alertConfigTable = MsgLogUtils.instance().getAlertConfig()

        b.settingCell3.setStyleText(groupTable.name)
        b.settingCell1.getMIvStyleLogo()?.run {
            loadAvatar(this@GroupInfoNewActivity, groupTable.avatar, groupTable.id)
        }
        // An empty or null note name is displayed as the "unset" string resource.
        b.settingCell4.setStyleText(
            if (TextUtils.isEmpty(groupTable.noteName)) getString(R.string.unset_value)
            else groupTable.noteName
        )
        // role 2: group owner
        b.settingCell4.isShowIftRight =
            groupTable.isInGroup() && groupTable.role == 2
        b.settingCell8.setSwitchCheck(
            AlertConfigTableUtils.instance()
                .containsSticky(
                    groupId,
                    1,
                    alertConfigTable
                )
        )
        b.settingCell7.setSwitchCheck(
            AlertConfigTableUtils.instance()
                .containsUserDisturb(
                    groupId,
                    1,
                    alertConfigTable
                )
        )

        // The invite switch and textView11 are shown only for role 2; for any other role they are
        // gone.
        b.textView11.visibleOrGone(groupTable.role == 2)
        b.groupInvite.visibleOrGone(groupTable.role == 2)
        // Inverted: the switch is on when allowedInvite is false.
        b.groupInvite.setSwitchCheck(!groupTable.allowedInvite)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, whatever the request code.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // group name edited
                    2146 -> {
                        // A missing intent or extra becomes an empty string, which is still sent
                        // as the new name.
                        val extraContent = data?.getStringExtra(
                            "extra_content"
                        ) ?: ""

                        val setGroupNameParam = SetGroupNameParam()
                        setGroupNameParam.setName(extraContent)

                        viewModel.setGroupName(setGroupNameParam, groupId)
                    }

                    // note name edited
                    201 -> {
                        val name = data?.getStringExtra("name")
                        // Only the local copy changes; showView re-renders from it without
                        // reloading from the view model.
                        groupTable.noteName = name
                        showView(groupTable)
                    }

                    202 -> {
                        // Request 202 removes this screen through AppManager.
                        AppManager.instance().removeActivity(this)
                    }

                }
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGroupInfo(updateGroupInfoViewEvent: GroupUserRemovedEvent) {
        // The event's action field is used as the group id. The query runs on the IO dispatcher
        // and the UI update runs on Main; if no group is found, the screen stays as it is.
        lifecycleScope.launch(Dispatchers.IO) {
            //更新群信息
            val group = ImDb.instance().groupDao().getGroupById(updateGroupInfoViewEvent.action)
            withContext(Dispatchers.Main) {
                if (group != null) {
                    groupTable = group
                    // The subtitle is replaced by the group name, overwriting the "back to chat"
                    // text set in initView.
                    setSubTitle(group.name)
                    showView(groupTable)
                }
            }
        }
    }

}
