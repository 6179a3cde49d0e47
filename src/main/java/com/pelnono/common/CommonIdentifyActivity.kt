/*
 * Lets the user pick images for the front of an identity document, and for some identity types the
 * back, then returns the result to the caller. The titles, tips and any existing icons come from
 * the IdentifyModel passed in the intent. getIntentData must read that model before initValue and
 * initView use it. Tapping a side records which side is active and opens the picker menu.
 * chooseFileSuccess previews the picked file, and onUploadSuccess stores the returned upload id in
 * identifyBackEntity for that side. The confirm button sends identifyBackEntity back as the "data"
 * extra with RESULT_OK.
 */
package com.pelnono.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibility
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityCommonIdentifyBinding
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import com.pelnono.user.ui.BaseUploadAvatarActivity

class CommonIdentifyActivity : BaseUploadAvatarActivity<ActivityCommonIdentifyBinding>() {

    /**
     * Decides which side the later picker and upload callbacks apply to; it is set on each
     * container click and read when those callbacks run.
     */
    private var frontSideSelected = true

    private lateinit var identifyBackEntity: IdentifyBackEntity

    private lateinit var identifyModel: IdentifyModel

    override fun getLayoutId(): Int = R.layout.activity_common_identify

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or is not an IdentifyModel;
        // startActivityForResult below sets this extra.
        identifyModel = intent.getSerializableExtra("extra_data_model") as IdentifyModel
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun initValue() {
        super.initValue()
        identifyBackEntity =
            IdentifyBackEntity(identifyModel.frontIcon, identifyModel.backIcon).apply {
                identifyType = identifyModel.identifyType
            }
        identifyModel.frontIcon?.apply {
            b.ivIdentifyFrontIcon.load(this.resolveLocalPath())
        }
        identifyModel.backIcon?.apply {
            b.ivIdentifyBackIcon.load(this.resolveLocalPath())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isNeedAudit = false
        setHeadTitle(identifyModel.showTitle)
        b.tvIdentifyTypeTip.setText(identifyModel.identifyTypeTip)
        b.tvFrontTipText.setText(identifyModel.frontTip)
        // A zero tip id means there is no back tip, so the layout's own text stays.
        if (identifyModel.backTip > 0) {
            b.tvBackTipText.setText(identifyModel.backTip)
        }
        b.rlIdentifyBackContainer visibility (needsBackSide(identifyModel.identifyType))
    }

    // Only identify types 1 and 2 have a back side to upload
    private fun needsBackSide(identifyType: Int) =
        identifyType == 1 || identifyType == 2

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            val intent = Intent().apply {
                putExtra("data", identifyBackEntity)
            }
            setResult(Activity.RESULT_OK, intent)
            // The result is set first so it is already in place when the activity is removed
            // through AppManager.
            AppManager.instance().removeActivity(this)
        }
        setViews(
            viewClickListener,
            b.rlIdentifyFrontContainer,
            b.rlIdentifyBackContainer
        )
    }

    private val viewClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Clears the shared album selection so each pick starts with nothing selected.
            AlbumSelectionConfig.instance.selectAlbumList.clear()
            if (v == b.rlIdentifyFrontContainer) {
                frontSideSelected = true
                showUploadAvatarTypeMenu(false)
            } else if (v == b.rlIdentifyBackContainer) {
                frontSideSelected = false
                showUploadAvatarTypeMenu(false)
            }
        }

    }

    override fun intentCameraFn() {
        CameraActivity.startActivity(this, type = CameraActivity.TYPE_ONLY_PHOTO)
    }

    override fun chooseFileSuccess(filePath: String) {
        if (frontSideSelected)
            b.ivIdentifyFrontIcon.load(filePath)
        else b.ivIdentifyBackIcon.load(filePath)
    }

    override fun onUploadSuccess(uploadId: String) {
        if (frontSideSelected)
            // The upload id replaces the starting icon for the side that is active when the upload
            // finishes.
            identifyBackEntity.frontIcon = uploadId
        else identifyBackEntity.backIcon = uploadId
    }


    companion object {
        /**
         * This is the default request code; a caller that passes its own code must match on that
         * code when it reads the result.
         */
        const val REQUEST_CODE = 10526
        fun startActivityForResult(
            activity: Activity,
            identifyModel: IdentifyModel,
            requestCode: Int = REQUEST_CODE
        ) {
            Intent(activity, CommonIdentifyActivity::class.java).apply {
                putExtra("extra_data_model", identifyModel)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }
}
