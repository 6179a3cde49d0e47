/*
 * Shows a property-side list of door-access menu items, grouped by sticky headers, for the
 * community passed in through the intent. getIntentData reads the community, initView wires the
 * RecyclerView, empty view and header decoration, and initValue fills the menu list. The list is
 * built by appending keys, then visitor items, then property items, so the group numbers run 1, 2,
 * 3 in order. Some items depend on permission codes or on App.instance.isDevelop(). A click maps
 * each item's menuType to a screen for this community.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.AccessMangeAdapter
import com.pelnono.componet_doorban.model.entity.CommonMenuEntity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.utils.PropertyPermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * @des #门禁管理 #物业端
 */
@AndroidEntryPoint
class CommunityAccessManagerActivity :
    Hilt_CommunityAccessManagerActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    private lateinit var mRlvView: RecyclerView

    @Inject
    lateinit var accessMangeAdapter: AccessMangeAdapter
    /**
     * Set only in getIntentData; the click handler reads it for every destination, so it must be
     * assigned before any item is tapped.
     */
    private lateinit var communityBody: CommunityEntity

    // CommonMenuEntity(menuType, titleRes, group); group 1 = keys, 2 = visitors, 3 = access records
    private val menuEntities = ArrayList<CommonMenuEntity>()
    private lateinit var mEmptyView: EmptyView

    companion object {
        /**
         * The extra key must match the one read in getIntentData, or the cast there fails.
         */
        fun startActivity(context: Context, communityBody:CommunityEntity) {
            val intent = Intent(context, CommunityAccessManagerActivity::class.java)
            intent.putExtra("extra_data_model", communityBody)
            context.startActivity(intent)
        }
    }

    //添加物业门禁项
    private fun addPropertyMenus() {
        // One permission check gates items 5, 7 and 12, while item 6 depends only on isDevelop;
        // with the permission and develop off, group 3 is 5, 7, 12.
        val hasPermission =
            PropertyPermissionUtils.instance.hasPermission(1212)
        if (hasPermission) {
            menuEntities.add(
                CommonMenuEntity(
                    5,
                    R.string.access_type_resident_text,
                    3
                )
            )
        }
        if (App.instance.isDevelop()) {
            menuEntities.add(
                CommonMenuEntity(
                    6,
                    R.string.visitor_access_log_text,
                    3
                )
            )
        }
        if (hasPermission) {
            menuEntities.add(
                CommonMenuEntity(
                    7,
                    R.string.access_type_property_text,
                    3
                )
            )
        }
        if (hasPermission) {
            menuEntities.add(
                CommonMenuEntity(
                    12,
                    R.string.limit_access_member_text,
                    3
                )
            )
        }
    }

    //添加钥匙项
    private fun addKeyMenus() {
        // These three key items are added unconditionally, so menuEntities is never empty after
        // refreshMenus and the empty view stays hidden.
        menuEntities.add(
            CommonMenuEntity(
                1,
                R.string.community_key_manager_text,
                1
            )
        )
        menuEntities.add(
            CommonMenuEntity(
                11,
                R.string.car_key_manager_text,
                1
            )
        )
        menuEntities.add(
            CommonMenuEntity(
                10,
                R.string.property_key_manager_text,
                1
            )
        )
    }


    /**
     * Call order fixes list order and keeps each group contiguous, which the sticky headers rely
     * on; nothing clears menuEntities first, so this runs once from initValue.
     */
    private fun refreshMenus() {
        addKeyMenus()
        addVisitorMenus()
        addPropertyMenus()
        // The adapter gets this same ArrayList instance, not a copy.
        accessMangeAdapter.list = menuEntities
        setEmptyView(mEmptyView, menuEntities.isEmpty())
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    private fun addVisitorMenus() {
        if (App.instance.isDevelop()) {
            menuEntities.add(
                CommonMenuEntity(
                    2,
                    R.string.visitor_face_register_text,
                    2
                )
            )
            menuEntities.add(
                CommonMenuEntity(
                    3,
                    R.string.visitor_qr_print_text,
                    2
                )
            )
        }

        // Remote door opening (item 4) needs permission code 1209; face register and QR print (2,
        // 3) need only develop mode.
        if (PropertyPermissionUtils.instance
                .hasPermission(1209)
        ) {
            menuEntities.add(
                CommonMenuEntity(
                    4,
                    R.string.remote_open_door,
                    2
                )
            )
        }

        // The guard talk item is always added, so group 2 always has at least one row.
        menuEntities.add(
            CommonMenuEntity(
                9,
                R.string.guard_view_talk_text,
                2
            )
        )

    }

    //事件
    override fun bindEventListener() {
        super.bindEventListener()
        // menuType picks the destination; the three key items share one screen with different key
        // types (1→2, 10→1, 11→3), and unlisted types do nothing.
        accessMangeAdapter.setItemClickListener { _, item, _ ->
            // the last argument of CommunityKeyManageActivity.startActivity is the key type
            when (item.menuType) {
                1 -> CommunityKeyManageActivity.startActivity(
                    this,
                    communityBody,
                    2
                )
                10 -> CommunityKeyManageActivity.startActivity(
                    this,
                    communityBody,
                    1
                )
                11 -> CommunityKeyManageActivity.startActivity(
                    this,
                    communityBody,
                    3
                )
                5 -> ResidentAccessRecordActivity.startActivity(
                    this,
                    communityBody.id
                )
                7 -> StaffAccessRecordActivity.startActivity(
                    this,
                    communityBody.id
                )
                2 -> VisitorRegisterActivity.startActivity(
                    this,
                    communityBody,
                    false
                )
                3 -> VisitorRegisterActivity.startActivity(
                    this,
                    communityBody,
                    true
                )
                4 -> RemoteOpenDoorActivity.startActivity(
                    this,
                    communityBody.id,
                    1
                )
                6 -> VisitorRegisterListActivity.startActivity(
                    this,
                    communityBody
                )
                9 -> GuardViewTalkActivity.startActivity(
                    this,
                    communityBody.id
                )
                12 -> LimitAccessMemberActivity.startActivity(
                    this,
                    communityBody.id
                )
            }
        }
    }


    override fun getIntentData() {
        super.getIntentData()
        // A missing extra yields null, and the non-null cast then throws, so this screen must be
        // opened through startActivity above.
        communityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.community_access_manager)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView = findViewById(R.id.baseRecyclerView)
        // Hidden until refreshMenus decides from the built list.
        setEmptyView(mEmptyView, false)
        mRlvView.init(accessMangeAdapter)
        // The decoration caches header views, so it is kept here to be invalidated when the data
        // changes.
        val decoration = StickyRecyclerHeadersDecoration(accessMangeAdapter)
        mRlvView.addItemDecoration(decoration)
        accessMangeAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            // Only full-change notifications clear the cached headers; item-level notifications
            // leave stale headers.
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
    }

    override fun initValue() {
        super.initValue()
        // Menus are built after initView, since refreshMenus uses the adapter and mEmptyView set
        // up there.
        refreshMenus()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }


}
