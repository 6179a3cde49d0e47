/*
 * Collects a resident's name, captures their face, uploads the face images and registers them as a
 * family member without an account under the house owner passed in by the caller. The toolbar
 * button validates the name and makes sure the face model is downloaded before face capture
 * starts. A successful capture result with request code 1001 leads to reading the stored face
 * data, uploading two images in sequence and calling addNoAccountFamily with both ids. The view
 * model's loading flag shows and hides the upload dialog, and its addedResident event hands the
 * new resident back to the caller and closes the screen.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.audit.R as AuditR
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityAddResidentFaceBinding
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.NoAccountFamilyParam
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.user.ui.CertificationFaceActivity

class AddNoAccountFamilyActivity : BaseVmBindActivity<ActivityAddResidentFaceBinding, OwnerViewModel>() {

    /**
     * Read from the "houseOwnerId" extra in getIntentData and copied into the submitted param. It
     * stays null if the caller left the extra out.
     */
    var ownerId: String? = null

    /**
     * Activity-scoped and used only to fetch the face model before capture.
     */
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_resident_face
    }

    override fun getVModel(): Class<OwnerViewModel> {
        return OwnerViewModel::class.java
    }

    override fun getIntentData() {
        super.getIntentData()
        ownerId = intent.getStringExtra("houseOwnerId")
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // This button is the only entry into the flow; its label is set in initBottomToolBar.
        getBottomToolBar()?.setBtnActionListener {
            checkInputAndSubmit()
        }
    }

    private fun checkInputAndSubmit() {
        val name = b.residentName.editTextContent

        // A null or blank name stops the flow before any download or capture. The warning names
        // the field by its label text.
        if (name.isNullOrEmpty()) {
            ToastUtils.warn(
                    getString(
                            R.string.empty_input_edit_format,
                            b.residentName.labelText
                    )
            )
            return
        }

        startFaceCertification()
    }

    private fun startFaceCertification() {
        // Make sure the face model is available before starting face capture
        mediaFileDownLoadViewModel.downloadModels(
                this,
                App.getInstance().getString(AuditR.string.face_module),
                arrayListOf(ModelManager.face_module)
        ) {
            // Runs only as the download callback, so capture cannot start before downloadModels
            // invokes it.
            CertificationFaceActivity.startActivityCheck(this, false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.add_resident_visitors)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        getBottomToolBar()?.let {
            it.setBtnText(R.string.enter_face_text, true)
        }

        // True shows the upload dialog, while false or null dismisses it. Posting false is what
        // clears it, as the empty-id branch in uploadFaceImage does.
        viewModel.loading.observe(this) { showLoading ->
            if (showLoading == true) {
                showDialog(false, false, getString(R.string.upload_face_ing_text))
            } else {
                dismissDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that were not RESULT_OK, and request codes other than 1001, are ignored without
        // feedback.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    handleFaceResult(data)
                }
            }
        }
    }

    private fun handleFaceResult(data: Intent?) {
        // The images and the feature code are read from the app's MMKV store under fixed keys, not
        // from the result intent. Only the success flag comes from data.
        val faceData = App.getInstance().mmkv.decodeString("face_data")
        val faceData2 = App.getInstance().mmkv.decodeString("face_data2")
        val faceCode = App.getInstance().mmkv.decodeString("face_code")
        // A null intent gives null and a missing extra gives 0, so both fail the check below.
        val result = data?.getIntExtra("face_result", 0)

        if (result == 1 && faceCode != null) {
            uploadFaceImage(faceData, faceData2, faceCode)
        }
    }

    private fun uploadFaceImage(faceImg: String?, faceImgSource: String?, faceCode: String) {
        // With a null face image, no loading is posted and nothing is submitted.
        faceImg?.let {
            viewModel.loading.postValue(true)

            // Upload the face image first, then the source image, then submit both ids
            UploadFileManager.getInstance().uploadFaceImg(it) { image1Id ->
                if (image1Id.isEmpty()) {
                    viewModel.loading.postValue(false)
                    return@uploadFaceImg
                }
                UploadFileManager.getInstance().uploadFaceImg(faceImgSource ?: "") { image2Id ->
                    val param = NoAccountFamilyParam()
                    param.imageId = image1Id
                    param.imageIdSource = image2Id
                    param.faceFeature = faceCode
                    // The name is read from the field again at submission time, so any edit made
                    // during capture is what gets sent.
                    param.familyName = b.residentName.editTextContent
                    param.ownerId = ownerId

                    viewModel.addNoAccountFamily(param)
                }
            }
        }
    }

    companion object {

        /**
         * Callers should match this code in their own onActivityResult.
         */
        const val REQUEST_CODE = 20324

        fun startActivityForResult(activity: Activity, ownerId: String?) {
            val intent = Intent(activity, AddNoAccountFamilyActivity::class.java)
            intent.putExtra("houseOwnerId", ownerId)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun initValue() {
        super.initValue()

        viewModel.addedResident.observe(this) { model: ResidentEntity ->
            intent.putExtra("extra_data_model", model)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)

            ToastUtils.success(R.string.add_success_tip)
        }
    }
}
