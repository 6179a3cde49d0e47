/*
 * Shows a group's avatar from the local database and lets the group owner replace it. The group id
 * and owner flag come from intent extras. getViewData reads the group row on the IO dispatcher,
 * then on the main thread stores it, draws its avatar and narrows toolbar visibility. A toolbar
 * tap opens the inherited upload menu: chooseFileSuccess keeps the local path, and onUploadSuccess
 * sends the uploaded id through the view model. When groupNotice fires, the observer posts an
 * event and redraws from that stored path, so a file must be chosen before the update succeeds for
 * the view to change.
 */
package com.pelnono.imbase.ui.activity.group

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupCardBinding
import com.pelnono.imbase.extensions.ChatMsgExtensions
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.ui.BaseUploadAvatarActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.GroupUserRemovedEvent

/**
 * 群头像信息
 */
class GroupAvatarInfoActivity : BaseUploadAvatarActivity<ActivityGroupCardBinding>() {

    companion object {
        /**
         * The extra keys must match those read in getIntentData, and `from` is the request code,
         * so the caller gets the result in its own onActivityResult.
         */
        fun startActivity(context: Activity, groupId: Long, isGroupOwner: Boolean, from: Int) {
            val intent = Intent(context, GroupAvatarInfoActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("is_group_owner", isGroupOwner)
            context.startActivityForResult(intent, from)
        }
    }

    /**
     * Lazy, so the view model is only created on first use, after the activity exists.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(GroupUpdateInfoViewModel::class.java) }

    /**
     * 群id
     */
    private var groupId = 0L

    /**
     * 是否是群拥有者
     */
    private var isGroupOwner = false

    var groupTable = GroupTable()

    /**
     * Null until a file is chosen, and it is never cleared afterwards.
     */
    private var avatarFilePath:String?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_group_card
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0L)
        isGroupOwner = intent.getBooleanExtra("is_group_owner", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_avatar)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menus = arrayListOf(
            //修改头像
            BottomMenuEntity(R.string.iconfont_edit_2, R.string.modify_group_avator)
        )
        bottomToolBar?.setBottomMenus(menus)
    }

    override fun initValue() {
        super.initValue()
        getViewData()
        //成功后
        viewModel.groupNotice.observe(this){
            //发送事件修改会话列表
            val groUpUserRemovedEvent = GroupUserRemovedEvent(groupId)
            EventBus.getDefault().post(groUpUserRemovedEvent)
            val avatar = avatarFilePath
            // With no chosen file the event is still posted, but the avatar view is left as it
            // was.
            if(avatar!=null){
                setAvatar(avatar,groupId)
            }
        }
    }

    /**
     * The base class uses this to decide whether to show the toolbar at all; getViewData may hide
     * it again once the group loads.
     */
    override fun showBottomToolBar(): Boolean {
        return isGroupOwner
    }

    /**
     * 获取视图数据
     */
    private fun getViewData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val group = ImDb.instance().groupDao().getGroupById(groupId)
            withContext(Dispatchers.Main) {
                group?.let {
                    groupTable = it
                    //是否可更改群厅
                    val isSilentCommands = ChatMsgExtensions.getSilentCommands(groupTable) && groupTable.role == 2
                    bottomToolBar?.visibleOrGone(isSilentCommands)
                    // A null avatar is passed as an empty string, and the group id is handed to
                    // loadAvatar alongside it.
                    setAvatar(groupTable.avatar.orEmpty(), groupTable.id)
                }
            }
        }
    }

    fun setAvatar(avatar: String, groupId: Long) {
        b.groupAvatarView.loadAvatar(context, avatar, groupId)
    }

    override fun chooseFileSuccess(filePath: String) {
        avatarFilePath=filePath
    }

    override fun onUploadSuccess(uploadId: String) {
        val setGroupAvatarParam = SetGroupAvatarParam()
        // The upload id is appended straight onto the switchToPreview prefix, with no separator
        // added here.
        setGroupAvatarParam.avatar = AgreementUrlProvider.switchToPreview() + uploadId
        viewModel.setGroupAvatar(setGroupAvatarParam,groupId)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // There is only one menu entry, so any item click opens the upload type menu.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            showUploadAvatarTypeMenu()
        }
    }
}
