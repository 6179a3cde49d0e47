/*
 * Shows the visitor members of one resident's house in one of three modes, picked by intent
 * extras. A plain list has an add menu and an edit/delete dialog. Choose mode returns the single
 * tapped entity. Select mode lets the user tick several members, sends their ids through
 * OwnerViewModel and returns the resulting list. The inherited residents list,
 * visitorMemberAdapter and toolbars are configured from the flags that getIntentData sets, which
 * the later hooks read. Every mode hands its result back by putting it on the launching intent,
 * calling setResult and removing the activity through AppManager.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.AddIntercomSettingParams
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 描述 访客成员列表
 */
@AndroidEntryPoint
open class VisitorMemberListActivity : Hilt_VisitorMemberListActivity() {
    companion object {
        /**
         * Default request code, used by the launch helpers that do not take one.
         */
        const val REQUEST_CODE = 10527

        fun startActivity(context: Context, ownerBody: ResidentEntity) {
            val starter = Intent(context, VisitorMemberListActivity::class.java).apply {
                putExtra("extra_data_model", ownerBody)
            }
            context.startActivity(starter)
        }

        /**
         * Choose mode: the caller gets back the one tapped ResidentEntity under extra_data_model.
         */
        fun startActivityForResult(activity: Activity, ownerBody: ResidentEntity) {
            val starter = Intent(activity, VisitorMemberListActivity::class.java).apply {
                putExtra("extra_data_model", ownerBody)
                putExtra("isChooseFn", true)
            }
            activity.startActivityForResult(starter, REQUEST_CODE)
        }

        /**
         * Select mode: the ids in mAlreadyChooseList are filtered out of the list in refreshList,
         * and the caller gets the returned list under extra_data_list.
         */
        fun startActivityForResult(
            activity: Activity, ownerBody: ResidentEntity,
            mAlreadyChooseList: ArrayList<String>, requestCode: Int = REQUEST_CODE
        ) {
            val starter = Intent(activity, VisitorMemberListActivity::class.java).apply {
                putExtra("extra_data_model", ownerBody)
                putExtra("extra_data_list", mAlreadyChooseList)
                putExtra("menu_operate_type", true)
            }
            activity.startActivityForResult(starter, requestCode)
        }
    }

    /**
     * Assigned in getIntentData; reading it before then throws.
     */
    lateinit var ownerEntity: ResidentEntity
    private var isSelectMode = false
    private var isChooseFunction = false

    private var deleteEnabled: Boolean = false
    private val ownerViewModel by viewModels<OwnerViewModel>()

    /**
     * Mirrors the isCheck flags on residents; selectAll and the item click handler keep the two in
     * step.
     */
    private val selectedEntities = ArrayList<ResidentEntity>()
    private var allSelected = false
    /**
     * Ids hidden in select mode; filled only when isSelectMode is true.
     */
    private var alreadyChosenIds = ArrayList<String?>()

    private val menuEntities by lazy {
        arrayListOf(
            BottomMenuEntity(R.string.iconfont_add_member, R.string.add_resident_visitors)
        )
    }
    /**
     * Positions 0 and 1 here must match the when branches in onResidentClicked.
     */
    private val actionMenuItems by lazy {
        arrayListOf(
            BottomActionItemModel(getString(R.string.modify_member_info), 0),
            BottomActionItemModel(
                getString(R.string.del_personnel),
                1,
                1
            )
        )
    }

