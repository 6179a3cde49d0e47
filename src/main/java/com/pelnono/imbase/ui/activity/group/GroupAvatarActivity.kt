/*
 * Lets the user choose a group avatar using the flow inherited from BaseVirtualAvatarActivity. The
 * group id comes from the intent. When the base class hands over the chosen avatar path, it is
 * wrapped in a SetGroupAvatarParam and passed to GroupAvatarViewModel.setAvatar. The view model is
 * created in getData, so getData has to run before any avatar is submitted.
 */
package com.pelnono.imbase.ui.activity.group

import com.yh.app_core.log.Logger

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.imbase.R
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imbase.viewmodel.GroupAvatarViewModel
import com.pelnono.user.ui.BaseVirtualAvatarActivity

class GroupAvatarActivity : BaseVirtualAvatarActivity() {

    lateinit var btnSave: LinearLayout

    private var groupId: Long = 0

    private lateinit var viewModel: GroupAvatarViewModel

    companion object {
        fun startActivity(context: Context, groupId: Long) {
            val intent = Intent(context, GroupAvatarActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }
    }


    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(GroupAvatarViewModel::class.java)
        // Observes the view model's avatar result for as long as this activity's lifecycle lasts.
        viewModel.avatarLiveData.observe(this, Observer {
            Logger.log("val groupTable: GroupTable =\n                GroupDao.< GroupDao > getInstance < GroupDao ? > ().getGroupById(groupId)\n            groupTable.setAvatar(groupAvatar)\n            setAvatar(groupAvatar, true)\n            val msgLogTable: MsgLogTable =\n                MsgLogDao.< MsgLogDao > getInstance < MsgLogDao ? > ().getDataByChatIdAndChatType(\n                    groupId,\n                    AppConfig.IM_GROUPTYPE,\n                    AppInitUtils.getInstance().getCurrentDeputyId()\n                )\n            if (msgLogTable != null) {\n                msgLogTable.setAvatar(groupAvatar)\n                MsgLogDao.getInstance().saveOrUpdate(msgLogTable)\n            }\n            GroupDao.getInstance().saveOrUpdate(groupTable)\n            ToastUtils.success(R.string.up_group_avatar_success)\n            UserAndGroupUtils.getInstance().updateGroupList()\n            val updateGroupInfoViewEvent: EventBusManager.UpdateGroupInfoViewEvent =\n                UpdateGroupInfoViewEvent()\n            updateGroupInfoViewEvent.setGroupId(groupId)\n            EventBus.getDefault().post(updateGroupInfoViewEvent)")
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        // Defaults to -1 when the extra is missing, unlike the 0 default in the permission screen.
        groupId = intent.getLongExtra("group_id", -1)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_virtual_avatar
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.group_avatar)
        //保存
        btnSave = findViewById(R.id.ll_btn_save)
    }

    /**
     * Receives the chosen avatar path and requests the change for groupId; any result is delivered
     * through avatarLiveData.
     */
    override fun updateVirtualUser(avatarPath: String) {
        val param = SetGroupAvatarParam()
        param.avatar = avatarPath
        viewModel.setAvatar(groupId, param)
    }

}
