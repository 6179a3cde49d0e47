/*
 * Shows the owner's houses from OwnerViewModel in a searchable multi-select list and returns the
 * houseNumId of each picked entry. The caller supplies the title, the bottom button text and,
 * optionally, houseNumIds chosen before; loaded entries whose id is in that list start checked.
 * selectedResidents tracks picks alongside each item's isCheck flag. Every change refreshes the
 * count label and the select-all label.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.OwnerHouseAdapter
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel

class ChooseOwnerHouseActivity : BaseRlvListActivity<ResidentEntity, OwnerViewModel>() {

    companion object {
        const val REQUEST_CODE = 20923

        /**
         * A null mChooseList means nothing starts selected; the request code is always
         * REQUEST_CODE.
         */
        fun startActivityForResult(activity: Activity, mShowTitle: String, mShowBottomText: String, mChooseList: ArrayList<String>? = null) {
            val intent = Intent(activity, ChooseOwnerHouseActivity::class.java)
            intent.putExtra("extra_title", mShowTitle)
            intent.putExtra("extra_bottom_text", mShowBottomText)
            intent.putExtra("extra_data_list", mChooseList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private var title : String? = null

    private var bottomText : String? = null

    private var chooseList : ArrayList<String>? = null

    /**
     * Picked entries; contains and remove rely on ResidentEntity equality.
     */
    private var selectedResidents = ArrayList<ResidentEntity>()
    override fun showBottomToolBar() = true

    override fun isShowSelectTip() = true

    override fun getAdapter(): OwnerHouseAdapter {
        return OwnerHouseAdapter()
    }

    override fun initValue() {
        super.initValue()
        // Each emission of house numbers goes to onResidentsLoaded.
        viewModel.ownerHouseNums.observe(this) {
            onResidentsLoaded(it)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        title = intent.getStringExtra("extra_title")
        bottomText = intent.getStringExtra("extra_bottom_text")
        chooseList = intent.getSerializableExtra("extra_data_list") as ArrayList<String>?
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)
        updateSelectionLabel()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Falls back to sure_btn_text when the caller passed no bottom text.
        bottomToolBar?.setBtnText(bottomText ?: getString(R.string.sure_btn_text), true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    override fun filterCondition(item: ResidentEntity, searchText: String): Boolean {
        // Matches against the community name joined to the full house number, so one search can
        // span both; e.g. "A" + "1-101" matches "A1".
        return with(item) { "$communityName$houseFullNum".contains(searchText) }
    }

    override fun clickChooseAllFn(chooseText: String) {
        // Selects all only when the current label is all_select; any other label clears the
        // selection.
        selectAll(chooseText == getString(R.string.all_select))
    }

    override fun onClickItemFn(item: ResidentEntity) {
        // Adds or removes by membership, then flips isCheck to match.
        if(!selectedResidents.contains(item)){
            selectedResidents.add(item)
        }else{
            selectedResidents.remove(item)
        }
        item.isCheck = !item.isCheck
        notifyItemDataFn(item)
        updateSelectionLabel()
    }

    override fun getData() {
        super.getData()
        viewModel.loadOwnerHouseNums()
    }

    private fun clickSureFn() {
        // Entries keep list order and may be null when a resident has no houseNumId.
        val houseNumIds = ArrayList<String?>()
        selectedResidents.forEach {
            houseNumIds.add(it.houseNumId)
        }
        intent.putExtra("extra_data_list",houseNumIds)
        setResult(Activity.RESULT_OK,intent)
        AppManager.instance().removeActivity(this)
    }

    private fun onResidentsLoaded(list: ArrayList<ResidentEntity>) {
        // Pre-checking is skipped when no earlier choice was passed.
        if(chooseList != null) {
            for (resident in list) {
                if (chooseList?.contains(resident.houseNumId) == true) {
                    resident.isCheck = true
                    selectedResidents.add(resident)
                }
            }
        }
        setLoadDataResultFn(list)
        updateSelectionLabel()
    }


    /**
     * Clearing first means select-all never leaves duplicates in selectedResidents.
     */
    private fun selectAll(isCheck : Boolean) {
        selectedResidents.clear()
        mDataList.forEach {
            it.isCheck = isCheck
        }
        if (isCheck) selectedResidents.addAll(mDataList)
        mAdapter.notifyDataSetChanged()
        updateSelectionLabel()
    }

    private fun updateSelectionLabel() {
        setSelectLabelText("已选：房间${selectedResidents.size}")
        // The select-all label is set only when rows exist; e.g. 3 of 3 selected shows
        // all_select_cancel, 2 of 3 shows all_select.
        if(mDataList.size > 0){
            val selectText = getString(if (selectedResidents.size == mDataList.size)R.string.all_select_cancel else R.string.all_select)
            setChooseAllText(selectText)
        }
    }

    override fun isUseFindFunc() = true
}
