/*
 * Lets the user pick buildings of one community from a list loaded by PropertyViewModel, starting
 * from the picks already held in a PickManageEntity passed in by the caller, and returns the
 * updated entity as the activity result. initValue seeds selectedBuildings from the entity's
 * buildingList entries whose communityId matches. getData then loads the community's buildings and
 * checks those already picked. Item taps toggle single buildings, the second toolbar selects or
 * clears all of them, and the search box filters the shown list by communityName. The bottom
 * button writes the picks back into the entity and finishes.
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
import com.pelnono.componet_doorban.adapter.ChooseManageBuildingAdapter
import com.pelnono.componet_doorban.databinding.ActivityChooseManageBinding
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.PickManageEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseManageBuildingActivity :
    Hilt_ChooseManageBuildingActivity<ActivityChooseManageBinding, PropertyViewModel>(), TextWatcher {
    /**
     * Must be set before initView runs, since initView binds it to the recycler view.
     */
    lateinit var buildingAdapter: ChooseManageBuildingAdapter
    private var communityId: String? = null
    private lateinit var mEtClearEditText: ClearEditText
    private lateinit var mPickManageBody: PickManageEntity
    /**
     * Decides both the second toolbar's label and which branch clickSureFn takes.
     */
    private var isChooseAll: Boolean = false
    private var selectedCount: Int = 0
    /**
     * Every building loaded for the community. The search filter always starts from this full
     * list.
     */
    private val allBuildings: ArrayList<HouseNumEntity> = ArrayList()
    private val selectedBuildings: ArrayList<HouseNumEntity> = ArrayList()
    /**
     * Picks for this community that the entity held on entry, kept so clickSureFn can drop them
     * before writing the new picks.
     */
    private val communityBuildings: ArrayList<HouseNumEntity> = ArrayList()

    companion object {
        const val REQUEST_CODE = 10802
        fun startActivityForResult(
            activity: Activity,
            mCommunityId: String?,
            mPickManageBody: PickManageEntity,
            requestCode: Int = REQUEST_CODE
        ) {
            // These extra keys must match the ones read in getIntentData.
            activity.startActivityForResult(Intent(activity, ChooseManageBuildingActivity::class.java).apply {
                putExtra("extra_community_id", mCommunityId)
                putExtra("extra_data_model", mPickManageBody)
            }, requestCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_manage

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        // The cast throws if the extra is missing or has another type.
        mPickManageBody = intent.getSerializableExtra("extra_data_model") as PickManageEntity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.baseEmptyView.setEmptyView(false)
        b.baseRecyclerView.init(buildingAdapter)
        mEtClearEditText = findViewById(R.id.edt_search_bar)
    }

    override fun getData() {
        viewModel.requestBuildingList(communityId)
        // Each emission is appended to allBuildings, and any building whose id matches a current
        // pick is marked checked before the adapter is refreshed.
        viewModel.buildingListLiveData.observe(this) { datas ->
            b.baseEmptyView.setEmptyView(datas.isEmpty())
            allBuildings.addAll(datas)
            if (allBuildings.isNotEmpty()) {
                markCheckedBuildings()
            }
            buildingAdapter.setData(allBuildings)
        }
    }

    override fun initValue() {
        super.initValue()
        // 获取已选择的当前小区的所有数据
        communityBuildings.addAll(mPickManageBody.buildingList.filter { it.communityId == communityId })
        // If the entity holds A1 and A2 of this community and B1 of another, selection starts as
        // A1 and A2, so the count shows 2.
        selectedBuildings.addAll(communityBuildings)
        selectedCount = selectedBuildings.size
        updateSelectedInfo()
    }

    /**
     * Matches by id rather than by object, so a loaded building counts as picked even when it is a
     * separate instance. Picks with no loaded match are left unmarked.
     */
    private fun markCheckedBuildings(){
        for (selectedBuilding in selectedBuildings) {
            for (building in allBuildings) {
                if (building.id == selectedBuilding.id){
                    building.isCheck = true
                    break
                }
            }
        }
    }

    private fun updateSelectedInfo() {
        b.tvShowChooseText.text = getString(R.string.pick_manage_info_format,selectedBuildings.size)
    }

    private fun updateChooseAllState(isChooseAll: Boolean) {
        // Rebuilds the toolbar only when the state flips, which switches its label between
        // select-all and cancel.
        if (isChooseAll != this.isChooseAll){
            this.isChooseAll = isChooseAll
            initSecondToolbar()
        }
    }

    /**
     * Sets every building's flag, then refills selectedBuildings so it holds either all loaded
     * buildings or none.
     */
    private fun resetData(isCurPickAll: Boolean) {
        isChooseAll = isCurPickAll
        allBuildings.forEach { building ->
            building.isCheck = isCurPickAll
        }
        selectedBuildings.clear()
        if (isCurPickAll) {
            selectedBuildings.addAll(allBuildings)
        }
        // 更新已选择的数量
        buildingAdapter.notifyDataSetChanged()
        updateSelectedInfo()
        initSecondToolbar()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        mEtClearEditText.addTextChangedListener(this)
        buildingAdapter.setItemClickListener { _, model, position ->
            model.isCheck = !model.isCheck
            if (model.isCheck) {
                selectedBuildings.add(model)
            } else {
                selectedBuildings.remove(model)
            }
            // With 5 buildings loaded, ticking the fifth makes the sizes equal at 5, so choose-all
            // turns on. Unticking one turns it off again.
            updateChooseAllState(selectedBuildings.size == allBuildings.size)
            updateSelectedInfo()
            buildingAdapter.notifyItemChanged(position)
        }

        getSecondToolBar()?.setItemClickListener { _, item, _ ->
            when (item.text) {
                R.string.all_select -> {
                    resetData(true)
                }
                R.string.all_select_cancel -> {
                    resetData(false)
                }
                else -> {
                }
            }
        }
        getBottomToolBar()?.setBtnActionListener {
            clickSureFn()
        }
    }

    private fun clickSureFn() {
        // With picks A1 and A2 on entry and only A3 picked now, A1 and A2 are removed and A3 is
        // added. B1 is left untouched.
        if (!isChooseAll) {
            // 去除已选择的当前小区的所有房屋
            mPickManageBody.buildingList.removeAll(communityBuildings.toSet())
            mPickManageBody.buildingList.addAll(selectedBuildings)
        } else {
            // When the whole community is picked, its buildings are removed from the list instead,
            // and the isChooseAllFn extra tells the caller that everything was chosen.
            mPickManageBody.buildingList.removeAll(selectedBuildings.toSet())
        }
        // 是否全选此小区
        intent.putExtra("isChooseAllFn", isChooseAll)
        intent.putExtra("extra_data_model", mPickManageBody)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showSecondToolbar(): Boolean = true

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val list = ArrayList<BottomMenuEntity>()
        // 全选/取消
        list.add(BottomMenuEntity(R.string.iconfont_select_all, if (isChooseAll) R.string.all_select_cancel else R.string.all_select))
        getSecondToolBar()?.setBottomMenus(list)
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    @Suppress("SENSELESS_COMPARISON")
    override fun afterTextChanged(s: Editable?) {
        // Empty text matches every building, because contains("") is true. A null communityName is
        // treated as empty.
        val tempList = allBuildings.filter {
            val communityName = it.communityName ?: ""
            communityName.contains(s.toString())
        }
        // The adapter gets a copy, so allBuildings keeps the full list for later keystrokes.
        buildingAdapter.setData(ArrayList(tempList), false)
        b.baseEmptyView.setEmptyView(tempList.isEmpty())
    }
}
