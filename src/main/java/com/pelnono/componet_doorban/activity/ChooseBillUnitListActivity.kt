/*
 * A screen for picking one bill unit from a list handed in through the launching intent, with a
 * save button in the bottom toolbar. The list and the previously chosen unit value arrive as
 * extras, and the matching entry, if any, is pre-selected in the adapter. Each tap on a row
 * replaces the selection and redraws the list. Saving returns the selected entity in the starting
 * intent with RESULT_OK, or shows a warning toast if nothing is selected.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ChooseBillUnitAdapter
import com.pelnono.componet_doorban.model.entity.BillUnitEntity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChooseBillUnitListActivity : Hilt_ChooseBillUnitListActivity<LayoutRecyclerviewBinding>() {
    private var billUnits: ArrayList<BillUnitEntity> = ArrayList<BillUnitEntity>()
    private var chooseFlag = 0
    @Inject
    lateinit var adapter: ChooseBillUnitAdapter
    private var selectedUnit: BillUnitEntity? = null
    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView
    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getIntentData() {
        super.getIntentData()
        // Keeps the default of 0 when the launcher did not supply "isChooseFn".
        chooseFlag = getIntent().getIntExtra("isChooseFn", chooseFlag)
        billUnits =
            intent.getSerializableExtra("extra_data_list") as ArrayList<BillUnitEntity>
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.charge_unit_text)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        // The double negation reduces to billUnits.isEmpty(), so the flag passed is true exactly
        // when there is nothing to show.
        setEmptyView(mEmptyView, !billUnits.isEmpty().not())
        // The first entry whose unit equals the passed-in value becomes the initial selection;
        // with no match the adapter gets -1 and selectedUnit stays null, so saving without a tap
        // only warns.
        selectedUnit = billUnits.firstOrNull { it.unit == chooseFlag }
        adapter.setSelectedUnit(selectedUnit?.unit ?: -1)
        init(mRlvView, adapter)
        adapter.setData(billUnits)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setItemClickListener { view, model, position ->
            selectedUnit = model
            adapter.setSelectedUnit(model.unit)
            // A full refresh is used so the row that was previously selected is redrawn as well as
            // the tapped one.
            adapter.notifyDataSetChanged()
        }
        bottomToolBar?.setBtnActionListener { confirmSelection() }
    }

    private fun confirmSelection() {
        if (selectedUnit == null) {
            ToastUtils.warn(R.string.empty_choose_bill_cell_tip)
        } else {
            // The result is built on the intent this activity was started with, so it still
            // carries the original list and flag extras next to "extra_data_model".
            intent.putExtra("extra_data_model", selectedUnit)
            setResult(RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    companion object {
        /**
         * Callers match onActivityResult against this code to read "extra_data_model".
         */
        const val REQUEST_CODE = 0x4FBC
        fun startActivityForResult(
            activity: Activity,
            pickUnit: Int,
            billUnitList: ArrayList<BillUnitEntity>
        ) {
            val intent = Intent(activity, ChooseBillUnitListActivity::class.java)
            intent.putExtra("isChooseFn", pickUnit)
            intent.putExtra("extra_data_list", billUnitList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
