/*
 * Builds and shows the property-management menu for one community passed in through the intent,
 * then routes each menu tap to another screen or to a view-model request. refreshMenus fills
 * menuEntities from the community type, a permission check and the develop flag, and hands the
 * list to the injected adapter, which a sticky-header decoration draws. The tap listener set in
 * bindEventListener saves the tapped menu type to MMKV and then dispatches on it. The view model's
 * mSelectHouseNumLD observer and onActivityResult handle further results. mCommunityBody must be
 * read from the intent in getIntentData before any other method touches it.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.PropertyMangeAdapter
import com.pelnono.componet_doorban.model.entity.CommonMenuEntity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.param.HouseNumDefenseParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.utils.PropertyPermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import com.pelnono.device.api.DeviceMainHomeComponent
import javax.inject.Inject

/**
 * 物业管理入口页面
 */
@AndroidEntryPoint
class PropertyManagerActivity :
    Hilt_PropertyManagerActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    @Inject
    lateinit var menuAdapter: PropertyMangeAdapter
    /**
     * Reused list that refreshMenus clears and refills, then passes to the adapter through setData
     * after each rebuild.
     */
    private val menuEntities = arrayListOf<CommonMenuEntity>()
    @Inject
    lateinit var iDeviceMainHome: DeviceMainHomeComponent
    /**
     * Set only in getIntentData from the "extra_data_model" extra, so reading it earlier throws
     * UninitializedPropertyAccessException. Its type field picks both the menu set and the
     * routing: 1 school, 2 enterprise, anything else community.
     */
    private lateinit var mCommunityBody: CommunityEntity
    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView

    private fun addCommunityAccessMenu() {
        // 学校不添加小区出入口管理菜单
        if (mCommunityBody.type == 1) {
            return
        }
        // 添加小区出入口管理菜单逻辑
        menuEntities.add(CommonMenuEntity(2, R.string.community_access_manager, 2))
    }

    /**
     * initValue assigns PropertyPermissionUtils.propertyId to this community before refreshMenus
     * calls this method, so the 1406 lookup always runs after that assignment.
     */
    private fun addWorkOrderMenu() {
        // 没有工单权限时不添加工单管理菜单
        if (!PropertyPermissionUtils.instance.hasPermission(1406)) {
            return
        }
        menuEntities.add(CommonMenuEntity(14, R.string.work_order_list, 5))
    }

    private fun addChargeMenus() {
        // 学校不添加收费管理菜单
        if (mCommunityBody.type == 1) {
            return
        }
        menuEntities.add(CommonMenuEntity(4, R.string.charge_manage_title, 3))
        // The charge-standard entry appears only when App reports isDevelop, and only for
        // non-school types, because the early return above already excluded type 1.
        if (App.getInstance().isDevelop) {
            menuEntities.add(CommonMenuEntity(5, R.string.charge_standard_text, 3))
        }
    }

    /**
     * The order of additions sets the display order. A school (type 1) gets school member
     * management, epidemic prevention, then face record. A community (type 0) gets property
     * members, community member management, then epidemic prevention, with no face record.
     */
    private fun addMemberMenus() {
        // 学校不添加物业成员管理菜单
        if (mCommunityBody.type != 1) {
            menuEntities.add(
                CommonMenuEntity(
                    12,
                    R.string.property_member_manage_text,
                    1
                )
            )
        }
        menuEntities.add(
            CommonMenuEntity(
                1,
                memberManageTextRes(),
                1
            )
        )
        menuEntities.add(
            CommonMenuEntity(
                15,
                R.string.open_epidemic_prevention_manage_text,
                1
            )
        )
        // 如果不是学校版，不添加人脸注册管理菜单
        if (mCommunityBody.type == 1) {
            menuEntities.add(CommonMenuEntity(13, R.string.face_recode_manager, 1))
        }
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries. Example: type 0, not develop,
     * with permission 1406 gives property members, community members, epidemic prevention,
     * community access, charge management, then work orders. A school with the permission gets
     * school members, epidemic prevention, face record, then work orders.
     */
    private fun refreshMenus() {
        menuEntities.clear()
        addMemberMenus()
        addCommunityAccessMenu()
        addChargeMenus()
        addWorkOrderMenu()
        menuAdapter.setData(menuEntities)
    }

    /**
     * Type 1 gives the school text and 2 the enterprise text. Type 0 and any unlisted value, such
     * as 5, fall through to the community text.
     */
    private fun memberManageTextRes(): Int {
        when (mCommunityBody.type) {
            // 类型：1-学校、2-企业、其他-社区
            0 -> {
                return R.string.community_member_manage_text
            }

            1 -> {
                return R.string.school_member_manage_text
            }

            2 -> {
                return R.string.enterprise_member_manage_text
            }
        }
        return R.string.community_member_manage_text
    }

    /**
     * Shared by two menu entries. The tapped entry's name resource is resolved to text and stored
     * in the num field of the HouseNumEntity passed on.
     */
    private fun openOwnerStruct(commonMenuEntity: CommonMenuEntity) {
        val entity = HouseNumEntity().apply {
            this.num = getString(commonMenuEntity.menuName)
            this.communityId = mCommunityBody.id
            this.fullNum = mCommunityBody.communityName
        }
        when (mCommunityBody.type) { // 类型：1-学校、2-企业、其他-社区
            1 -> {
                // 学校跳转到学校业主管理页面
                ARouter.getInstance()
                    .build("/app/work/SchoolOwnerManagerActivity")
                    .withSerializable("data", mCommunityBody)
                    .withSerializable("extra_data_model", entity)
                    .navigation()
            }

            2 -> {
                ToastUtils.warn(R.string.not_yet_developed)
            }

            else -> {
                // Only the community branch sets parentId, from the community's houseNumId. The
                // school route passes the entity without it, and the enterprise branch only shows
                // a not-yet-developed warning.
                entity.parentId = mCommunityBody.houseNumId
                OwnerStructManageActivity.startActivity(this, mCommunityBody, entity)
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The type is written to MMKV under "propertyManagerType" before the when runs, so it is
        // stored even for types that have no branch below.
        menuAdapter.setItemClickListener { _, commonMenuEntity, _ ->
            App.getInstance().mmkv
                .encode("propertyManagerType", commonMenuEntity.menuType)
            when (commonMenuEntity.menuType) {
                // 成员管理
                1 -> openOwnerStruct(commonMenuEntity)
                // 小区出入口管理
                2 -> CommunityAccessManagerActivity.startActivity(
                    this, mCommunityBody
                )
                // 智能设备管理
                3 -> DeviceManageActivity.startActivity(this, mCommunityBody)
                // 收费管理
                4 -> ChargeManageActivity.startActivity(this, mCommunityBody)
                // 收费标准
                5 -> ChargeStandardActivity.startActivity(this, mCommunityBody)
                // 物业成员管理
                12 -> {
                    // Only asks the view model for the community's house number list, with 200 as
                    // the second argument; this branch starts no screen itself.
                    viewModel.requestHouseNumList(mCommunityBody.id, 200)
                }
                // 人脸底库管理
                13 -> openOwnerStruct(commonMenuEntity)
                // 工单管理
                14 -> WorkOrderListActivity.startActivity(
                    this, WorkOrderEntity().apply {
                        communityId = mCommunityBody.id
                        mShowTitle = mCommunityBody.communityName
                    }, false
                )
                // 开通疫情防控管理
                15 -> ChooseHouseNumActivity.startActivityForResult(
                    this, mCommunityBody.id, arrayListOf(), mCommunityBody.communityName,
                    0, true
                )
                // 设备广播管理
                16 -> {
                    DeviceBroadcastListActivity.startActivity(this, mCommunityBody)
                }
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra, or one of another type, makes this cast throw. Callers should launch
        // through the companion startActivity, which writes the same key.
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun initValue() {
        super.initValue()
        PropertyPermissionUtils.instance.propertyId = mCommunityBody.id
        refreshMenus()
        // A null or empty list opens nothing. Otherwise only the first entry is used, and its
        // houseNumType is passed alongside it.
        viewModel.mSelectHouseNumLD.observe(this) {
            if (!it.isNullOrEmpty()) {
                MemberManageActivity.startActivity(this, it[0], it[0].houseNumType)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(mCommunityBody.communityName)

        mEmptyView = findViewById(R.id.baseEmptyView)
        mEmptyView.setEmptyView(false)

        mRlvView = findViewById(R.id.baseRecyclerView)
        mRlvView.init(menuAdapter)
        // A single decoration instance is kept so that the observer below can clear its cached
        // headers.
        val decoration = StickyRecyclerHeadersDecoration(menuAdapter)
        mRlvView.addItemDecoration(decoration)
        // Only onChanged is overridden, so invalidateHeaders runs on full data-set changes. Range
        // notifications leave the cached headers in place.
        menuAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
    }

    override fun getVModel() = PropertyViewModel::class.java

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only RESULT_OK with request code 20106; every other combination is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    20106 -> {
                        val selectLs: List<HouseCellEntity> = data?.getSerializableExtra(
                            "extra_data_list"
                        ) as ArrayList<HouseCellEntity>
                        // Keeps the selection order and copies each cell's id, nulls included,
                        // into houseNumIds for this community before submitting through the view
                        // model.
                        val selectIds = arrayListOf<String?>().apply {
                            selectLs.forEach { cell ->
                                this.add(cell.id)
                            }
                        }
                        val param = HouseNumDefenseParams().apply {
                            communityId = mCommunityBody.id
                            houseNumIds = selectIds
                        }
                        viewModel.submitHouseNumDefense(param)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Puts the community under "extra_data_model", the key getIntentData reads, and starts the
         * activity from the given context.
         */
        fun startActivity(context: Context, mCommunityBody: CommunityEntity) {
            val intent = Intent(context, PropertyManagerActivity::class.java)
            intent.putExtra("extra_data_model", mCommunityBody)
            context.startActivity(intent)
        }
    }
}
