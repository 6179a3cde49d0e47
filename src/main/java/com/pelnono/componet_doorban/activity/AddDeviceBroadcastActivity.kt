/*
 * Lets the user add a broadcast for a community by entering a title and uploading one mp3 file.
 * The community id arrives as an intent extra. A picked file comes back from the system file
 * chooser through onActivityResult, which checks its type and size. It is then uploaded through
 * UploadFileManager, and the returned file id is stored in broadcastEntity. Submitting needs both
 * a title and that file id before it calls the view model, whose observed result goes back to the
 * caller as this screen's OK result.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.intentSystemFile
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityAddBroadcastBinding
import com.pelnono.componet_doorban.model.entity.DeviceBroadcastEntity
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.doorban.property.viewmodel.PropertyViewModel

class AddDeviceBroadcastActivity : BaseVmBindActivity<ActivityAddBroadcastBinding, PropertyViewModel>() {

    override fun getLayoutId(): Int =  R.layout.activity_add_broadcast
    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java
    override fun showBottomToolBar(): Boolean = true

    /**
     * Shared by getIntentData, which sets communityId, the upload callback, which sets fileId, and
     * submitBroadcast, which sets the title and sends it.
     */
    private val broadcastEntity = DeviceBroadcastEntity()

    override fun bindEventListener() {
        super.bindEventListener()

        b.cellUploadBroadcastFile.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                intentSystemFile(this@AddDeviceBroadcastActivity, "audio/*")
            }
        })

        bottomToolBar?.setBtnActionListener { submitBroadcast() }
    }

    private fun submitBroadcast() {
        if (b.cellBroadcastTitle.editTextContent.isEmpty()){
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellBroadcastTitle.labelText))
            return
        }
        // The return inside apply leaves submitBroadcast itself, so nothing is sent without an
        // uploaded file; the title has already been written to the entity by then.
        broadcastEntity.apply {
            title = b.cellBroadcastTitle.editTextContent
            if (fileId.isNullOrEmpty()){
                ToastUtils.warn(getString(R.string.please_upload_format, b.cellUploadBroadcastFile.labelText))
                return
            }
        }

        viewModel.addDeviceBroadcast(broadcastEntity)
    }

    override fun getIntentData() {
        super.getIntentData()
        broadcastEntity.apply {
            communityId = intent.getStringExtra("extra_community_id")
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_broadcast_text)
    }

    override fun initValue() {
        super.initValue()
        // Each broadcast the view model publishes for an add request closes this screen with that
        // broadcast as the result.
        viewModel.getAddBroadcastResult().observe(this){ broadcast ->
            finishWithEntity(broadcast)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选取文件时的往返码为7
        if (Activity.RESULT_OK == resultCode && requestCode == 7) {
            //  获取选择文件的 URI
            val uri = data?.data
            val file = uri?.let { FileForSystemUtils.getInstance().getFileEntity(it) }
            // A missing URI or file entity ends here silently, with no warning.
            if (null != file){
                // Both tests must pass: the MIME type must start with audio and the name must end
                // in .mp3, otherwise the mp3-only warning shows.
                val isAudio = file.fileMime?.startsWith("audio") == true
                printSUGlMsg("fileName======${file.fileName}")
                if (isAudio && file.fileName?.endsWith(".mp3") == true){
                    //文件大小，不能超过5M
                    if (file.fileSize > 1024*1024*5){
                        ToastUtils.warn("音频文件不能大于5M")
                    }else{
                        uploadAudioFile(file)
                    }
                    // Returning here keeps the mp3-only warning from showing for an mp3 that was
                    // rejected for size.
                    return
                }
                ToastUtils.warn("目前仅支持mp3格式音频")
            }
        }
    }
    private fun uploadAudioFile(fileEntity: FileEntity){
        // The progress dialog is dismissed in both callbacks, so it stays up until checkFile
        // reports back.
        showDialog(false,false,getString(R.string.tip_uploading_file_text))
        UploadFileManager.getInstance().checkFile(fileEntity,object : CommonCallback<UploadFileEntity> {
            override fun onError(error: String?) {
                dismissDialog()
                ToastUtils.error(error)
            }

            override fun onSuccess(result: UploadFileEntity, method: String?) {
                dismissDialog()
                // Stores the uploaded id; picking another file later replaces it.
                broadcastEntity.fileId = result.id
                b.cellUploadBroadcastFile.styleText = getString(R.string.already_upload_tip)
            }
        })
    }

    /**
     * Reuses this activity's own launching intent as the result, with the created broadcast put
     * under extra_data_model.
     */
    private fun finishWithEntity(entity: DeviceBroadcastEntity){
        intent.putExtra("extra_data_model", entity)
        setResult(Activity.RESULT_OK,intent)
        AppManager.instance().removeActivity(this)
    }

    companion object{
        const val REQUEST_CODE = 21127
        /**
         * The result comes back under REQUEST_CODE 21127; a null community id is passed through as
         * the extra unchanged.
         */
        fun startActivityForResult(activity: Activity, mCommunityId: String?) {
            activity.startActivityForResult(Intent(activity, AddDeviceBroadcastActivity::class.java).apply {
                //传递小区id
                putExtra("extra_community_id", mCommunityId)
            }, REQUEST_CODE)
        }
    }

}
