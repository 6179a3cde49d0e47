/*
 * Shows a group passed in by startActivity (avatar, name, member count) and lets the user either
 * open its chat or join it by code. After the header is filled, a Room lookup off the main thread
 * decides the button's label and the isJoined flag. Joining sends the stored code through
 * GroupUpdateInfoViewModel.addUserByCode, and a non-null value on addedGroup replaces the held
 * group and opens the chat. Until the lookup returns, isJoined stays false, so an early tap tries
 * to join.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.databinding.ActivityGroupInfoForVerifyBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.CodeBase
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel

/**
 * 群信息 验证页面
 */
class GroupInfoForVerifyActivity : BaseBindActivity<ActivityGroupInfoForVerifyBinding>() {

    companion object
    {
        //群信息
        private const val GROUP_TABLE = "groupTable"
        //群码
        private const val GROUP_CODE = "groupCode"

        // Both extras are required by getIntentData; the GroupTable travels as a Serializable and
        // is read back by the cast there.
        fun startActivity(context: Activity, groupTable: GroupTable,code: String) {
            val intent = Intent(context, GroupInfoForVerifyActivity::class.java)
            intent.putExtra(GROUP_TABLE, groupTable)
            intent.putExtra(GROUP_CODE, code)
            context.startActivity(intent)
        }
    }

    private var group: GroupTable? = null

    //判断是否已经加入了群
    private var isJoined = false

    private lateinit var viewModel: GroupUpdateInfoViewModel

    private var code = ""

    override fun getIntentData() {
        super.getIntentData()
        // Without the code extra, code stays an empty string and is sent as is by joinGroup.
        if (intent.getStringExtra(GROUP_CODE) != null) {
            code = intent.getStringExtra(GROUP_CODE)
        }
        if (intent.getSerializableExtra(GROUP_TABLE) != null) {
            group = intent.getSerializableExtra(GROUP_TABLE) as GroupTable
        }
    }
    override fun getLayoutId() = R.layout.activity_group_info_for_verify

    override fun initView() {
        setHeadTitle(R.string.group_info)

        // The view model must exist before observeData registers on it, and the observer is in
        // place before any join can be requested.
        viewModel  = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        observeData()
        getInitData()
    }

    /**
     * 获取初始化数据
     */
    private fun getInitData() {
        // With no group extra nothing is shown and isJoined stays false, so the button keeps its
        // layout text.
        if (group != null) {
            val groupId = group!!.id
            b.imgGroupAvatar.loadAvatar(context, group!!.avatar, groupId)
            b.tvGroupName.text = group!!.name
            val peopleNum: String = group!!.total.toString()
            b.tvGroupPeopleNum.text = getString(R.string.group_member_num, peopleNum)

            //判断是否已经在群里了
            roomIoMain( {
                    val groupDao =
                        ImDb.instance().groupDao()
                    groupDao.getGroupById(
                        group!!.id
                    )
                }) { t: GroupTable? ->
                if (t != null && t.enabled) { //在群里
                    isJoined = true
                    b.btnCommit.text = getString(R.string.group_go_chat)
                }
                else {
                    isJoined = false
                    b.btnCommit.text = getString(R.string.join_group_chat)
                }
            }
        }
    }

    private fun goChat() {
        // Relies on group being non-null, set either from the intent or from addedGroup.
        val id = group!!.id
        SessionState.setLastTime(id)
        SessionState.setIndex(5)
        ChatActivity.startActivity(this, id, group!!.name, group!!.avatar,5)
    }

    /**
     * 加入群聊
     */
    private fun joinGroup() {
        val codeBase = CodeBase()
        codeBase.code = code
        viewModel.addUserByCode(codeBase)
    }

    private fun observeData() {
        viewModel.addedGroup.observe(this, Observer{
            // Null emissions are ignored, so the user stays on this page.
            if (it != null) {
                group = it
                goChat()
            }
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Only btnCommit is registered through setViews, so this is the only branch taken.
                when(v)
                {
                    b.btnCommit -> {
                        if (isJoined) {
                            goChat()
                        } else {
                            joinGroup()
                        }
                    }
                }
            }
        }.setViews(b.btnCommit)
    }
}