    override fun getIntentData() {
        super.getIntentData()
        // The non-null cast throws if the extra is absent, so every launch helper supplies it.
        ownerEntity = intent.getSerializableExtra("extra_data_model") as ResidentEntity
        // Passing the field as the default keeps it false when the extra is missing.
        isSelectMode = intent.getBooleanExtra("menu_operate_type", isSelectMode)
        isChooseFunction = intent.getBooleanExtra("isChooseFn", isChooseFunction)
        // Only the list-taking startActivityForResult sets both this flag and extra_data_list
        // together.
        if (isSelectMode) alreadyChosenIds = intent.getStringArrayListExtra("extra_data_list") as ArrayList<String?>
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Choose mode returns before either branch below, so it never shows the add menu or the
        // confirm button.
        if (isChooseFunction) {
            bottomToolBar?.gone()
            return
        }
        if (isSelectMode) {
            bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        } else {
            bottomToolBar?.setBottomMenus(menuEntities)
        }
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // The label follows allSelected, so calling this method again refreshes it from "select
        // all" to "cancel" and back.
        if (isSelectMode) secondToolBar?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(
                    R.string.iconfont_mult_choose,
                    if (allSelected) R.string.all_select_cancel else R.string.all_select
                )
            )
        )
        // The click is dispatched on the menu's text resource id, so it has to match the labels
        // set above.
        secondToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            when (bottomMenuEntity.text) {
                R.string.all_select -> selectAll(true)
                R.string.all_select_cancel -> selectAll(false)
            }
        }
    }

    /**
     * Rebuilds the selection from scratch: with 5 residents, true leaves 5 entries and false
     * leaves 0, so the list can never hold duplicates.
     */
    private fun selectAll(isCheck: Boolean) {
        selectedEntities.clear()
        allSelected = isCheck
        residents.forEach { it.isCheck = isCheck }
        if (isCheck) selectedEntities.addAll(residents)
        visitorMemberAdapter.setData(residents)
        initSecondToolbar()
    }

    override val isHeadersEnabled: Boolean
        get() = deleteEnabled

    override fun showSecondToolbar(): Boolean {
        return isSelectMode
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(if (isSelectMode) R.string.add_registered_user else R.string.member_list)

        visitorMemberAdapter.showLabels = false
    }

    override fun initValue() {
        // Select mode binds the adapter itself and registers the intercomList observer instead of
        // calling super.initValue.
        if (isSelectMode) {
            visitorMemberAdapter.showVisitorAction = false
            visitorMemberAdapter.readOnly = false
            recyclerView?.init(visitorMemberAdapter)
            observeData()
        } else {
            if (isChooseFunction) {
                visitorMemberAdapter.showVisitorAction = false
                visitorMemberAdapter.readOnly = false
            }
            super.initValue()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Only list mode gives this toolbar menus; select mode uses the button listener below
        // instead.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            AddResidentActivity.startActivityForResult(this, ownerEntity)
        }
        bottomToolBar?.setBtnActionListener {
            submitSelectedMembers()
        }

        //点击事件
        visitorMemberAdapter.setItemClickListener { _, residentEntity, position ->
            if (isChooseFunction) {
                // The launching intent is reused as the result carrier.
                intent.putExtra("extra_data_model", residentEntity)
                setResult(RESULT_OK, intent)
                AppManager.instance().removeActivity(this)
                return@setItemClickListener
            }
            // Outside select mode this always clears the flag, so the entity is only removed from
            // the selection and never added.
            residentEntity.isCheck = isSelectMode && !residentEntity.isCheck
            visitorMemberAdapter.notifyItemChanged(position)
            if (residentEntity.isCheck) {
                selectedEntities.add(residentEntity)
            } else {
                selectedEntities.remove(residentEntity)
            }
            // For example, ticking the third of 3 residents makes this true, and the toolbar label
            // switches to cancel.
            allSelected = selectedEntities.size == residents.size
            initSecondToolbar()
        }
    }

    //提交选中参数
    private fun submitSelectedMembers() {
        // An empty selection only warns the user and sends no request.
        if (selectedEntities.isEmpty()) {
            ToastUtils.warn(R.string.please_select_registered_user_tip)
            return
        }
        // Each selected entity adds its id to ownerId; the response comes back through
        // intercomList, where observeData handles it.
        ownerViewModel.addIntercomSetting(AddIntercomSettingParams().apply {
            communityId = ownerEntity.communityId
            houseNumId = ownerEntity.houseNumId
            selectedEntities.forEach {
                ownerId.add(it.id)
            }
        })
    }

    override fun observeData() {
        super.observeData()

        ownerViewModel.intercomList.observe(this) {
            // Any emission finishes the screen with the returned list as the result.
            finishWithResult(it)
        }
    }

    private fun finishWithResult(list: ArrayList<*>) {
        intent.putExtra("extra_data_list", list)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.add_success_tip)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 10721) {
                val returnResident =
                    data?.getSerializableExtra("extra_data_model") as ResidentEntity
                // Replacement finds the old entry with indexOf, so it relies on how ResidentEntity
                // defines equality.
                if (data.getBooleanExtra("doUpdate", false)) {
                    residents[residents.indexOf(returnResident)] = returnResident
                } else {
                    residents.add(returnResident)
                }
                // Going through refreshList also reapplies the select mode filter to the updated
                // list.
                this.refreshList()

            }

        }
    }

    override fun getHouseId(): String {
        // Gives an empty string when the house id is null.
        return ownerEntity.houseNumId.orEmpty()
    }

    override fun onResidentClicked() {
        super.onResidentClicked()
        // The local copy keeps the dialog callback on the entity that was clicked when the dialog
        // opened.
        val clickResidentEntity = clickResidentEntity

        PopBottomActionDialog(
            this@VisitorMemberListActivity,
            clickResidentEntity.ownerName ?: "", getActionMenus()
        ) { position ->
            when (position) {
                0 -> AddResidentActivity.startActivityForResult(
                    this,
                    clickResidentEntity,
                    false,
                    true
                )
                1 -> delResidentFn()
            }
        }.showAtBottom(window.decorView)
    }

    private fun getActionMenus() = actionMenuItems

    override fun refreshList() {
        // For example, residents with ids a, b and c, where alreadyChosenIds holds b, leave a and
        // c before the base refresh runs.
        if (isSelectMode) {
            val tempData = arrayListOf<ResidentEntity>()
            residents.forEach {
                if (!alreadyChosenIds.contains(it.id)) {
                    tempData.add(it)
                }
            }
            residents.clear()
            residents.addAll(tempData)
        }
        super.refreshList()
    }
}
