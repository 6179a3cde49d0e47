/*
 * Lists a community's billing formulas and lets the user add, edit or delete one, or run a bill
 * calculation with it. The community arrives in the intent, and getData uses its id to ask
 * PropertyViewModel for the list. The observers registered in initValue feed the loaded list and
 * delete results back into the adapter. Tapping a row stores that formula in mClickItemBody and
 * opens an action menu. Every later step (edit result, delete, calculation) acts on that stored
 * formula, and results from the edit and house-picking screens return through onActivityResult.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.FormulaListAdapter
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.FormulaEntity
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.model.param.CalculateBillParams
import com.pelnono.componet_doorban.model.param.VariableParam
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import javax.inject.Inject
import com.yh.app_core.log.Logger

class FormulaListActivity : Hilt_FormulaListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    @Inject
    lateinit var adapter: FormulaListAdapter
    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView
    /**
     * The formula last tapped. It is lateinit, so any path that reads it before a tap throws.
     * After an edit it is replaced by the returned entity.
     */
    private lateinit var mClickItemBody: FormulaEntity
    /**
     * Set in getIntentData. getData and every screen launch read it, so getIntentData must run
     * before them.
     */
    private lateinit var mCommunityBody: CommunityEntity

    companion object {

        fun startActivity(activity: Activity, mCommunityBody: CommunityEntity) {
            val intent = Intent(activity, FormulaListActivity::class.java)
            // The key must match the one getIntentData reads back.
            intent.putExtra("extra_data_model", mCommunityBody)
            activity.startActivity(intent)
        }
    }

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.various_charge_calculate_formulate_text)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView = findViewById(R.id.baseRecyclerView)
        setEmptyView(mEmptyView, false)
        mRlvView.init(adapter)
    }

    override fun getData() {
        super.getData()
        viewModel.loadFormulaList(mCommunityBody.id)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or is not a CommunityEntity.
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setOnClickAction {
            mClickItemBody = it
            showOperateMenu()
        }

        // The only menu set in initBottomToolBar is "add", so any toolbar click opens the editor
        // without a formula.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            EditFormulaActivity.startActivityForResult(this, mCommunityBody)
        }
    }

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(arrayListOf(BottomMenuEntity(R.string.iconfont_jiaohao, R.string.add_formula_text)))
    }

    override fun initValue() {
        super.initValue()
        viewModel.deleteFormulaLiveData().observe(this, {
            handleDeleteResult(it)
        })

        viewModel.formulaListLiveData().observe(this, {
            handleListResult(it)
        })
    }

    /**
     * 删除
     */
    private fun handleDeleteResult(isDelete: Boolean?) {
        // Finds the tapped formula with equals and removes it. It then rebinds rows from that
        // index onward so their positions stay current, and shows the empty view once the last one
        // is gone.
        var index = adapter.list.indexOf(mClickItemBody)
        adapter.notifyItemRemoved(index)
        adapter.list.remove(mClickItemBody)
        adapter.notifyItemRangeChanged(index,adapter.list.lastIndex)

        if (adapter.list.isNullOrEmpty()){
            setEmptyView(b.baseEmptyView,true)
        }
    }

    /**
     *计费公式
     */
    private fun handleListResult(list: ArrayList<FormulaEntity>?) {
        // list!! throws on null, so the isNullOrEmpty check below only ever sees an empty list.
        adapter.setData(list!!, false)
        setEmptyView(mEmptyView, list.isNullOrEmpty())
    }

    /**
     * 编辑,删除
     */
    private fun showOperateMenu() {
        val listData = arrayListOf<BottomActionItemModel>()
        listData.add(BottomActionItemModel(getString(R.string.edit), 0))
        // The second argument of each item is the value passed to the callback, and the when below
        // switches on it.
        listData.add(BottomActionItemModel(getString(R.string.delete), 1, 1))
        listData.add(BottomActionItemModel("计费公式计算", 2))
        val title = mClickItemBody.title ?: getString(R.string.operate)
        PopBottomActionDialog(this, title, listData) {
            when (it) {
                0 -> {
                    EditFormulaActivity.startActivityForResult(this, mCommunityBody, mClickItemBody)
                }
                1 -> {
                    viewModel.deleteFormula(this, mClickItemBody)
                }
                2 -> {
                    // Opens house selection with nothing preselected. The chosen houses return in
                    // onActivityResult and are billed with the formula still held in
                    // mClickItemBody.
                    ChooseHouseNumActivity.startActivityForResult(this, mCommunityBody.id, arrayListOf(), mCommunityBody.communityName)
                }
            }
        }.showAtBottom(window.decorView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled, so a cancelled screen leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                20424 -> {
                    handleFormulaResult(data)
                }
                20106 -> {
                    val list = data?.getSerializableExtra("extra_data_list") as ArrayList<HouseCellEntity>
                    // Collects each selected house cell's id in the order returned; ids may be
                    // null.
                    val linkIds = ArrayList<String?>()
                    list.forEach {
                        linkIds.add(it.id)
                    }
                    calculateBill(linkIds)
                }
            }
        }
    }

    /**
     * 获取选择的公式结果
     */
    private fun handleFormulaResult(data: Intent?) {

        val formulaEntity = data!!.getSerializableExtra("extra_data_model") as FormulaEntity
        // When the flag is absent it defaults to false, which is treated as an edit.
        val isAdd = data.getBooleanExtra("isAdd", false)

        if (isAdd) {//添加
            // A new formula is appended at the end. The empty view is hidden only if it was in the
            // NO_DATA state.
            adapter.list.add(formulaEntity)
            adapter.notifyItemInserted(adapter.list.lastIndex)
            if (b.baseEmptyView.state == EmptyView.Status.NO_DATA) {
                setEmptyView(b.baseEmptyView, false)
            }
        } else {//编辑
            // The edited formula replaces the tapped one at the same position, and mClickItemBody
            // then points at the new object.
            val index = adapter.list.indexOf(mClickItemBody)
            Logger.log("sgl", "index=====$index")
            mClickItemBody = formulaEntity
            adapter.list[index] = mClickItemBody
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * 计算计费
     * @param linkIds 选择的房产id列表
     */
    private fun calculateBill(linkIds: java.util.ArrayList<String?>) {
        val calculateParam = CalculateBillParams()
        calculateParam.linkIds = linkIds
        // The formula id becomes methodId. Only expressions with a non-null, non-empty linkId
        // become variables, each marked isLink. Example: linkIds "a", "" and null yield one
        // VariableParam with id "a".
        calculateParam.methodId = mClickItemBody.id
        val variableParams = arrayListOf<VariableParam>()
        val expressionDtoList = mClickItemBody.expressionDtos
        expressionDtoList.forEach {
            it.linkId?.let { linkId ->
                if (linkId.isNotEmpty()) {
                    val param = VariableParam()
                    param.id = it.linkId
                    param.isLink = true
                    variableParams.add(param)
                }
            }
        }

        calculateParam.variableParams = variableParams
        viewModel.calculateBill(calculateParam)
    }
}
