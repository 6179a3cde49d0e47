/*
 * Shows a form for adding or editing a BillVariableEntity, and picks the mode by whether the
 * launching intent carries an "extra_data_model" extra. getIntentData sets variableBody and
 * isNewVariable, and the title, bottom toolbar, default unit and save path all read them. getData
 * asks the PropertyViewModel for the unit list, and its observer applies a default unit. The unit
 * cell opens ChooseBillUnitListActivity, whose pick comes back through onActivityResult. Add,
 * update and delete go to the view model, and each of its success signals sets RESULT_OK and
 * removes this activity via AppManager.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityEditUserVariableBinding
import com.pelnono.componet_doorban.model.entity.BillUnitEntity
import com.pelnono.componet_doorban.model.entity.BillVariableEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel

class EditUserVariableActivity : BaseVmBindActivity<ActivityEditUserVariableBinding, PropertyViewModel>() {

    /**
     * The view model's unit list replaces this whole list, which is then handed to the unit
     * chooser.
     */
    private var unitList = ArrayList<BillUnitEntity>()

    /**
     * lateinit, so any read before getIntentData assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var variableBody: BillVariableEntity
    /**
     * False means edit mode: the delete entry is shown and saving calls updateVariable instead of
     * addVariable.
     */
    private var isNewVariable = true

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_variable

    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title is correct only if getIntentData has already set isNewVariable.
        setHeadTitle(if (isNewVariable) {
            getString(R.string.add_charge_variable_text)
        } else {
            getString(R.string.modify_charge_variable_text)
        })
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        val bottomToolbar: ArrayList<BottomMenuEntity> = ArrayList()
        // The menu list stays empty when adding, so a new variable gets no delete entry.
        if (!isNewVariable) {
            //非新增
            bottomToolbar.add(BottomMenuEntity(R.string.iconfont_delete, R.string.del_variable_text, R.styleable.app_color_attrs_deleteHintColor))
        }
        bottomToolBar?.setBottomMenus(bottomToolbar)
        // The second argument is true only for a new variable, when the menu list is empty.
        bottomToolBar?.setBtnText(R.string.btn_save, bottomToolbar.isEmpty())
    }

    override fun initValue() {
        super.initValue()

        b.cellChargeName.setEditText(variableBody.name)
        viewModel.addSuccess().observe(this) {
            finishWithSuccess(R.string.add_charge_variable_success)
        }
        viewModel.operateSuccess().observe(this) {
            finishWithSuccess(R.string.operate_success)
        }
        viewModel.updateSuccess().observe(this) {
            finishWithSuccess(R.string.update_charge_variable_success)
        }
        viewModel.unitListData().observe(this) {
            unitList = it
            if (unitList.isNotEmpty()) {
                // In add mode the first unit becomes the default. In edit mode only the unit equal
                // to variableBody.unit is applied, and if none matches, the stored unit is left as
                // it is.
                val unit = unitList.firstOrNull {
                    if (isNewVariable) {
                        true
                    } else {
                        it.unit == variableBody.unit
                    }
                }
                if (unit != null) {
                    applyUnit(unit)
                }
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()

        // Only the extra's presence decides the mode, not its content.
        if (intent.hasExtra("extra_data_model")) {
            variableBody = intent.getSerializableExtra("extra_data_model") as BillVariableEntity
            isNewVariable = false
        } else {
            isNewVariable = true
            variableBody = BillVariableEntity()
            // A new variable starts with type 0, and communityId may be null because the launcher
            // accepts a null id.
            variableBody.variableType = 0
            variableBody.communityId = intent.getStringExtra("extra_community_id")
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.cellChargeUnit.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val chargeTimesCell = v as CommonCellRowView
                // The chosen unit comes back through onActivityResult.
                ChooseBillUnitListActivity.startActivityForResult(this@EditUserVariableActivity, variableBody.unit, unitList)
            }
        })

        // Any item click deletes, because the delete entry is the only item ever added.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            viewModel.deleteVariable(this, variableBody)
        }
        bottomToolBar?.setBtnActionListener {
            saveVariable()
        }
    }

    override fun getData() {
        super.getData()
        // The result reaches the unitListData observer registered in initValue.
        viewModel.loadUnitList()
    }

    /**
     * 保存变量
     */
    private fun saveVariable() {
        // A null or empty name stops the save, and the warning includes the cell's label.
        if (b.cellChargeName.getEditTextContent().isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellChargeName.labelText))
            return
        }

        variableBody.name = b.cellChargeName.getEditTextContent()

        if (isNewVariable) {
            viewModel.addVariable(variableBody)
        } else {
            viewModel.updateVariable(variableBody)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // Only this request code is handled, and other codes or non-OK results are
                // ignored.
                20412 -> {
                    val mUnit = data?.getSerializableExtra("extra_data_model") as BillUnitEntity
                    applyUnit(mUnit)
                }
            }
        }
    }

    /**
     * 采用计费单位
     */
    private fun applyUnit(billUnitEntity: BillUnitEntity) {
        // Copies both code and description, so the entity and the cell text stay in step.
        variableBody.unit = billUnitEntity.unit
        variableBody.unitDesc = billUnitEntity.desc
        b.cellChargeUnit.setStyleText(variableBody.unitDesc)
    }

    /**
     * 完成当前页面
     */
    private fun finishWithSuccess(tipMsg: Int) {
        // Returns the launching intent itself as the result data.
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(tipMsg)
    }

    companion object {

        const val REQUEST_CODE = 0x4FCB
        /**
         * Passing a null variableBody opens add mode, and passing an entity opens edit mode.
         */
        fun startActivityForResult(activity: Activity, communityId: String?, variableBody: BillVariableEntity?) {
            val intent = Intent(activity, EditUserVariableActivity::class.java).apply {
                putExtra("extra_community_id", communityId)
                if (null != variableBody) {
                    putExtra("extra_data_model", variableBody)
                }
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
