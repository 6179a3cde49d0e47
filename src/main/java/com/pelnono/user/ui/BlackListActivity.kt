/*
 * Shows the user's blacklist, read from the local relationship database, and lets the user remove
 * or add entries. initView loads the rows off the main thread and then binds the adapter to the
 * recycler view. A long press opens a bottom dialog whose action removes the relationship on the
 * server. A picked contact arriving with request code 9918 is added, after a server invite first
 * when its id is -1. Adding and removing both call the server first, then write the database on a
 * background thread, then change the adapter's list in memory.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.R
import com.pelnono.user.adapter.BlackListAdapter
import com.pelnono.user.api.UserApi2
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.param.AddUserRelationshipParam
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.concurrent.thread

class BlackListActivity : BaseActivity() {

    /**
     * Created in initView; doAction and addBlack read its list, so they rely on initView having
     * run.
     */
    lateinit var adapter: BlackListAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BlackListActivity::class.java))
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun initToolbar() {
        val list = ArrayList<HeadEntity>()
        list.add(HeadEntity(getString(R.string.iconfont_jiaohao), getString(R.string.add)))
        toolbar?.setRightList(list)
        toolbar?.setItemClickListener { view, entity, position ->
            SearchBaseActivity.startActivity(this, 3)
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.app_blacklist)
        // Pull-to-refresh is turned off because the list is loaded only once, from the database.
        findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
        adapter = BlackListAdapter()
        // The query runs off the main thread and the callback runs on it, so the recycler view
        // gets its adapter only after the rows arrive.
        roomIoMain({
            UserRelationDb.instance().userRelation().getBlacks()
        }) {
            // The cast assumes getBlacks hands back an ArrayList.
            adapter.setData(it as ArrayList<UserRelationshipTable>)
            findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
        }
        // The empty view is dismissed whether or not any rows come back.
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        // Returning true consumes the long press. The dialog's single action removes the pressed
        // entry through doAction.
        adapter.itemLongClickListener = { v, entity, pos ->
            val list = ArrayList<BottomActionItemModel>()
            list.add(BottomActionItemModel("取消拉黑", 2, 1))
            PopBottomActionDialog(context, entity.nickName ?: "", list) {
                doAction(entity)
            }.showAtBottom((context as Activity).window.decorView)
            true
        }
        adapter.setItemClickListener { v, entity, pos ->
            RouteNavigator.openSearchItem(entity.friendId)
        }
    }

    fun doAction(item: UserRelationshipTable) {
        // The local row and the adapter change only after the server call succeeds; a failure just
        // shows a snackbar.
        UserApi2.deleteUserRelationship(App.instance.getUserInfo.key, item.friendId).io_main().subscribeBy({
            // The delete runs on a plain thread that is not awaited, so the list updates without
            // waiting for the database.
            thread {
                UserRelationDb.instance().userRelation().deleteByUserId(item.friendId)
            }
            // Only the first entry with a matching id is removed. If none matches, the list stays
            // the same but is still redrawn.
            for (i in 0 until adapter.list.size) {
                if (adapter.list[i].id == item.id) {
                    adapter.list.removeAt(i)
                    break
                }
            }
            adapter.notifyDataSetChanged()
        }, { SnackBarUtils.showSnackBar(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first element of the returned list is used; an empty list or a non-contact
        // element is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 9918) {
            val obj = data?.getSerializableExtra("data")
            if (obj is ArrayList<*>) {
                if (obj.isNotEmpty()) {
                    val item = obj[0]
                    if (item is ContactEntity) {
                        // A contact with id -1 is invited first; the returned id is then blacklisted
                        if (item.id == -1L) {
                            val requestParam = HashMap<String, String>()
                            requestParam["Account"] = item.inviteCode ?: ""
                            UserApi2.inviteUser(AppInfoUtils.getAccountSuffix(), App.instance.getUserInfo.key, requestParam.getBody()).io_main().subscribeBy({
                                addBlack(it!!)
                            }, { SnackBarUtils.showSnackBar(it) })
                        } else {
                            addBlack(item.id)
                        }
                    }
                }
            }
        }
    }

    private fun addBlack(id: Long) {
        val param = AddUserRelationshipParam()
        param.friendId = id
        param.type = 7
        param.roleType = 7
        UserApi2.addUserRelationship(App.instance.getUserInfo.key, param.getBody()).io_main().subscribeBy({
            // The local row carries only the id, used as both id and friendId, plus the same type
            // values sent to the server.
            val table = UserRelationshipTable()
            table.id = id
            table.friendId = id
            table.roleType = 7
            table.type = 7
            thread {
                UserRelationDb.instance().userRelation().insert(table)
            }
            adapter.list.add(table)
            // The row is appended, so its position is the old size: a list of 3 becomes 4 and
            // position 3 is announced.
            adapter.notifyItemInserted(adapter.list.size - 1)
        }, { SnackBarUtils.showSnackBar(it) }, true)
    }

}
