/*
 * Hosts a form-entry screen for a community entity that arrives in the launching intent under
 * "extra_data_model". getIntentData stores the entity, and the formula cell passes it on to
 * EditFormFormulaActivity. The bottom bar's save button runs warnIfEmptyInput, which checks the
 * number field. Launch the screen only through the companion helper, so that the extra the screen
 * reads is present.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityEditFormBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel

class EditFormActivity : BaseVmBindActivity<ActivityEditFormBinding, PropertyViewModel>() {

    companion object {
        const val REQUEST_CODE = 20421
        /**
         * Starts the screen for a result, putting the entity under the key that getIntentData
         * reads back, so the key strings must stay identical.
         */
        fun startActivityForResult(activity: Activity, communityBody: CommunityEntity) {
            val intent = Intent(activity, EditFormActivity::class.java)
            intent.putExtra("extra_data_model", communityBody)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Assigned in getIntentData. The formula-cell click reads it, and it throws if read before
     * that assignment.
     */
    private lateinit var mCommunityBody: CommunityEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_form
    }

    override fun getVModel() = PropertyViewModel::class.java


    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        setHeadTitle(R.string.add_form_text)
    }

    /**
     * Shows a warning toast when the number field is null or empty. The toast text is a format
     * resource filled with the field's own label, so the message follows any change to the label.
     */
    private fun warnIfEmptyInput() {
        if (b.editFormNum.getEditTextContent()
                .isNullOrEmpty()
        ) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format, b.editFormNum.getLabelText()
                )
            )
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellFormula.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                EditFormFormulaActivity.startActivityForResult(
                    this@EditFormActivity, mCommunityBody
                )
            }
        })

        // The toolbar is nullable and this listener is attached only when the base class has
        // created it.
        bottomToolBar?.let {
            it.setBtnActionListener {
                warnIfEmptyInput()
            }
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // showBottomToolBar returns true below, which should make the toolbar exist when this
        // runs.
        bottomToolBar?.setBtnText(R.string.save_form_text, true)
    }

    override fun showBottomToolBar() = true


    override fun getIntentData() {
        super.getIntentData()
        // The cast throws when the extra is absent or of another type, so every caller must pass a
        // CommunityEntity.
        mCommunityBody =
            intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }
}
