/*
 * Lists a group's owner and admins and lets the user add or remove admins, open member cards and
 * admin permissions, transfer ownership or dissolve the group. getViewData reads the group from
 * GroupCache by the intent's group id. sortResultList fills each member's display fields and sorts
 * them off the main thread. sortSuccess then splits members by role, rebuilds the picker lists and
 * gives owner-plus-admins to the adapter. Picker results arrive in onActivityResult and become
 * SetAdminParam or TransferGroupParam calls on GroupUpdateInfoViewModel, whose adminChanged
 * LiveData reloads the list and whose transferSuccess LiveData closes the screen with RESULT_OK.
 */
package com.pelnono.imbase.ui.activity.group

import androidx.recyclerview.widget.RecyclerView
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupMemberAdapter
import com.pelnono.imbase.databinding.ActivityCommonListBaseBinding
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.param.SetAdminParam
import com.pelnono.imbase.model.param.TransferGroupParam
import com.pelnono.imbase.sort.GroupUserConstantComparator
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.ui.activity.select.SelectAddGroupAdminActivity
import com.pelnono.imbase.ui.activity.select.SelectGroupUserActivity
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.DesCrypto
import com.pelnono.user.widget.ValidationPswDialog
import com.yh.app_core.log.Logger
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupAdminActivity : BaseBindActivity<ActivityCommonListBaseBinding>() {

    private var clickIndex = 0
    /**
     * Group id from the "group_id" extra; it stays 0 when the caller did not supply one, and every
     * cache lookup and request below uses it.
     */
    private var groupId = 0L

    // 群信息
    private var groupTable = GroupTable()
    /**
     * Members loaded from the cache; cleared and refilled on each getViewData before sorting.
     */
    private var dataList = arrayListOf<GroupUser>()
    // 选择添加管理时的列表
    private val contactEntityList = arrayListOf<ContactEntity>()
    // 选择群主时的列表
    private val groupMemberList = arrayListOf<ContactEntity>()
    /**
     * Owner first, then admins, rebuilt by sortSuccess; it is both what the adapter shows and the
     * baseline for finding admins deselected in the picker.
     */
    private val adminList = arrayListOf<GroupUser>()

    /**
     * Created in initView, so observeData and every click handler rely on initView having run
     * first.
     */
    private lateinit var viewModel: GroupUpdateInfoViewModel
    lateinit var adapter: GroupMemberAdapter

    override fun getLayoutId(): Int = R.layout.activity_common_list_base

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.group_manager2)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        viewModel = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        adapter = GroupMemberAdapter()
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
        initBottomBtn()
    }

    override fun initValue() {
        super.initValue()
        // Observers are registered before the first load is started.
        observeData()
        getViewData()
    }

    private fun observeData() {
        // Only a true value finishes; the caller, which started this screen for a result, receives
        // RESULT_OK with an empty intent.
        viewModel.transferSuccess.observe(this, Observer {
            if (it == true) {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        // Any non-null value reloads the group from the cache so the list reflects the admin
        // change.
        viewModel.adminChanged.observe(this, Observer {
            if (it != null) {
                getViewData()
            }
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Owner rows (role 2) get the menu with transfer and dissolve; every other row shown here
        // gets the admin menu.
        adapter.setItemClickListener { view, item, i ->
            if (item.role == 2) {
                clickCreatorFn(item, i)
            } else {
                clickOtherFn(item, i)
            }
        }

        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.tvBottomBtn) {
                    goSelectGroupUser()
                }
            }
        }.setViews(b.tvBottomBtn)
    }

    /**
     * 初始化底部按钮
     */
    private fun initBottomBtn() {
        b.tvBottomBtn.visible()
        b.tvBottomBtn.text = getString(R.string.add_member)
    }

    private fun goSelectGroupUser() {
        // contactEntityList has current admins pre-checked and the owner marked as not choosable;
        // request code 207 must match the branch in onActivityResult.
        SelectAddGroupAdminActivity.startActivity(this, contactEntityList, 207)
    }

    /**
     * 点击自己查看自己名片，不能设置自己不能移除自己
     */
    private fun clickCreatorFn(item: GroupUser, position: Int) {
        val dataSource = mutableListOf<BottomActionItemModel>()
        // The constant in the second argument is the value the dialog hands back to doSelectMenu.
        val item1 = BottomActionItemModel(getString(R.string.see_user_card), SHOW_CARD, 0)
        dataSource.add(item1)
        val item2 = BottomActionItemModel(getString(R.string.transfer_group), TRANSFER, 0)
        dataSource.add(item2)
        val item3 = BottomActionItemModel(getString(R.string.dissolve_group), DISSOLVE, 1)
        dataSource.add(item3)
        setShowActionFn(item, dataSource, position)
    }

    /**
     * 点击查看其他管理员名片或设置除群主
     */
    private fun clickOtherFn(item: GroupUser, position: Int) {
        val dataSource = mutableListOf<BottomActionItemModel>()
        val item1 = BottomActionItemModel(getString(R.string.see_user_card), SHOW_CARD, 0)
        dataSource.add(item1)
        val item2 = BottomActionItemModel(getString(R.string.administration_authority), SET_PERMISSION, 0)
        dataSource.add(item2)
        val item3 = BottomActionItemModel(getString(R.string.remove_administration), REMOVE_USER, 1)
        dataSource.add(item3)
        setShowActionFn(item, dataSource, position)
    }

    private fun setShowActionFn(item: GroupUser, items: MutableList<BottomActionItemModel>, position: Int) {
        PopBottomActionDialog(this, getString(R.string.operate), items) {
            // The lambda receives the chosen item's action constant, which doSelectMenu dispatches
            // on.
            doSelectMenu(item, it, position)
        }.showAtBottom(window.decorView)
    }

    private fun doSelectMenu(item: GroupUser, value: Int, position: Int) {
        when (value) {
            REMOVE_USER -> {
                clickIndex = position
                removeUserFn(item)
            }

            SET_PERMISSION -> {
                GroupAdminPermissionActivity.startActivity(this, groupId, item.userId)
            }

            TRANSFER -> {
                // groupMemberList has the owner flagged as not choosable; request code 210 is
                // handled in onActivityResult.
                SelectGroupUserActivity.startActivity(this, groupMemberList, 210, 1)
            }

            DISSOLVE -> {
                dissolveFn()
            }

            SHOW_CARD -> {
                UserCardActivity.startActivity(this, item.userId, item.nickName, item.avatar, item.showName)
            }
        }
    }

    private fun dissolveFn() {
        val pop = PopCommonConfirmDialog(this, getString(R.string.pop_title_normal), getString(R.string.affirm_tip_group_dissolve), getString(R.string.sure),
            object : CommonCallBack {
                override fun callBack() {
                    // The request result is left to the view model; this screen does nothing
                    // further here.
                    viewModel.dismissGroup(groupId)
                }
            })
        pop.showAtBottom(window.decorView)
    }


    private fun removeUserFn(item: GroupUser) {
        val pop = PopCommonConfirmDialog(this, getString(R.string.pop_title_normal), getString(R.string.affirm_tip_group_delmanage), getString(R.string.sure),
            object : CommonCallBack {
                override fun callBack() {
                    val setAdminParam = SetAdminParam()
                    // Only removeList is set, so this request removes one admin and adds none.
                    setAdminParam.removeList = arrayListOf(item.userId)
                    setAdminParam.groupId = groupId
                    viewModel.setAdmin(setAdminParam)
                }
            })
        pop.showAtBottom(window.decorView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                210 -> {
                    // The picker returns an ArrayList under "data"; only its first entry becomes
                    // the new owner, and an empty list sends nothing.
                    val chooseUser = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
                    if (chooseUser.isEmpty()) {
                        return
                    }
                    val user = chooseUser[0]
                    transferFn(user.id)
                }

                207 -> {
                    val chooseUser = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
                    // Same list object as the field, not a snapshot; it still holds the owner and
                    // admins from the last sortSuccess.
                    val oldAmdinList = adminList
                    val setAdminParam = SetAdminParam()
                    val addList = arrayListOf<Long>()
                    val removeList = arrayListOf<Long>()
                    // Every chosen user goes into addList, whether or not they were already an
                    // admin.
                    chooseUser.run {
                        forEach {
                            addList.add(it.id)
                        }
                    }
                    // Example: old list owner A, admins B and C; picker returns B and D, so
                    // addList is [B, D] and removeList is [C].
                    setRemoveList(oldAmdinList, chooseUser, removeList)
                    setAdminParam.addList = addList
                    setAdminParam.removeList = removeList
                    setAdminParam.groupId = groupId
                    viewModel.setAdmin(setAdminParam)
                }
            }
        }
    }


    /**
     * Collects into removeList each old entry whose userId is absent from the picker result; the
     * comparison is by id.
     */
    private fun setRemoveList(oldAmdinList: ArrayList<GroupUser>, chooseUser: ArrayList<ContactEntity>, removeList: ArrayList<Long>) {
        oldAmdinList.forEach {
            var isContain = false
            chooseUser.run {
                forEach { item ->
                    if (item.id == it.userId) {
                        isContain = true
                    }
                }
                // The owner is never put in removeList, even though the owner is never in the
                // picker result.
                if (!isContain && it.role != 2) {
                    removeList.add(it.userId)
                }
            }
        }
    }

    private fun transferFn(id: Long) {
        // Status 1 asks for the security password in a dialog; any other status sends the transfer
        // with an empty password.
        if (App.getInstance().getUserInfo.securityPasswordStatus == 1) {
            ValidationPswDialog(getContext(), object : CommonForDataCallBack<String> {
                override fun callBack(data: String) {
                    var desPsw: String? = null
                    try {
                        // If encryption throws, the error is logged, desPsw stays null and no
                        // transfer request is sent.
                        desPsw = DesCrypto.instance.encrypt(data, "YOUR_DES_KEY")
                    } catch (e: Exception) {
                        Logger.log(e.message)
                    }
                    if (desPsw != null) {
                        setApiFn(id, desPsw)
                    }
                }
            }).show()
        } else {
            setApiFn(id, "")
        }
    }

    private fun setApiFn(id: Long, desPsw: String) {
        val transferGroupParam = TransferGroupParam()
        transferGroupParam.groupId = groupId
        transferGroupParam.userId = id
        transferGroupParam.securityPassword = desPsw
        viewModel.transferGroup(transferGroupParam)
    }

    /**
     * 获取数据
     */
    private fun getViewData() {
        // The cached group replaces groupTable, and its member list is copied into dataList and
        // sorted.
        GroupCache.instance.getGroup(groupId) {
            groupTable = it
            dataList.clear()
            dataList.addAll(groupTable.imGroupUsers)
            sortResultList(dataList)
        }
    }


    protected var resultDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    protected open fun sortResultList(listData: List<GroupUser>) {
        // Disposes a sort still in progress so only the latest load reaches sortSuccess.
        if (resultDisposable != null) {
            if (!resultDisposable!!.isDisposed) {
                resultDisposable!!.dispose()
                resultDisposable = null
            }
        }
        Flowable.fromIterable(listData)
            .filter {
                // Hook; the default keeps every member.
                isFilterCondition(it)
            }
            .map { fileTable ->
                UserDisplayHelper.instance.loadUser(fileTable.userId, object : CommonForDataCallBack<User> {
                    override fun callBack(data: User) {
                        val name = data.showName
                        fileTable.showName = data.showName
                        fileTable.nickName = data.NickName
                        fileTable.avatar = data.Avatar
                        val theCodeName = AppInfoUtils.getIndexLetter(name)
                        fileTable.code = theCodeName
                    }
                })
                fileTable
            }
            .subscribeOn(Schedulers.io())
            .toSortedList(GroupUserConstantComparator())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { d -> resultDisposable = d }
            .subscribe({
                sortSuccess(it)
            }) { throwable ->
                Logger.log("error===" + throwable.message)
            }
    }

    private fun sortSuccess(models: MutableList<GroupUser>) {
        // All three lists are rebuilt from scratch on each result.
        contactEntityList.clear()
        groupMemberList.clear()
        adminList.clear()
        val authorityList = arrayListOf<GroupUser>()
        val managerList = arrayListOf<GroupUser>()
        models.forEach {
            // 2为群主，1为管理员，0为普通群员
            when (it.role) {
                0 -> {
                    // Role 0 members go to managerList, which the adapter never shows.
                    managerList.add(it)
                }

                2 -> {
                    authorityList.add(it)
                }

                1 -> {
                    adminList.add(it)
                }
            }
        }

        // Owner entries are inserted ahead of admins: sorted [B admin, A owner, C admin] gives
        // adminList [A, B, C].
        adminList.addAll(0, authorityList)

        // One ContactEntity is built per member and the same object is added to both picker lists,
        // so isCheck set here is also seen through groupMemberList.
        dataList.forEach {
            val entity = ContactEntity()
            entity.id = it.userId
            entity.name = it.nickName
            entity.showName = it.nickName
            entity.nickName = it.nickName
            entity.avatar = it.avatar
            entity.code = it.code
            entity.type = 2
            // The owner cannot be picked as a new owner or as an admin.
            entity.isCannotChoose = (it.role == 2)
            groupMemberList.add(entity)
            // Pre-checked only when the member is a non-owner entry of adminList.
            entity.isCheck = checkIsChed(it.userId, adminList)

            contactEntityList.add(entity)
        }
        Logger.log("_______________" + adminList.size)
        dataList.addAll(adminList)
        dataList.addAll(managerList)
        // The adapter receives the adminList reference itself, so the next sortSuccess clears and
        // refills the list the adapter holds.
        adapter.setData(adminList)
        adapter.notifyDataSetChanged()
    }

    // 是否默认选中
    private fun checkIsChed(userId: Long, models: MutableList<GroupUser>): Boolean {
        // Owner entries never count, so the owner is never pre-checked.
        models.forEach {
            if (userId == it.userId && it.role != 2) {
                return true
            }
        }
        return false
    }

    /**
     * Subclasses can override this to drop members before sorting.
     */
    protected open fun isFilterCondition(fileTable: GroupUser): Boolean {
        return true
    }

    companion object {
        /**
         * Action codes passed to the bottom dialog and dispatched in doSelectMenu; each must stay
         * distinct.
         */
        const val REMOVE_USER = 3
        const val SET_PERMISSION = 2
        const val SHOW_CARD = 1
        const val TRANSFER = 4
        const val DISSOLVE = 5
        /**
         * from is used as the request code, so the caller receives this screen's RESULT_OK under
         * that code.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int) {
            val intent = Intent(context, GroupAdminActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivityForResult(intent, from)
        }
    }
}
