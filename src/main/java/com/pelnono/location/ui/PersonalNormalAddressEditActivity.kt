/*
 * Edits one user address and hands it back to the screen that opened it. launch puts an add/modify
 * flag and an optional address into the intent, and getIntentData reads them back. initView then
 * picks the title and fills the form. Tapping the area row opens SearchAddressActivity with from
 * 71; its picked location replaces the address, and only the point and area on the form are
 * refreshed. Save checks the form, copies name, mobile and detail into the address and passes it
 * to the view model. When the view model publishes the saved address, the screen returns it under
 * "data" with RESULT_OK and closes.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.location.R
import com.pelnono.location.databinding.ActivityEditAddressBinding
import com.pelnono.location.viewmodel.PersonalNormalAddressEditViewModel
import com.pelnono.user.model.entity.UserAddresss

class PersonalNormalAddressEditActivity : BaseBindActivity<ActivityEditAddressBinding>() {

    /**
     * These keys are also used by getIntentData to read the extras back, so the sending and
     * receiving sides stay in step only through these getters.
     */
    companion object EditLauncher {
        private var isAddKey = "ISADD";
        private var dataKey = "DATA"

        fun getDataKey() = dataKey
        fun getIsAddKey() = isAddKey

        fun launch(context: Activity, isAdd: Boolean, data: UserAddresss?, requestCode: Int) {
            val it = Intent(context, PersonalNormalAddressEditActivity::class.java)
            it.putExtra(getIsAddKey(), isAdd)
            it.putExtra(getDataKey(), data)
            context.startActivityForResult(it, requestCode)
        }
    }


    private lateinit var viewModel: PersonalNormalAddressEditViewModel
    private var isAdd = false
    private var address: UserAddresss? = null

    override fun getLayoutId(): Int = R.layout.activity_edit_address

    /**
     * This must run before initView, which branches on isAdd and fills the form from address. If
     * the extras are absent, address stays null and isAdd stays false.
     */
    override fun getIntentData() {
        super.getIntentData()
        address = intent.getParcelableExtra(getDataKey())
        isAdd = intent.getBooleanExtra(getIsAddKey(), false)
    }

    override fun initView() {
        super.initView()
        if (isAdd) {
            setHeadTitle(R.string.add_address_title)
        } else {
            setHeadTitle(R.string.modify_address_title)
        }

        b.map.invisible()
        fillData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With from 71, the search screen answers with a new address object under "data", and that
        // object replaces the one being edited. fillData(true) then refreshes only point and area,
        // so the name, mobile and detail already in the form are kept and are written into the new
        // object on save.
        if (requestCode == SearchAddressActivity.REQUESTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                address = data!!.getParcelableExtra("data")
                fillData(true)
            }
        }
    }

    /**
     * With fromMap false, all five fields are filled; with true, only point and area are. When
     * address is null, nothing is filled, and the error text is shown instead of the
     * current-address row.
     */
    private fun fillData(fromMap: Boolean) {
        address?.also {
            setPoint(address!!.point)
            setArea(address!!.fullArea)
            if (!fromMap) {
                setName(it.name)
                setMobile(it.mobile)
                setDetail(it.detail)
            }
        }
        setPointCurAddress(address != null)
    }

    private fun saveAddress() {
        // An empty mobile is accepted; only a non-empty one has to pass isPhoneNum.
        val mobile = b.etMobileNum.text.toString()
        if (!TextUtils.isEmpty(mobile) && !mobile.isPhoneNum()) {
            SnackBarUtils.showSnackBarRes3(R.string.error_phone_number_hint)
            return
        }

        // Saving is blocked only when both the point name and the area are empty; either one alone
        // is enough.
        if (TextUtils.isEmpty(b.tvEditAddressPointName.text) && TextUtils.isEmpty(b.tvEditAddressPointArea.text)) {
            SnackBarUtils.showSnackBar4(getString(R.string.fill_in_the_area))
            return
        }

        // The typed values are written into the existing address object before it goes to the view
        // model, so point, area and coordinates keep whatever the last search or the launch extras
        // set.
        address!!.name = b.etMobileName.text.toString()
        address!!.mobile = b.etMobileNum.text.toString()
        address!!.detail = b.etAddressDetail.text.toString()
        viewModel.saveAddress(address!!)
    }

    private fun setDetail(detail: String?) {
        b.etAddressDetail.setText(detail)
    }

    private fun setMobile(mobile: String?) {
        b.etMobileNum.setText(mobile)
    }

    private fun setArea(area: String?) {
        b.tvEditAddressPointArea.setText(area)
    }

    private fun setPoint(point: String?) {
        b.tvEditAddressPointName.setText(point)
    }

    private fun setName(name: String?) {
        b.etMobileName.setText(name)
    }

    private fun setPointCurAddress(isShow: Boolean) {
        b.llCurAddressContainer.visibleOrGone(isShow)
        b.tvEditCurAddressError.visibleOrGone(!isShow)
    }

    private val clickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(it: View) {
            when (it.id) {
                R.id.tv_edit_address_save -> saveAddress()
                // 71 is the from value that makes the search screen return its pick directly. The
                // reply still arrives in onActivityResult under SearchAddressActivity.REQUESTCODE,
                // not under 71.
                R.id.ll_address_container -> SearchAddressActivity.launch(context as Activity, 71)
            }
        }
    }

    override fun bindEventListener() {
        clickListener.setViews(
                b.tvEditAddressSave, b.llAddressContainer
        )
    }

    override fun getData() {
        super.getData()
        // viewModel is created here and used by saveAddress, so the save click relies on getData
        // having already run.
        viewModel = ViewModelProviders.of(this).get(PersonalNormalAddressEditViewModel::class.java)
        viewModel.address.observe(this, object : Observer<UserAddresss> {
            override fun onChanged(t: UserAddresss) {
                // The launching intent is reused as the result, so it still carries the launch
                // extras alongside the saved address under "data".
                val data = intent
                data.putExtra("data", t)
                setResult(RESULT_OK, data)
                finish()
            }

        })
    }
}
