/*
 * Builds an AddCommunityParams from three picker screens, submits it as a new check-in point and
 * returns the created CommunityEntity to the caller. Each cell opens another screen, and
 * onActivityResult routes each result by request code: 87 comes from the contact picker, 2146
 * carries the typed name and 10721 comes from the map. The bottom button validates the director
 * and the name, then calls viewModel.addCommunity. The observer on getAddCommunityData puts the
 * result into this activity's intent, sets RESULT_OK and removes the activity through AppManager.
 * addCommunityParams is the one mutable state that every step writes.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityAddCheckInBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.param.AddCommunityParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.location.model.LocationModel
import com.pelnono.location.ui.MapLocationActivity
import com.pelnono.user.model.ContactEntity
import com.alibaba.android.arouter.launcher.ARouter
import com.yh.app_core.log.Logger

/**
 * 添加巡查点
 */
class AddCheckInPointActivity  : BaseVmBindActivity<ActivityAddCheckInBinding, PropertyViewModel>() {

    /**
     * All result handlers write into this object, and clickSureFn submits it as it stands.
     */
    private var addCommunityParams = AddCommunityParams()

    companion object {

        // This is the request code under which the launching activity receives the CommunityEntity
        // set by returnCommunityResult.
        const val REQUEST_CODE = 25019

        fun startActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, AddCheckInPointActivity::class.java), REQUEST_CODE)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_check_in
    }

    override fun initValue() {
        super.initValue()
        viewModel.getAddCommunityData().observe(this) {
            returnCommunityResult(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_check_point_title)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_create_text, true)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellCheckInDirectorName.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(view: View) {
                view as CommonCellRowView
                // The request code 87 passed to navigation must match the 87 branch in
                // onActivityResult, which reads the selection back as a contact list.
                ARouter.getInstance()
                    .build("/app/SelectGroupByEnterprise")
                    .withInt("departmentId", 0)
                    .withBoolean("isShowSelf", true)
                    .withBoolean("isShowSelectAll", false)
                    .withInt("from", 87)
                    .navigation(this@AddCheckInPointActivity, 87)
            }
        })

        b.cellCheckInPointName.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(view: View) {
                view as CommonCellRowView
                // inputText is prefilled with the current name, so reopening the editor shows the
                // previous entry, and input is capped at 50 characters.
                val editTextFilter = EditTextFilter().apply {
                    maxLength = 50
                    title = view.getLabelText()
                    hint = getString(R.string.input_edit_format, title)
                    inputFilterTip = getString(R.string.nickname_input_tip)
                    inputText = addCommunityParams.communityName
                }
                CommonEditTextActivity.startActivity(this@AddCheckInPointActivity, editTextFilter)
            }
        })

        b.cellCheckInAddress.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(view: View) {
                view as CommonCellRowView
                MapLocationActivity.startActivityForResult(this@AddCheckInPointActivity)
            }
        })

        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    /**
     * Only the first selected contact is used: its name fills headName and the cell, and its id
     * fills managerHgId. A null intent or an empty list leaves the fields as they were.
     */
    private fun handleContactResult(data: Intent?) {
        data ?: return
        val contactList =
            data.getSerializableExtra("data") as ArrayList<ContactEntity>
        if (contactList.isEmpty()) return
        val contactEntity = contactList[0]
        addCommunityParams.headName = contactEntity.name
        addCommunityParams.managerHgId = contactEntity.id
        b.cellCheckInDirectorName.setStyleText(addCommunityParams.headName)
    }

    /**
     * The activity's own launching intent is reused as the result carrier, under the same
     * "extra_data_model" key, before the activity is closed through AppManager.
     */
    private fun returnCommunityResult(communityEntity: CommunityEntity?) {
        intent.putExtra("extra_data_model", communityEntity)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    /**
     * The checks read the cells' displayed text, which the result handlers set alongside the
     * params. Only the director and the point name are checked, and type is fixed to 1000 before
     * submission.
     */
    private fun clickSureFn() {
        if (TextUtils.isEmpty(b.cellCheckInDirectorName.getStyleText())) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_check_format,
                    b.cellCheckInDirectorName.getLabelText()
                )
            )
            return
        }
        if (TextUtils.isEmpty(b.cellCheckInPointName.getStyleText())) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format,
                    b.cellCheckInPointName.getLabelText()
                )
            )
            return
        }
        addCommunityParams.type = 1000
        viewModel.addCommunity(addCommunityParams)
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns here without touching addCommunityParams, so earlier
        // values stay in place.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            87 -> {
                handleContactResult(data)
            }
            2146 -> {
                val content = data?.getStringExtra("extra_content")
                addCommunityParams.communityName = content
                b.cellCheckInPointName.setStyleText(addCommunityParams.communityName)
            }
            10721 -> {
                val locationModel =
                    data?.getSerializableExtra("extra_data_model") as LocationModel?
                Logger.log("sgl", locationModel?.toString())
                if (locationModel != null) {
                    addCommunityParams.provinceName = locationModel.province
                    addCommunityParams.cityName = locationModel.city
                    // regionCode is filled from the location's cityCode, while regionName comes
                    // from district.
                    addCommunityParams.regionCode = locationModel.cityCode
                    addCommunityParams.regionName = locationModel.district
                    addCommunityParams.latitude = "${locationModel.latitude}"
                    addCommunityParams.longitude = "${locationModel.longitude}"
                    // The parts are joined with no separator, so province P, city C and district D
                    // give "PCD". The cell then shows that text followed by the address and
                    // aoiName.
                    addCommunityParams.communityAddr =
                        addCommunityParams.provinceName + addCommunityParams.cityName + addCommunityParams.regionName
                    addCommunityParams.detailAddress =
                        "${locationModel.address}${locationModel.aoiName}"
                    b.cellCheckInAddress.setStyleText(
                        "${addCommunityParams.communityAddr}${addCommunityParams.detailAddress}"
                    )
                }
            }
        }
    }
}
