/*
 * Contact picker with three outcomes, chosen in onClickSelectSure by requestId and
 * friendGroupTable. With request 211 and a friend group, the selection goes to
 * AddGroupViewModel.distributeGroup. When distributeResult fires, the matching rows from the
 * friend table loaded in initValue get the group id and name and are returned under
 * "addGroupFriends". With request 212, the selection is returned as ImGroupUser objects under
 * "addPerson". Otherwise a group chat is created from the selection plus the optional starting
 * contact, ChatActivity opens and the screen finishes.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.model.param.DistributionGroupParam
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imbase.viewmodel.AddGroupViewModel
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import java.util.ArrayList

/**
 * 选择联系人发起群聊
 */
class SelectCreateGroupActivity : BaseSelectFriendActivity() {

    /**
     * Created in getData, so it is only usable after that call.
     */
    private lateinit var addGroupViewModel: AddGroupViewModel
    private var isBackHome = false
    /**
     * Rows updated by updateFriendGroupId, collected for the "addGroupFriends" result.
     */
    private var flushData = arrayListOf<UserRelationshipTable>()
    private var friendGroupTable :FriendGroupTable? = null
    /**
     * Defaults to 211 when the extra is absent, so the entity starter reaches the create-group
     * branch only because it sends no friendGroupTable.
     */
    private var requestId = 0
    /**
     * Filled asynchronously by the roomIoMain query in initValue with every friend row.
     */
    private lateinit var dataList: List<UserRelationshipTable>

    override fun assemblyData() {
        getConstactDataList()
    }

    /**
     * 跳转到聊天
     */
    private fun goToChat(chatId: Long, chatType: Int, name: String, avatar: String) {
        ChatActivity.startActivity(this, chatId, chatType, name, avatar)
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * onClickSelectSure calls this only when friendGroupTable is non-null, so the 0 fallback for
     * groupId is not reached from there.
     */
    private fun initDistributionGroupParam() :DistributionGroupParam{
        val param= DistributionGroupParam()
        param.groupId=friendGroupTable?.id?:0
        for (item in selectList){
            param.friendIds.add(item.id)
        }
        return param
    }


    override fun getData(){
        super.getData()
        addGroupViewModel=ViewModelProviders.of(this).get(AddGroupViewModel::class.java)
        // The emitted value is ignored and any emission counts as success; each selected contact
        // then updates its matching friend row.
        addGroupViewModel.distributeResult.observe(this, Observer {
            selectList.forEach {
                updateFriendGroupId(it)
            }
            // The launching intent is reused as the result, so its original extras travel back
            // alongside the new one.
            val intent = this.intent
            intent.putExtra("addGroupFriends", flushData)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        dataEntity = intent.getSerializableExtra("extra_data_model") as ContactEntity?
        isBackHome = intent.getBooleanExtra("backHome", false)
        friendGroupTable = intent.getSerializableExtra("friendGroupTable") as FriendGroupTable?
        requestId=intent.getIntExtra("requestId",211)
        intent.getSerializableExtra("extra_data_list")?.let {
            intentList = it as ArrayList<ContactEntity>
        }
    }

    override fun initValue() {
        super.initValue()
        showSelectAll = true
        isShowMe = false
        isShowSystem = false

        if (dataEntity != null) {
            // The starting contact is appended to selectList in onClickSelectSure, so one slot of
            // max is reserved for it; for example, max 10 leaves 9 picks.
            max -= 1
            selectFriendAdapter.dataEntity = dataEntity
        }
        observeData()
        roomIoMain(
            { UserRelationDb.instance().userRelation().getAllFriends() },
            { list -> dataList = list }
        )
    }

    override fun initView() {
        super.initView()
        setSaveBtnText(0)
    }

    /**
     * 观察viewModel
     */
    private fun observeData() {
        // Null emissions are skipped; a non-null group opens chat type 5 with its id, name and
        // avatar.
        viewModel.groupLiveData.observe(this, Observer {
            it?.let {
                goToChat(it.id, 5, it.name, it.avatar)
            }
        })
    }

    override fun onClickSelectSure() {
        // Request 211 alone is not enough: without a friend group, and with requestId not 212, the
        // else branch creates a group chat.
        if(friendGroupTable!=null && requestId== 211){
            addGroupViewModel.distributeGroup(initDistributionGroupParam())
        }else if (requestId == 212) {
            val intent = this.intent
            val list = arrayListOf<ImGroupUser>()
            for (item in selectList) {
                val user = ImGroupUser()
                user.nickName = item.nickName
                user.userId = item.id
                user.avatar = item.avatar
                list.add(user)
            }
            intent.putExtra("addPerson", list)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // Appended after the user's picks, so selectList[0] in the callback stays the first
            // picked contact whenever any were picked.
            dataEntity?.let {
                selectList.add(it)
            }
            GroupMemberManager.getInstance().createGroup(selectList, viewModel, object : CommonForDataCallBack<Boolean> {
                override fun callBack(data: Boolean) {
                    // The callback's Boolean is not checked; the chat opens with chat type 2 and
                    // the id of selectList[0], using empty strings for a missing name or avatar.
                    goToChat(selectList[0].id, 2,
                        selectList[0].showName ?: "", selectList[0].avatar ?: "")
                }
            })
        }
    }


    /**
     * 把好友分组的id和名称写入对应好友，并加入flushData
     */
    private fun updateFriendGroupId(bean: ContactEntity) {
        // Linear scan by id, and the return stops at the first match, so each call updates and
        // records at most one row. friendGroupTable is non-null on this path because
        // distributeGroup runs only when it is set.
        dataList.forEach {
            if(bean.id==it.id){
                it.friendGroupId=friendGroupTable!!.id
                it.friendGroupName=friendGroupTable!!.name
                flushData.add(it)
                return
            }
        }
    }

    companion object {

        fun startActivity(context: Activity, entity: ContactEntity?, isBackHome: Boolean) {
            val intent = Intent(context, SelectCreateGroupActivity::class.java)
            intent.putExtra("extra_data_model", entity)
            intent.putExtra("backHome", isBackHome)
            // Fixed request code 205; no requestId extra is written, so requestId falls back to
            // 211.
            context.startActivityForResult(intent, 205)
        }

        fun startActivity(context: Activity, list: ArrayList<ContactEntity>, isBackHome: Boolean) {
            val intent = Intent(context, SelectCreateGroupActivity::class.java)
            intent.putExtra("extra_data_list", list)
            intent.putExtra("backHome", isBackHome)
            intent.putExtra("requestId", 212)
            // requestId and the request code are both 212, which selects the ImGroupUser return
            // path.
            context.startActivityForResult(intent, 212)
        }

        fun startActivity(context: Activity,
                          list: ArrayList<ContactEntity>,
                          friendGroupTable: FriendGroupTable?) {
            val intent = Intent(context, SelectCreateGroupActivity::class.java)
            intent.putExtra("friendGroupTable", friendGroupTable)
            intent.putExtra("requestId", 211)
            intent.putExtra("extra_data_list", list)
            // Passing a null friendGroupTable here sends the confirm button to the create-group
            // branch despite request 211.
            context.startActivityForResult(intent, 211)
        }
    }

}
