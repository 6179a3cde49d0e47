/*
 * Collects a new resident's details for one house number and submits them. Each cell opens an
 * editor screen, and onActivityResult copies the returned value into the shared params object and
 * the cell text. Saving first checks the name, then downloads the face module, then starts the
 * face check. When the face check returns, the face image is uploaded, and only then is
 * addResidentMember called. The addedResident observer ends the screen by returning the created
 * resident to the caller.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.CommonIdentifyActivity
import com.pelnono.common.ui.CommonEditPhoneActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityEditCheckInPersonBinding
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import com.pelnono.user.ui.CertificationFaceActivity

class EditCheckInPersonActivity :
    BaseVmBindActivity<ActivityEditCheckInPersonBinding, CommunityViewModel>() {

    companion object {
        /**
         * The caller compares this code in its own onActivityResult, and the result intent carries
         * the ResidentEntity under "extra_data_model".
         */
        const val REQUEST_CODE = 20520
        fun startActivityForResult(activity: Activity, houseNumBody: HouseNumEntity) {
            with(Intent(activity, EditCheckInPersonActivity::class.java)) {
                putExtra("extra_data_model", houseNumBody)
                activity.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }

    /**
     * Set in getIntentData. The non-null cast throws if the extra is missing or is not a
     * HouseNumEntity.
     */
    private lateinit var houseNumBody: HouseNumEntity

    /**
     * While true, initValue copies houseNumBody.id into params.houseNumId.
     */
    private var autoFillHouseNumId: Boolean = true

    /**
     * Holds every value gathered from the editor screens and is the object sent to
     * addResidentMember.
     */
    private val params: AddResidentParams = AddResidentParams()
    /**
     * The prefix and number are kept on the activity so the phone editor reopens with the last
     * entered values.
     */
    private var phonePre: String? = null
    private var phone: String? = null

    /**
     * A second view model, created through viewModels and used only for the face module download.
     */
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels<MediaFileDownloadViewModel>()

    override fun getVModel(): Class<CommunityViewModel> = CommunityViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_edit_check_in_person

    override fun getIntentData() {
        super.getIntentData()
        houseNumBody =
            intent.getSerializableExtra("extra_data_model") as HouseNumEntity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_member)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.save_and_input_face_text, true)
    }

    override fun initValue() {
        super.initValue()
        if (autoFillHouseNumId)
            // Relies on houseNumBody already having been read by getIntentData.
            params.houseNumId = houseNumBody.id
        viewModel.addedResident.observe(this) {
            finishWithResident(it)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.cellPersonName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                // This local params hides the field, so the field is reached through the
                // this@EditCheckInPersonActivity qualifier.
                val params = EditTextFilter()
                params.title = cell.labelText
                params.hint = cell.labelText
                params.inputText = this@EditCheckInPersonActivity.params.userName
                CommonEditTextActivity.startActivity(
                    this@EditCheckInPersonActivity,
                    params
                )
            }
        })

        b.cellPersonIdCard.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                val params = IdentifyModel()
                params.identifyType = 1
                params.showTitle = R.string.upload_id_card
                params.identifyTypeTip = R.string.identify_card_type_tip

                params.frontTip = R.string.identify_card_front_tip
                params.backTip = R.string.identify_card_back_tip

                // Prefills the identify screen with any front and back images stored earlier, so
                // sides already uploaded are shown again.
                params.frontIcon = this@EditCheckInPersonActivity.params.ownerIDCardFront
                params.backIcon = this@EditCheckInPersonActivity.params.ownerIDCardBack
                CommonIdentifyActivity.startActivityForResult(this@EditCheckInPersonActivity, params)
            }
        })

        b.cellPersonPhone.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                CommonEditPhoneActivity.startActivityForResult(
                    this@EditCheckInPersonActivity,
                    cell.labelText,
                    phonePre,
                    phone
                )
            }
        })

        bottomToolBar?.setBtnActionListener { clickSureFn() }
    }

    private fun clickSureFn() {
        // Only the name is required. The ID card and phone may still be empty when saving.
        if (params.userName.isNullOrEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format, b.cellPersonName.labelText
                )
            )
            return
        }
        // The face check is launched only from the callback that runs after the face module
        // download.
        mediaFileDownLoadViewModel.downloadModels(
            this, App.instance.getString(com.pelnono.audit.R.string.face_module), arrayListOf(
                ModelManager.face_module,
            )
        ) {
            CertificationFaceActivity.startActivityCheck(
                this,
                false
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not RESULT_OK, such as a cancelled editor, are ignored and params stays
        // unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                2146 -> {
                    // A null content clears both the stored name and the cell text.
                    val content = data?.getStringExtra("extra_content")
                    b.cellPersonName.setStyleText(content)
                    params.userName = content
                }

                10526 -> {
                    // A null entity sets both images to null, and the cell label then follows
                    // isAlreadyUploadIdCard.
                    val entity =
                        data?.getSerializableExtra("data") as IdentifyBackEntity?
                    params.ownerIDCardFront = entity?.frontIcon
                    params.ownerIDCardBack = entity?.backIcon
                    b.cellPersonIdCard.setStyleText(getString(if (params.isAlreadyUploadIdCard()) R.string.already_upload_tip else R.string.not_upload_empty_tip))
                }

                10524 -> {
                    // Both parts are stored for prefilling the editor next time, but only the
                    // number is copied into params.
                    this@EditCheckInPersonActivity.phonePre =
                        data?.getStringExtra("extra_phone_pre")
                    this@EditCheckInPersonActivity.phone =
                        data?.getStringExtra("extra_phone")
                    params.phone = this@EditCheckInPersonActivity.phone
                    b.cellPersonPhone.setStyleText(params.phone)
                }

                1001 -> {
                    // The face image and face feature come from the app's MMKV store under fixed
                    // keys, not from the result intent.
                    val faceData = App.instance.mmkv.decodeString("face_data")
                    val faceCode = App.instance.mmkv.decodeString("face_code")
                    params.faceFeature = faceCode
                    // Without face data nothing is uploaded and no resident is added, so the
                    // screen stays open.
                    if (faceData != null) {
                        UploadFileManager.instance.uploadFaceImg(
                            this,
                            faceData,
                            getString(R.string.upload_face_ing_text)
                        ) {
                            // The resident is submitted only after the upload returns an image id.
                            params.imageId = it
                            viewModel.addResidentMember(params)
                        }
                    }
                }
            }
        }
    }

    override fun showBottomToolBar(): Boolean = true

    /**
     * Reuses the launching intent as the result, replacing its "extra_data_model" value with the
     * resident under the same key. The screen is then closed through AppManager.removeActivity.
     */
    private fun finishWithResident(entity: ResidentEntity?) {
        intent.putExtra("extra_data_model", entity)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.add_success_tip)
    }
}
