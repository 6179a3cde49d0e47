/*
 * Lets the user pick a friend group for a contact and then sends an add-relationship request that
 * carries the chosen group. The companion starters put the chat id, name, add way, an optional
 * preselected group and a for-result flag into the Intent, and getIntentData reads them back.
 * onResume reloads the group rows from the local database and gives them to the adapter. Tapping a
 * row updates the selection, and the bottom button builds the request and passes it to
 * viewModel.setRole. When roleResult emits, the activity either returns the group id to its caller
 * or opens the chat screen.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChooseFriendGroupAdapter
import com.pelnono.imbase.databinding.ActivityChooseFriendGroupBinding
import com.pelnono.imbase.group.MenuDataProvider
import com.pelnono.imbase.ui.activity.addressbook.AddGroupActivity
import com.pelnono.imbase.ui.activity.addressbook.SetRoleActivity
import com.pelnono.imbase.viewmodel.SetRoleViewModel
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.relation.UserCache
import com.yh.app_core.log.Logger

class ChooseFriendGroupActivity :BaseBindActivity<ActivityChooseFriendGroupBinding>(){
    lateinit var viewModel: SetRoleViewModel
    /**
     * Cleared and refilled on every reload, so the adapter only holds the latest query result.
     */
    private var list: ArrayList<FriendGroupTable> = ArrayList()
    private var adapter = ChooseFriendGroupAdapter()
    var chatId = 0L
    var friendGroupId=0L
    var groupId=0L
    var groupName:String?=null
    var chatName:String?=null
    var isForResult = false
    /**
     * Read once when the activity object is built; only its nickname is used, in the request note.
     */
    val userInfo: GetUserInfo = App.instance.getUserInfo
    private var addWay:Int = 0

    companion object {
        const val  ADDWAY="addWay"
        const val CHATID: String = "chatId"
        const val CHATNAME: String = "chatName"
        const val IS_NEED_FOR_RESULT = "isForResult"
        const val FRIEND_GROUP_ID = "friendGroupId"
        const val RESULT_CODE = 1001
        /**
         * Sets no for-result flag, so isForResult stays false and a successful request opens the
         * chat.
         */
        fun startActivity(activity: Activity, chatId: Long, chatName:String?, addWay:Int) {
            val intent = Intent(activity, ChooseFriendGroupActivity::class.java)
            intent.putExtra(CHATID, chatId)
            intent.putExtra(CHATNAME, chatName)
            intent.putExtra(ADDWAY, addWay)
            activity.startActivity(intent)
        }

        /**
         * Sends the caller's current group as FRIEND_GROUP_ID, so that row starts out checked and
         * is returned if the user taps nothing else.
         */
        fun startActivityForResult(
                activity: Activity,
                chatId: Long,
                friendGroupId: Long,
                addWay:Int,
                requestCode: Int = RESULT_CODE,
        ) {
            val intent = Intent(activity, ChooseFriendGroupActivity::class.java)
            intent.putExtra(CHATID, chatId)
            intent.putExtra(ADDWAY, addWay)
            intent.putExtra(FRIEND_GROUP_ID, friendGroupId)
            intent.putExtra(IS_NEED_FOR_RESULT, true)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Sends no FRIEND_GROUP_ID, so groupId stays 0 until the user taps a row.
         */
        fun startActivityForResult(
                activity: Activity,
                chatId: Long,
                chatName:String?,
                addWay:Int,
                requestCode: Int = RESULT_CODE,
        ) {
            val intent = Intent(activity, ChooseFriendGroupActivity::class.java)
            intent.putExtra(CHATID, chatId)
            intent.putExtra(CHATNAME, chatName)
            intent.putExtra(ADDWAY, addWay)
            intent.putExtra(IS_NEED_FOR_RESULT, true)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun assemblyList() {
        // The first lambda runs the query away from the main thread, and the second gets its
        // result. Because onResume calls this, a group created in AddGroupActivity appears after
        // returning here.
        roomIoMain({
          val  mList=UserRelationDb.instance().friendGroupDao().queryFriendGroups() as ArrayList
            return@roomIoMain mList
        }, {
            list.clear()
            list.addAll(it)
            val rv = b.recyclerView
            // Runs on each reload, so the adapter is attached to the RecyclerView again every
            // time.
            rv.init(adapter)
            adapter.setData(list)
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_choose_friend_group
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.choose_friend_group)
        // Marks the preselected group, but only if getIntentData has already filled friendGroupId;
        // otherwise no row is checked.
        adapter.checkFriendGroupId = friendGroupId
        initTop()
    }

    private fun initTop() {
        val topList = ArrayList<HeadEntity>()
        val bottom =   getString(R.string.add_group)
            topList.add(HeadEntity(getString(R.string.iconfont_add_group),bottom))

            toolbar?.setRightList(topList)

            // Clicks are matched by the entry's bottom text against the same string resource used
            // to build the entry.
            toolbar?.setItemClickListener { _, data, _ ->
                when (data.bottomTx) {
                    getString(R.string.add_group) -> {
                        AddGroupActivity.startActivity(context as Activity)
                    }
                }
            }
        }


    override fun bindEventListener() {
        super.bindEventListener()
        b.llBottomBtn.setOnClickListener {
            setApi()
        }
        adapter.setItemClickListener { _, data, _ ->
            adapter.checkFriendGroupId = data.id
            // Redraws every row so the previously checked row loses its mark.
            adapter.notifyDataSetChanged()
            groupId=data.id
            groupName=data.name

        }
    }

    private fun setApi() {
        val userNickName = userInfo.nickName
        val requestNote = getString(R.string.note_friend_msg,userNickName)
        val param = AddUserRelationshipParam()
        Logger.log("param.activityNoHeSee = roleConfig!!.isNoSeeMe\n" +
                "        param.activityNoSeeHe = roleConfig!!.isNoSeeHe")
        param.addWay = addWay
        param.roleType = 0
        param.friendId = chatId
        // groupId starts as the preselected friendGroupId and is replaced by a row tap.
        param.friendGroupId = groupId
        param.notice = false
        param.requestNote = requestNote
        Logger.log("param.roleSource = getRoleSource()")
        param.source =   MenuDataProvider.getAddFriendHint(
                context,
                addWay,
                ""
        )
        // viewModel is lateinit and is only assigned in getData, so that must run before the
        // button is tapped.
        viewModel.setRole(param)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(SetRoleViewModel::class.java)
        viewModel.roleResult.observe(this, Observer {
            // Puts groupId into this activity's own Intent and returns it. For example, if the
            // caller passed friendGroupId 5 and no row was tapped, 5 comes back under "groupId".
            if(isForResult){
                intent.putExtra("groupId",groupId)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }else {
                toChat()
            }
        })
    }

    private  fun toChat(){
        // If the cached user is null, the chat opens with the chatName from the Intent (or an
        // empty string) and no avatar.
        UserCache.instance.fetchUser(chatId) {
            it?.let {
                ChatActivity.startActivity(context, chatId, it.NickName, it.Avatar ?: "", 2, true)
            } ?: kotlin.run {
                ChatActivity.startActivity(context, chatId, chatName ?: "", "", 2, true)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        assemblyList()
    }

    override fun getIntentData() {
        super.getIntentData()
        addWay=intent.getIntExtra(ADDWAY,0)
        // Reads the id under SetRoleActivity's key instead of CHATID, and falls back to -1 when
        // the extra is absent.
        chatId=intent.getLongExtra(SetRoleActivity.getCHATID(),-1)
        chatName=intent.getStringExtra(CHATNAME)
        // The defaults are the fields' own starting values, false and 0, so launches through
        // startActivity leave them unchanged.
        isForResult = intent.getBooleanExtra(IS_NEED_FOR_RESULT, isForResult)
        friendGroupId = intent.getLongExtra(FRIEND_GROUP_ID,friendGroupId)
        groupId = friendGroupId
    }
}
