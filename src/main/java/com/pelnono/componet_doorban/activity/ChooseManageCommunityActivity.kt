/*
 * Lets the user pick the communities they manage from a list loaded by PropertyViewModel, and
 * returns the picks to the caller. Communities whose ids appear in the caller's scope list start
 * checked. Each pick is held twice, in the entity's isCheck flag and in pickManage.communityList.
 * Every single toggle, select-all or sub-screen result updates both, then refreshes the count text
 * and, through pickAll, the select-all toolbar label. Searching only narrows what the adapter
 * shows; confirming returns pickAll and pickManage with RESULT_OK.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.widget.ClearEditText
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ChooseManageCommunityAdapter
import com.pelnono.componet_doorban.databinding.ActivityChooseManageBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.PickManageEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.user.model.auth.AppPermissionScopePk
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChooseManageCommunityActivity: Hilt_ChooseManageCommunityActivity<ActivityChooseManageBinding,PropertyViewModel>(),TextWatcher {

    /**
     * True while every loaded community is picked; it picks the second toolbar's label and is
     * returned under "isChooseAllFn".
     */
    private var pickAll = false

    private lateinit var clickedCommunity: CommunityEntity

    /**
     * Community ids the caller already holds; each is matched against CommunityEntity.id to
     * pre-check entries, so it must be set before the loaded list arrives or the lateinit read
     * throws.
     */
    private lateinit var scopeList : ArrayList<AppPermissionScopePk>

    @Inject
    lateinit var communityAdapter: ChooseManageCommunityAdapter

    private lateinit var searchEditText: ClearEditText

    /**
     * Full loaded list; search never removes from it, so select-all state is always measured
     * against every community, not just the visible ones.
     */
    private var communities = ArrayList<CommunityEntity>()

    /**
     * Result object: communityList holds entities taken from communities, so remove finds them;
     * buildingList is filled only from sub-screen results.
     */
    private var pickManage = PickManageEntity()

    override fun getLayoutId() = R.layout.activity_choose_manage

    override fun getVModel() = PropertyViewModel::class.java


    companion object {
        const val REQUEST_CODE = 10802
        /**
         * The scope list travels as a Serializable extra under "extra_data_list", which
         * getIntentData reads back.
         */
        fun startActivityForResult(activity: Activity, scopeList: ArrayList<AppPermissionScopePk>, requestCode : Int = REQUEST_CODE) {
            val intent = Intent(activity, ChooseManageCommunityActivity::class.java)
            intent.putExtra("extra_data_list",scopeList)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun showBottomToolBar() = true
    override fun showSecondToolbar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.let {
            it.setBtnText(R.string.sure_btn_text,true)
        }
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val list = ArrayList<BottomMenuEntity>()
        // The text resource doubles as the item's id: the click handler in bindEventListener
        // switches on it, so the label here decides which action a tap runs.
        list.add(BottomMenuEntity(R.string.iconfont_select_all, if (pickAll) R.string.all_select_cancel else R.string.all_select))
        secondToolBar?.setBottomMenus(list)
    }

    override fun getData() {
        viewModel.loadManageCommunities()
        // Every emission goes to onCommunitiesLoaded.
        viewModel.getManageCommunities().observe(this) {
            onCommunitiesLoaded(it)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        scopeList = intent.getSerializableExtra("extra_data_list") as ArrayList<AppPermissionScopePk>
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_special_district)
        b.baseEmptyView.setEmptyView(false)
        b.baseEmptyView.setEmptyMsg(R.string.empty_choose_community_tip)
        b.baseRecyclerView.init(communityAdapter)
        // The search field is looked up by id rather than through the binding; bindEventListener
        // attaches this activity to it as its TextWatcher.
        searchEditText = findViewById<ClearEditText>(R.id.edt_search_bar)
        updateSelectedCountText()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchEditText.addTextChangedListener(this)
        // Flips one entity and keeps communityList in step; e.g. with 5 communities and 4 picked,
        // checking the fifth makes the size 5 == 5, so the toolbar switches to the cancel label.
        communityAdapter.setItemClickListener { view, communityEntity, i ->
            communityEntity.isCheck = !communityEntity.isCheck
            if (communityEntity.isCheck) pickManage.communityList.add(communityEntity) else pickManage.communityList.remove(communityEntity)
            updateSelectedCountText()
            updateChooseAllState(pickManage.communityList.size == communities.size)
            communityAdapter.notifyItemChanged(i)
        }

        secondToolBar?.setItemClickListener {view, item, _->
            when(item.text) {
                R.string.all_select -> resetData(true)
                R.string.all_select_cancel -> resetData(false)
            }
        }

        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    /**
     * For each scope id, the first community with an equal id is checked and added, then break
     * ends the inner search.
     */
    private fun initCheckedCommunities() {
        for (scopePk in scopeList) {
            for (communityEntity in communities) {
                if (communityEntity.id == scopePk.id) {
                    communityEntity.isCheck = true
                    pickManage.communityList.add(communityEntity)
                    break
                }
            }
        }
        updateSelectedCountText()
        updateChooseAllState(pickManage.communityList.size== communities.size)
    }

    /**
     * The empty view reflects the raw load; entries are pre-checked only when both lists have
     * entries, and the full list goes to the adapter.
     */
    private fun onCommunitiesLoaded(list: ArrayList<CommunityEntity>) {
        b.baseEmptyView.setEmptyView(list.isEmpty())
        communities.addAll(list)
        if (communities.isNotEmpty() && scopeList.isNotEmpty()) initCheckedCommunities()
        communityAdapter.setData(communities)
    }

    private fun updateSelectedCountText() {
        // The picked count fills the format string, e.g. 3 picked gives the string formatted with
        // 3.
        b.tvShowChooseText.text = getString(R.string.pick_manage_info_format, pickManage.communityList.size)
    }

    /**
     * The toolbar is rebuilt only when the state actually changes.
     */
    private fun updateChooseAllState(isCurPickAll: Boolean) {
        if (isCurPickAll != pickAll) {
            pickAll = isCurPickAll
            initSecondToolbar()
        }
    }

    /**
     * Selecting or clearing all also empties buildingList, so building picks returned by a
     * sub-screen are dropped either way.
     */
    private fun resetData(isCurPickAll: Boolean) {
        pickAll = isCurPickAll
        for (comMu in communities){
            comMu.isCheck = isCurPickAll
        }
        pickManage.buildingList.clear()
        pickManage.communityList.clear()
        if(isCurPickAll){
            pickManage.communityList.addAll(communities)
        }
        communityAdapter.notifyDataSetChanged()
        updateSelectedCountText()
        initSecondToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for REQUEST_CODE are handled: a true "isChooseAllFn" marks clickedCommunity
        // picked, and the returned buildingList replaces the current one.
        if(Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            val resultAll = data?.getBooleanExtra("isChooseAllFn", false) ?: false
            val buildingModel = data?.getSerializableExtra("extra_data_model") as PickManageEntity
            if(resultAll) {
                clickedCommunity.isCheck = true
                pickManage.communityList.add(clickedCommunity)
            }
            communityAdapter.notifyItemChanged(communities.indexOf(clickedCommunity))
            pickManage.buildingList.clear()
            pickManage.buildingList.addAll(buildingModel.buildingList)
            updateChooseAllState(communities.size == pickManage.communityList.size)
            updateSelectedCountText()
        }
    }

    private fun clickSureFn() {
        // The result is written onto the activity's own launching intent and handed back as the
        // result data.
        intent.putExtra("isChooseAllFn",pickAll)
        intent.putExtra("extra_data_model",pickManage)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Case-sensitive substring match on communityName, with a null name treated as empty; empty
     * text matches every community. Only the adapter and empty view change, and the picks stay as
     * they were.
     */
    override fun afterTextChanged(s: Editable?) {
        val list = ArrayList<CommunityEntity>()
        communities.forEach {
            if ((it.communityName ?: "").contains(s.toString())) {
                list.add(it)
            }
        }
        communityAdapter.setData(list, false)
        b.baseEmptyView.setEmptyView(list.isEmpty())
    }

}
