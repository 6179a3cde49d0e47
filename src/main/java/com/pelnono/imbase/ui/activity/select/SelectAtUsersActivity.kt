/*
 * Lets the user pick group members to mention and returns the picks to the calling activity.
 * initView starts a server fetch, and the observer in getData saves each GroupTable it receives
 * through GroupCheckUtils and then reruns initValue. initValue loads the stored group, removes the
 * current user, keeps earlier check marks and hands the list to the adapter. resource holds that
 * full list and index holds its checked count. Search only shows a filtered view of resource, the
 * confirm button returns the checked members, and the second toolbar returns one entry with userId
 * -100.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.deepCopy
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupMemberAdapter
import com.pelnono.imbase.databinding.ActivitySelectAtuserBinding
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils
import com.yh.app_core.log.Logger
import java.util.Locale

class SelectAtUsersActivity : BaseBindActivity<ActivitySelectAtuserBinding>(), TextWatcher {

    lateinit var adapter: GroupMemberAdapter
    /**
     * Read once when the activity is built; only its id is used, to drop the current user from the
     * member list.
     */
    private val userInfo: GetUserInfo = App.instance.getUserInfo
    private var recyclerView: RecyclerView? = null
    private var emptyView: EmptyView? = null

    val viewModel by viewModels<GroupUpdateInfoViewModel>()
    private var isAtAll: Boolean = false//是否群@all模块
    private var isAtPrivate = false//是否私聊
    private var groupId: Long = 0L
    /**
     * Count of checked members shown in selectPersonText; initValue recounts it from resource, and
     * each tap moves it by one.
     */
    private var index = 0

    companion object {
        /**
         * @param requestCode 请求码，默认为5
         * @param isAtAll Boolean 是否显示@所有人
         * @param isAtPrivate Boolean 是否私聊，为true时隐藏@所有人
         */
        fun startActivity(
            context: Activity,
            groupId: Long,
            isAtAll: Boolean,
            isAtPrivate: Boolean,
            requestCode: Int = 5
        ) {
            val intent = Intent(context, SelectAtUsersActivity::class.java)
            // These keys must match the ones read in getIntentData and written back in setResult;
            // isAtPrivate travels under "isBackData".
            intent.putExtra("isShowAtAll", isAtAll)
            intent.putExtra("isBackData", isAtPrivate)
            intent.putExtra("groupId", groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId() = R.layout.activity_select_atuser

    /**
     * The second toolbar holds the select-all entry, so it only appears when the caller passes
     * isAtAll.
     */
    override fun showSecondToolbar() = isAtAll

    override fun showBottomToolBar() =  true

    override fun getIntentData() {
        isAtAll = intent.getBooleanExtra("isShowAtAll", false)
        isAtPrivate = intent.getBooleanExtra("isBackData", false)
        // Falls back to -1 when the caller sends no group id.
        groupId = intent.getLongExtra("groupId", -1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 设置顶部title
        setHeadTitle(R.string.at_group_user_title)

        // Both views come from the base layout by id and may be null, hence the safe calls below.
        recyclerView = findCachedViewById(R.id.baseRecyclerView) as RecyclerView?
        emptyView = findCachedViewById(R.id.baseEmptyView) as EmptyView?
        adapter = GroupMemberAdapter(false)
        emptyView?.setState(EmptyView.Status.DISMISS)
        recyclerView?.init(adapter)
        b.selectPersonText.text = getString(R.string.selected_person, index)
        // With no animator, the notifyItemChanged in the tap handler redraws the row without a
        // change animation.
        recyclerView?.itemAnimator = null
        // The result comes back through the groupInfoData observer in getData, not here.
        getGroupInfoByAPi()

    }

    override fun initValue() {
        GroupCheckUtils.instance.loadGroup(groupId) {
            // The check marks and names below are set on the list returned by deepCopy, not on
            // it.imGroupUsers.
            val listUsers = deepCopy(it.imGroupUsers) as ArrayList<GroupUser>
            // An explicit iterator is used because removing from an ArrayList inside a for-each
            // loop throws ConcurrentModificationException.
            val iterator = listUsers.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // 过滤掉本人
                if (next.userId == userInfo.id) {
                    iterator.remove()
                } else {
                    // A member stays checked only if the previous resource has a checked entry
                    // with the same userId. On the first load resource is null, so any gives null,
                    // the comparison with true fails and nothing is checked.
                    next.isCheck = resource?.any { old -> old.userId == next.userId && old.isCheck } == true
                    // 用用户昵称更新显示名称
                    UserCheckUtils.getInstance().fetchUserByLocal(next.userId){
                        next.showName = it.NickName
                    }
                }
            }
            resource = listUsers
            // Recounted from the rebuilt list, so the label stays right after a reload replaces
            // resource.
            index = listUsers.count { user -> user.isCheck }
            b.selectPersonText.text = getString(R.string.selected_person, index)
            assemblyData(listUsers)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.confirm,true)
        bottomToolBar?.setBtnActionListener {
            val atUserEntities = ArrayList<AtUserEntity>()
            // Reads resource rather than the adapter's current view, so members checked and then
            // hidden by a search are still returned.
            resource?.forEach {
                if (it.isCheck) {
                    val atUserEntity = AtUserEntity()
                    atUserEntity.userId = it.userId
                    atUserEntity.nickName = it.showName
                    atUserEntities.add(atUserEntity)
                }
            }
            setResult(atUserEntities)
        }
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val list = ArrayList<BottomMenuEntity>()
        list.add(BottomMenuEntity(R.string.ait, R.string.select_all))
        secondToolBar?.setBottomMenus(list)
        secondToolBar?.setItemClickListener { _, _, _ ->
            val atUserEntities = ArrayList<AtUserEntity>()
            // 点击全选，@所有人
            val atUserEntity = AtUserEntity()
            // -100 marks this single entry apart from real member ids; its nickname is the
            // select_all string.
            atUserEntity.userId = -100
            atUserEntity.nickName = getString(R.string.select_all)
            atUserEntities.add(atUserEntity)
            setResult(atUserEntities)
        }
        // In a private chat the toolbar is hidden even if isAtAll made it show.
        if (isAtPrivate) {
            secondToolBar?.gone()
        }
    }

    /**
     * 把数据设置到列表适配器中
     */
    private fun assemblyData(imGroupUsers: ArrayList<GroupUser>) {
        adapter.setData(imGroupUsers, false)
    }

    private fun getGroupInfoByAPi() {
        viewModel.getGroupInfo(groupId)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The filtered list holds the same GroupUser objects as resource, so toggling group here
        // also updates resource. Example: with index 2, tapping an unchecked row checks it and the
        // label shows 3.
        adapter.setItemClickListener { holder, group, position ->
            val isCheck = !group.isCheck//获取当前条目的选中状态，因为是多选，所以这里切换一下当前的条目选中状态
            group.isCheck = isCheck
            adapter.notifyItemChanged(position)
            if (isCheck) {
                index++
            } else {
                index--
            }
            b.selectPersonText.text = getString(R.string.selected_person, index)
        }
        b.searchEditText.addTextChangedListener(this)
    }


    override fun getData() {
        super.getData()
        // Each new emission is saved first and then reloaded, so initValue always reads the stored
        // copy.
        viewModel.groupInfoData.observe(this) { input: GroupTable ->
            // 保存从服务端拉取的群信息，然后重新加载
            GroupCheckUtils.instance.saveGroup(input) {
                initValue()
            }
        }
    }

    /**
     * Stays null until initValue first runs, and afterTextChanged does nothing until then.
     */
    private var resource: ArrayList<GroupUser>? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.debug("beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.debug("onTextChanged")
    }

    override fun afterTextChanged(s: Editable?) {
        val tmp = resource ?: return
        // Empty text clears adapter.searchContent and shows the whole of resource again.
        if (s == null || s.isEmpty()) {
            adapter.searchContent = ""
            assemblyData(tmp)
        } else {
            // 按输入内容过滤
            adapter.searchContent = s.toString()
            val searchTmp = ArrayList<GroupUser>()
            tmp.forEach {
                if (isContain(s, it)) {
                    searchTmp.add(it)
                }
            }
            assemblyData(searchTmp)
        }
    }


    /**
     * 模糊匹配
     */
    private fun isContain(s: Editable, info: GroupUser): Boolean {
        var isContain = false
        // A member with an empty showName never matches.
        if (!TextUtils.isEmpty(info.showName)) {
            // The first test is case-sensitive. The second lowercases both sides with the default
            // locale, so "Ann" matches the query "an".
            isContain = (info.showName.contains(s) ||
                    info.showName.lowercase(Locale.getDefault()).contains(s.toString().lowercase(Locale.getDefault()))
                    )
        }

        return isContain
    }

    private fun setResult(atUserEntities: ArrayList<AtUserEntity>) {
        val intent = Intent()
        intent.putExtra("isShowAtAll", isAtAll)
        intent.putExtra("isBackData", isAtPrivate)
        intent.putExtra("data", atUserEntities)
        setResult(Activity.RESULT_OK, intent)
        // setResult must be called before the activity is removed through AppManager, so the
        // caller receives the intent.
        AppManager.instance().removeActivity(this)
    }

}
