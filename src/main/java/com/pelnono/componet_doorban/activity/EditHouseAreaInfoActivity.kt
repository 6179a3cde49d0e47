/*
 * Lets the user edit the area of one house entity and send it to PropertyViewModel. getIntentData
 * reads the entity, and initView then shows its num as the title and its area in the input cell.
 * The confirm button writes the typed area onto the entity and asks the view model to update it by
 * id. When updateHouseAreaResult emits, the modified entity is returned to the caller as
 * RESULT_OK.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityEditHouseAreaBinding
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel

/**
 * 户設面积信息
 */
class EditHouseAreaInfoActivity :
    BaseVmBindActivity<ActivityEditHouseAreaBinding, PropertyViewModel>() {

    /**
     * Reuses the "extra_data_model" key, which is also the key the result carries the entity back
     * under.
     */
    companion object {
        const val REQUEST_CODE = 20321
        fun startActivityForResult(activity: Activity, houseNumBody: HouseNumEntity) {
            val intent = Intent(activity, EditHouseAreaInfoActivity::class.java)
            intent.putExtra("extra_data_model", houseNumBody)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var houseNumBody: HouseNumEntity

    override fun getLayoutId() = R.layout.activity_edit_house_area

    override fun getVModel() = PropertyViewModel::class.java

    /**
     * Reads houseNumBody, so getIntentData must already have assigned it, or this throws.
     */
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        setHeadTitle(houseNumBody.num)
        b.cellHouseArea.setEditText(houseNumBody.area)
        b.cellHouseArea.setIconRightToText(
            R.string.square_meter_text,
            com.pelnono.base.R.styleable.HugouTextSize_H6
        )
        // Number input with decimal and sign flags accepts values such as "-12.5" as well as whole
        // numbers.
        b.cellHouseArea.setEditInputType(
            InputType.TYPE_CLASS_NUMBER
                    or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    or InputType.TYPE_NUMBER_FLAG_SIGNED
        )
    }

    override fun initValue() {
        super.initValue()
        viewModel.updateHouseAreaResult().observe(this) {
            // The area was set on the entity in clickSureFn from the value that was sent.
            // The updated entity is written back under the same key on the launching intent, which
            // is returned as the result.
            intent.putExtra("extra_data_model", houseNumBody)
            setResult(RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
            ToastUtils.success(R.string.operate_success)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun showBottomToolBar() = true

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    /**
     * The entity is changed before the server answers. It reaches the caller only when
     * updateHouseAreaResult emits. The text is sent exactly as typed, so an empty field sends an
     * empty area.
     */
    private fun clickSureFn() {
        val area = b.cellHouseArea.getEditTextContent()
        houseNumBody.area = area
        viewModel.updateHouseArea(houseNumBody.id, area)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws when the extra is absent or of another type, so callers must use the
        // companion helper.
        houseNumBody =
            intent.getSerializableExtra("extra_data_model") as HouseNumEntity
    }
}
