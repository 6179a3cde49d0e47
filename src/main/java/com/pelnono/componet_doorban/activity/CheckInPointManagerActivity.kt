/*
 * Shows a management menu for one house number. The HouseNumEntity passed in through startActivity
 * is read back from the intent, its community id is stored on PropertyPermissionUtils, and a fixed
 * list of four menu entries is handed to the injected adapter. The list is drawn with sticky
 * section headers. Tapping an entry routes on its menuType to another activity, passing ids taken
 * from the same HouseNumEntity. houseNumBody is lateinit, so getIntentData must run before
 * initValue, initView or any click handler, or the first access throws.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.PropertyMangeAdapter
import com.pelnono.componet_doorban.model.entity.CommonMenuEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.utils.PropertyPermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class CheckInPointManagerActivity :
    Hilt_CheckInPointManagerActivity<LayoutRecyclerviewBinding>() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: EmptyView
    @Inject
    lateinit var menuAdapter: PropertyMangeAdapter
    /**
     * Reused buffer for the menu; refreshMenus empties and refills it, so after each refresh it
     * holds exactly the four entries.
     */
    private var menuItems = ArrayList<CommonMenuEntity>()
    private lateinit var houseNumBody: HouseNumEntity


    companion object {
        /**
         * The entity travels as a Serializable extra under "extra_data_model", the same key
         * getIntentData casts back, so both sides must change together.
         */
        fun startActivity(context: Context, mHouseNumBody: HouseNumEntity) {
            val intent = Intent(context, CheckInPointManagerActivity::class.java)
            intent.putExtra("extra_data_model", mHouseNumBody)
            context.startActivity(intent)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or of another type, which is why this screen is
        // meant to be opened through startActivity.
        houseNumBody = intent.getSerializableExtra("extra_data_model") as HouseNumEntity
    }

    override fun initValue() {
        super.initValue()
        // The community id goes onto the shared PropertyPermissionUtils instance before the menus
        // are built.
        PropertyPermissionUtils.instance.propertyId = houseNumBody.communityId
        refreshMenus()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(houseNumBody.fullNum)
        emptyView = findViewById(R.id.baseEmptyView)
        // The empty view starts hidden, and nothing in this screen shows it again, since the menu
        // always has four entries.
        emptyView.setEmptyView(false)
        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView.init(menuAdapter)
        // The decoration takes its header information from the same adapter instance that fills
        // the list.
        val decoration = StickyRecyclerHeadersDecoration(menuAdapter)
        recyclerView.addItemDecoration(decoration)
        // Without this observer, the decoration would keep headers cached for the old data after a
        // full data change, and the sticky headers would no longer match the new items.
        menuAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
    }

    private fun addDeviceMenu() {
        // menu type 7: check-in device management
        menuItems.add(
            CommonMenuEntity(
                7,
                R.string.check_in_device_manage_label_text,
                4
            )
        )
    }

    private fun addMemberMenus() {
        // menu types 1, 8 and 11: members, check-in records, group check-in
        menuItems.add(
            CommonMenuEntity(
                1,
                R.string.check_in_member_manage_text,
                1
            )
        )
        menuItems.add(
            CommonMenuEntity(
                8,
                R.string.check_in_record_text,
                1
            )
        )
        menuItems.add(
            CommonMenuEntity(
                11,
                R.string.group_check_in_text,
                1
            )
        )
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries; the device entry is added
     * before the three member entries, which fixes their order in the list.
     */
    private fun refreshMenus() {
        menuItems.clear()
        addDeviceMenu()
        addMemberMenus()
        menuAdapter.setData(menuItems)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Only menu types 1, 11, 7 and 8 are handled; a tap on an entry of any other type does
        // nothing.
        menuAdapter.setItemClickListener { _, item, _ ->
            when (item.menuType) {
                1 -> {
                    MemberManageActivity.startActivity(
                        this,
                        houseNumBody,
                        houseNumBody.houseNumType
                    )
                }

                11 -> {
                    GroupCheckInMainActivity.startActivity(
                        this,
                        houseNumBody.communityId,
                        houseNumBody.id
                    )
                }

                7 -> {
                    CheckInMethodListActivity.startActivity(
                        this,
                        houseNumBody.communityId,
                        houseNumBody.id
                    )
                }

                // The record screen's name is the community name and fullNum joined with no
                // separator, so "A" and "101" give "A101".
                8 -> {
                    CheckInRecordActivity.startActivity(
                        this,
                        houseNumBody.communityId,
                        houseNumBody.id,
                        "${houseNumBody.communityName}${houseNumBody.fullNum}"
                    )
                }
            }
        }
    }
}
