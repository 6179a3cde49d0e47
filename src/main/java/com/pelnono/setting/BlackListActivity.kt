/*
 * Shows the user's blacklist, which is read from the local ImDb relation table and displayed
 * through BlackListAdapter. New entries come in through onActivityResult, which turns a picked
 * contact into a user id and passes it to addToBlacklist. A long press on an entry offers a bottom
 * action that calls removeFromBlacklist. Both changes call UserApi first. The local database is
 * changed on a background thread, and the in-memory adapter list is updated, only in the success
 * callback. The adapter is shared by all these paths, so initView must create it before any
 * callback uses it.
 */
package com.pelnono.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.R
import com.pelnono.user.adapter.BlackListAdapter
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.ui.SearchBaseActivity
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_base_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelnono.user.api.UserApi

class BlackListActivity : BaseActivity() {

    lateinit var adapter: BlackListAdapter

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun showToolbar(): Boolean = true

    override fun initToolbar() {
        val headList = arrayListOf(
            HeadEntity(getString(R.string.iconfont_jiaohao), getString(R.string.add))
        )
        toolbar?.setRightList(headList)
        // The single right item added above opens SearchBaseActivity with the argument 3.
        toolbar?.setItemClickListener { _, _, _ ->
            SearchBaseActivity.startActivity(this, 3)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.app_blacklist)

        // Pull-to-refresh is turned off, so the list changes only through the initial load and the
        // add and remove callbacks.
        baseRefreshLayout?.isEnabled = false
        adapter = BlackListAdapter()
        // The database read runs on IO, and setData and the recycler setup switch back to Main
        // because they touch views. The listeners below are attached before this load finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            val list = ImDb.instance().userRelation().blacks
            withContext(Dispatchers.Main) {
                adapter.setData((list as ArrayList<UserRelationshipTable>))
                baseRecyclerView?.init(adapter)
            }
        }

        // The empty view is dismissed every time, even when the blacklist is empty.
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        adapter.setItemLongClickListener { _, item, _ ->
            val items = arrayListOf(
                BottomActionItemModel("取消拉黑", 2, 1)
            )
            // Confirming the single action removes the pressed entry, and returning true reports
            // the long press as handled.
            PopBottomActionDialog(getContext(), item.nickName, items, {
                removeFromBlacklist(item)
            }).showAtBottom((getContext() as Activity).window.decorView)
            true
        }
        adapter.setItemClickListener { _, item, _ ->
            AppRestarter.openUserInfo(item.friendId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first element of a non-empty ArrayList under the "data" extra is used, and any
        // other result shape is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 9918) {
            val list = data?.getSerializableExtra("data")
            if (list is ArrayList<*> && list.isNotEmpty()) {
                val map = list[0]
                if (map is ContactEntity) {
                    // An id of -1 means the contact is only known by its invite code; resolve it to a user id first
                    if (map.id == -1L) {
                        val param = HashMap<String, String>()
                        param["Account"] = map.inviteCode ?: ""
                        UserApi.inviteUser(
                            CommonUtils.getAccountSegment(),
                            App.instance.getUserInfo.key,
                            param.getBody()
                        ).io_main().subscribeBy({
                            // The !! throws if the invite lookup succeeds with a null id.
                            addToBlacklist(it!!)
                        }, {
                            ToastUtils.error(it)
                        })
                    } else {
                        addToBlacklist(map.id)
                    }
                }
            }
        }
    }

    private fun addToBlacklist(id: Long) {
        val param = AddUserRelationshipParam()
        param.setFriendId(id)
        // The role type value 7 is also written into the local row that is built on success.
        param.setType(7)
        param.setRoleType(7)
        UserApi.addUserRelations(
            App.instance.getUserInfo.key,
            param.getBody()
        ).io_main().subscribeBy({
            // The local row reuses the friend id as its own id. The insert runs on a plain thread
            // while the adapter updates at once, so the UI does not wait for the write.
            val table = UserRelationshipTable().apply {
                this.id = id
                friendId = id
                roleType = 7
            }
            thread {
                ImDb.instance().userRelation().insert(table)
            }
            adapter.list.add(table)
            // The row is appended at the end, so only the last position is notified.
            adapter.notifyItemInserted(adapter.list.size - 1)
        }, {
            ToastUtils.error(it)
        }, true)
    }

    fun removeFromBlacklist(item: UserRelationshipTable) {
        UserApi.deleteUserRelation(
            App.instance.getUserInfo.key,
            item.friendId
        ).io_main().subscribeBy({
            thread {
                // The local delete uses friendId, but the in-memory removal below matches on id.
                // The two are equal for rows created by addToBlacklist.
                ImDb.instance().userRelation().deleteByUserId(item.friendId)
            }
            val list = adapter.list
            // Only the first entry with a matching id is removed, and then the whole list is
            // redrawn.
            for (i in list.indices) {
                if (list[i].id == item.id) {
                    list.removeAt(i)
                    break
                }
            }
            adapter.notifyDataSetChanged()
        }, {
            ToastUtils.error(it)
        })
    }
}
