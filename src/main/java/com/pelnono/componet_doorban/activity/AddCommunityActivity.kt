/*
 * Collects the fields for a new community on one screen and hands them to the next setup step.
 * Each cell click opens a text editor, a map picker or a contact picker, or it shows a bottom
 * dialog. The answers come back through onActivityResult or the dialog callback. They are written
 * into the shared communityParams object, and the cell text is updated to match. The bottom button
 * checks name, address and owner before passing communityParams on to CommunityStructureActivity,
 * and a later OK result under request code 11115 is passed back to this screen's caller.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityAddCommunityBinding
import com.pelnono.componet_doorban.model.param.AddCommunityParams
import com.pelnono.location.model.LocationModel
import com.pelnono.location.ui.MapLocationActivity
import com.pelnono.user.model.ContactEntity
import com.alibaba.android.arouter.launcher.ARouter

class AddCommunityActivity : BaseBindActivity<ActivityAddCommunityBinding>() {
    /**
     * Single mutable holder that the result handlers and the type dialog fill in piece by piece;
     * clickSureFn reads it for validation and passes it on whole.
     */
    private var communityParams = AddCommunityParams()

    override fun getLayoutId(): Int = R.layout.activity_add_community
    override fun showBottomToolBar(): Boolean = true

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellAddCommunityName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                editCellText(v as CommonCellRowView)
            }
        })
        b.cellAddCommunityAddress.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                MapLocationActivity.startActivityForResult(this@AddCommunityActivity)
            }
        })
        // The request code 87 given to navigation is the value onActivityResult matches to route
        // the picked contacts to setHeadFromContact; the from extra carries the same 87.
        b.cellAddDirectorName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                //通讯录选择
                ARouter.getInstance().build("/app/SelectGroupByEnterprise")
                    .withInt("departmentId", 0)
                    .withBoolean("isShowSelf", true)
                    .withBoolean("isShowSelectAll", false)
                    .withInt("from", 87)
                    .navigation(this@AddCommunityActivity, 87)
            }
        })
        b.cellAddCommunityType.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showTypeDialog()
            }
        })

        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_community)
        bottomToolBar?.setBtnText(R.string.app_next_step, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code, so each cell keeps its
        // previous value.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //选择所有者/负责人
                87 -> {
                    setHeadFromContact(data)
                }
                //输入小区名称
                2146 -> {
                    setCommunityNameFromResult(data)
                }
                //选择小区地址
                10721 -> {
                    setLocationFromResult(data)
                }
                // Passes the returned Intent through unchanged as this screen's own OK result,
                // then removes this activity through AppManager.
                11115 -> {
                    setResult(Activity.RESULT_OK, data)
                    AppManager.instance().removeActivity(this)
                    ToastUtils.success(R.string.add_community_success_tip)
                }
            }
        }
    }

    /**
     * Builds two address parts from the picked location, for example province A, city B, district
     * C, address D and aoiName E give communityAddr ABC, detailAddress DE and a cell text of
     * ABCDE.
     */
    private fun setLocationFromResult(data: Intent?) {
        data?.getSerializableExtra("extra_data_model")?.let {
            //MapLocationActivity的结果返回
            with(it as LocationModel) {
                communityParams.provinceName = it.province
                communityParams.cityName = it.city
                communityParams.regionCode = it.cityCode
                communityParams.regionName = it.district
                communityParams.latitude = it.latitude.toString()
                communityParams.longitude = it.longitude.toString()
                communityParams.detailAddress = "${it.address}${it.aoiName}"
                // communityAddr is the only address field clickSureFn checks, so until a location
                // comes back the next step stays blocked.
                communityParams.communityAddr = "${communityParams.provinceName}${communityParams.cityName}${communityParams.regionName}"
                b.cellAddCommunityAddress.styleText = "${communityParams.communityAddr}${communityParams.detailAddress}"
            }
        }
    }


    /**
     * A result without the extra stores null, which clickSureFn later treats as a missing name.
     */
    private fun setCommunityNameFromResult(data: Intent?) {
        val newContent = data?.getStringExtra("extra_content")
        communityParams.communityName = newContent
        b.cellAddCommunityName.setStyleText(newContent)
    }

    /**
     * Only the first picked contact is used for both the owner name and managerHgId; an empty list
     * leaves the previous owner untouched.
     */
    private fun setHeadFromContact(data: Intent?) {
        if (data == null) {
            return
        }
        val contactList = data.getSerializableExtra("data") as ArrayList<ContactEntity>
        if (contactList.isNullOrEmpty()) {
            return
        }
        communityParams.headName = contactList[0].name
        communityParams.managerHgId = contactList[0].id
        b.cellAddDirectorName.setStyleText(communityParams.headName)
    }

    /**
     * Supplies the current value to prefill the editor; any cell other than name or owner gets an
     * empty string.
     */
    private fun getFieldValue(viewId: Int): String? {
        return when (viewId) {
            R.id.cell_add_community_name -> {
                //小区名称
                communityParams.communityName
            }

            R.id.cell_add_director_name -> {
                //所有者/负责人
                communityParams.headName
            }

            else -> ""
        }
    }

    /**
     * Opens the shared text editor titled with the cell's label, limited to 50 characters and
     * prefilled with the current value; the entered text comes back through onActivityResult.
     */
    private fun editCellText(cellView: CommonCellRowView) {
        val textFilter = EditTextFilter().apply {
            maxLength = 50
            title = cellView.labelText
            hint = getString(R.string.input_edit_format, this.title)
            inputFilterTip = getString(R.string.nickname_input_tip)
            inputText = getFieldValue(cellView.id)
        }
        CommonEditTextActivity.startActivity(this, textFilter)
    }

    /**
     * Maps a stored type index to its label: 1 gives school, 2 gives enterprise, and anything
     * else, including 0, gives community.
     */
    private fun getTypeText(index: Int): String {
        return when (index) {
            1 -> {
                getString(R.string.community_type_school)
            }
            2 -> {
                getString(R.string.community_type_enterprise)

            }
            else -> {
                getString(R.string.community_type_community)
            }
        }
    }

    /**
     * Offers indexes 0 and 1 only, so the stored type is 0 with the community label or 1 with the
     * school label; the picked index is saved and its label shown in the cell.
     */
    private fun showTypeDialog() {
        PopBottomActionDialog(
            this,
            b.cellAddCommunityType.labelText,
            arrayListOf(
                BottomActionItemModel(getTypeText(0), 0),
                BottomActionItemModel(getTypeText(1), 1),
            )
        ) {
            //类型
            communityParams.type = it
            b.cellAddCommunityType.styleText = getTypeText(it)
        }.showAtBottom(window.decorView)
    }

    companion object {
        const val REQUEST_CODE = 10601
        /**
         * The caller receives this screen's result under requestCode, which defaults to 10601.
         */
        fun startActivity(activity: Activity, requestCode: Int = REQUEST_CODE) {
            activity.startActivityForResult(Intent(activity, AddCommunityActivity::class.java), requestCode)
        }
    }

    /**
     * Checks name, then address, then owner; the first empty one shows a warning naming that cell
     * and stops, so the later checks never run.
     */
    private fun clickSureFn() {

        if (communityParams.communityName.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellAddCommunityName.labelText))
            return
        }
        if (communityParams.communityAddr.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellAddCommunityAddress.labelText))
            return
        }
        // 资质和营业执照使用固定值
        communityParams.qualification = "123"
        communityParams.businessLicense = "123"
        if (communityParams.headName.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellAddDirectorName.labelText))
            return
        }

        CommunityStructureActivity.startActivity(this, communityParams)
    }
}
