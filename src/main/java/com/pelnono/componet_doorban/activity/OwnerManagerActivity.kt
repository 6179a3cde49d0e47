/*
 * Shows one level of a community's house-number structure on top of BaseHouseNumActivity, either
 * to manage it or to pick an owner. The two companion launchers differ only in the is_choose_owner
 * extra. getIntentData reads that flag and the manage type, and the toolbar, the adapter and the
 * navigation overrides all branch on them. In choose mode each deeper level is opened for result,
 * and a RESULT_OK under REQUEST_CODE or 10723 is passed up with setResult, so a pick travels back
 * through every nested level. Outside choose mode, permitted users of type 0 get a create menu
 * whose results come back through onActivityResult.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.activity.base.BaseHouseNumActivity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.param.AddHouseNumParams
import com.pelnono.user.utils.PropertyPermissionUtils
import java.util.ArrayList

open class OwnerManagerActivity : BaseHouseNumActivity() {
    companion object {
        /**
         * Used both to open deeper levels in choose mode and, in onActivityResult, to recognise
         * their results and forward them upward.
         */
        const val REQUEST_CODE = 20708

        /**
         * Management launch: is_choose_owner is false, so the caller gets no result back.
         */
        fun startActivity(
            context: Context,
            mCommunityBody: CommunityEntity,
            houseNumEntity: HouseNumEntity,
            ownerManageType: Int = 0
        ) {
            val intent = Intent(context, OwnerManagerActivity::class.java)
            intent.putExtra("data", mCommunityBody)
            intent.putExtra("extra_data_model", houseNumEntity)
            intent.putExtra("owner_manage_type", ownerManageType)
            intent.putExtra("is_choose_owner", false)
            context.startActivity(intent)
        }

        /**
         * Choose-mode launch: the caller receives the forwarded pick under REQUEST_CODE.
         */
        fun startActivityForResult(
            activity: Activity,
            mCommunityBody: CommunityEntity,
            mHouseNumEntity: HouseNumEntity,
            ownerManageType: Int
        ) {
            val intent = Intent(activity, OwnerManagerActivity::class.java)
            intent.putExtra("data", mCommunityBody)
            intent.putExtra("extra_data_model", mHouseNumEntity)
            intent.putExtra("owner_manage_type", ownerManageType)
            intent.putExtra("is_choose_owner", true)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * 0 enables number editing and the create toolbar. 2 sends openOwnerManager to area editing.
     * Any other value goes to the owner screens.
     */
    private var ownerManageType = 0
    private var isChooseOwner: Boolean = false

    /**
     * communityId and houseNumType come from the base class. parentId is copied only when
     * houseNumBody has one, otherwise params keeps its default.
     */
    private fun createHouseNum(buildingName: String?) {
        val params = AddHouseNumParams()
        params.communityId = communityId
        params.houseNumType = houseNumType
        params.num = buildingName
        houseNumBody.parentId?.run {
            params.parentId = this
        }
        viewModel.addHouseNum(params)
    }

    /**
     * The ids 1 and 2 must match the branches in showCreateMenu.
     */
    private val createMenuItems: ArrayList<BottomActionItemModel> by lazy {
        arrayListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(getString(R.string.single_create_text), 1))
            add(BottomActionItemModel(getString(R.string.mutil_create_text), 2))
        }
    }

    @JvmName("createMenuItemList")
    private fun getCreateMenuItems() = createMenuItems

    /**
     * The toolbar entry and the click handler in bindEventListener both use this string, so the
     * two stay matched only while both are built here.
     */
    private fun getCreateFormatTitle() = getString(R.string.create_format_text, getStructName())

    private fun getEmptyStructMessage() =
        getString(R.string.empty_struct_name_format_text, getStructName())

    /**
     * 创建楼栋，编辑模式下修改名称
     */
    private fun createHouseNumByName(buildingName: String?) {
        if (updateMode) {
            viewModel.updateHouseNum(clickHouseBody.id, buildingName)
        } else {
            createHouseNum(buildingName)
        }
    }

    /**
     * The single-create choice opens the edit screen, and its text returns as extra_content under
     * 2146. A batch result returns as a list under 10713.
     */
    private fun showCreateMenu() {
        val menu = PopBottomActionDialog(this, getCreateFormatTitle(), getCreateMenuItems()) {
            when (it) {
                1 -> showEditActivity(false, getCreateFormatTitle())
                2 -> BatchCreateHouseNumActivity.startActivityForResult(
                    this, houseNumBody, getStructName()
                )
            }
        }
        menu.showAtBottom(window.decorView)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Dispatch compares the label shown on the item, so each label has to differ from the
        // others. A change to a string resource changes the matching too.
        getBottomToolBar()?.setItemClickListener { _, item, _ ->
            when (item.showText) {
                getCreateFormatTitle() -> showCreateMenu()
                getString(R.string.create_group_text) -> showEditActivity(
                    false, getString(
                        R.string.create_group_text
                    )
                )
                getString(R.string.add_member) -> EditCheckInPersonActivity.startActivityForResult(
                    this, houseNumBody
                )
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        ownerManageType = intent.getIntExtra("owner_manage_type", 0)
        isChooseOwner = intent.getBooleanExtra("is_choose_owner", isChooseOwner)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Choose mode hides the toolbar before the permission check, so no create action is ever
        // offered there.
        if (isChooseOwner) {
            getBottomToolBar()?.gone()
            return
        }
        // Both the permission and type 0 are needed. If either fails, the toolbar is hidden
        // instead of left empty.
        if (PropertyPermissionUtils.instance.hasPermission(1103)
            &&
            ownerManageType == 0 /*僅業戶列表支援新增組織*/
        ) {
            menuItems.add(
                BottomMenuEntity(
                    R.string.iconfont_add_group,
                    getCreateFormatTitle()
                )
            )
            getBottomToolBar()?.setBottomMenus(menuItems)
        } else {
            getBottomToolBar()?.gone()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Choose mode shows the arrow; only structure management (type 0) edits the numbers.
        houseNumAdapter.setSelectMode(isChooseOwner)
        houseNumAdapter.setEditable(ownerManageType == 0)
        super.initView(savedInstanceState)

        // Replaces the empty-list message with one that names the current structure.
        emptyView.setEmptyMsg(getEmptyStructMessage())
    }

    override fun openOwnerManager(houseNumEntity: HouseNumEntity) {
        // Type 2 opens area editing even in choose mode. The 20321 branch in onActivityResult
        // copies a returned area into the list.
        if (ownerManageType == 2) {
            EditHouseAreaInfoActivity.startActivityForResult(this, houseNumEntity)
        } else {
            if (isChooseOwner) {
                PropertyOwnerManagerActivity.startActivityForResult(
                    this, communityId, houseNumEntity
                )
            } else {
                PropertyOwnerManagerActivity.startActivity(
                    this, communityId, houseNumEntity
                )
            }
        }
    }

    /**
     * Opens another OwnerManagerActivity one level down with the same manage type and mode. In
     * choose mode this builds the chain that onActivityResult later unwinds.
     */
    override fun navigateToChild(context: Context, communityId: String?, houseNumModel: HouseNumEntity) {
        if (isChooseOwner) {
            startActivityForResult(this, mCommunityBody, houseNumModel, ownerManageType)
        } else {
            startActivity(context, mCommunityBody, houseNumModel, ownerManageType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                20321 -> {
                    // The cast is non-null, so a missing intent or extra throws here.
                    val houseNumEntity = data?.getSerializableExtra("extra_data_model") as HouseNumEntity
                    // The loop does not stop at the first match. Every item with that id gets the
                    // new area and a refresh at its own index.
                    for ((index, item) in houseNumList.withIndex()) {
                        if (item.id == houseNumEntity.id) {
                            item.area = houseNumEntity.area
                            houseNumAdapter.notifyItemChanged(index)
                        }
                    }
                }
                10713 -> {
                    // 批量创建
                    val list =
                        data?.getSerializableExtra("extra_data_list") as ArrayList<HouseNumEntity>
                    // The created items go to the end of the list. The adapter then gets the whole
                    // list, and the empty state is checked again so that the empty view hides.
                    houseNumList.addAll(list)
                    houseNumAdapter.setData(houseNumList)
                    updateEmptyState()
                }
                // Passes the child's data unchanged to this activity's caller and removes this
                // level, so the pick climbs level by level to the first caller.
                10723, REQUEST_CODE -> {
                    setResult(Activity.RESULT_OK, data)
                    AppManager.instance().removeActivity(this)
                }
                2146 -> {
                    // A null extra still goes through, as a null name, to an update or a create.
                    createHouseNumByName(data?.getStringExtra("extra_content"))
                }
            }
        }
    }
}
