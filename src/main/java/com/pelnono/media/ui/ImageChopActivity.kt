/*
 * Lets the user crop, rotate and scale the first image in the shared album selection, and saves
 * the result as a JPEG; it is launched for a result under request code 9915. initView loads that
 * image into the crop view with a timestamped destination file and lays a clickable view over the
 * content, which onLoadComplete makes unclickable again. The toolbar's save item blocks touches
 * again and starts the crop. On success, setResultUri writes the new path and size into the same
 * selection entry and sets RESULT_OK. changeCount is raised by crop-rect, rotate and scale events
 * and decides whether Back asks before leaving.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.media.MediaPaths.MediaDirs
import com.pelnono.media.R
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.databinding.ActivityChopImageBinding
import com.pelnono.media.model.AlbumEntity
import com.pelnono.thirdlib.ucrop.callback.BitmapCropCallback
import com.pelnono.thirdlib.ucrop.callback.OverlayViewChangeListener
import com.pelnono.thirdlib.ucrop.view.TransformImageView
import com.yh.app_core.log.Logger
import java.io.File

/**
 * Implementing TransformImageListener lets onRotate, onScale, onLoadComplete and onLoadFailure
 * receive the crop view's events once initView registers this activity.
 */
class ImageChopActivity : BaseBindActivity<ActivityChopImageBinding>(), TransformImageView.TransformImageListener {

    companion object {

        const val REQUESTCODE = 9915

        fun startActivity(context: Activity) {
            context.startActivityForResult(Intent(context, ImageChopActivity::class.java), REQUESTCODE)
        }
    }

    /**
     * This holds the same entry object that is taken from selectAlbumList[0]; setResultUri changes
     * its fields and stores it back at index 0.
     */
    lateinit var albumEntity: AlbumEntity

    private var mBlockingView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_chop_image
    }

    override fun initToolbar() {
        // The header gets a single right-side item, the save action, which is what the click
        // listener below handles.
        val rightList = ArrayList<HeadEntity>()
        val item = HeadEntity(
            getString(R.string.iconfont_select),
            getString(R.string.btn_save)
        )
        rightList.add(item)
        toolbar?.setRightList(rightList)
        // Touches are blocked again while the crop is saved. onLoadComplete and a failed crop set
        // the view back to unclickable.
        toolbar?.setItemClickListener { _, _, _ ->
            mBlockingView!!.isClickable = true
            // Bitmap.compress uses the quality value of 100 as the JPEG compression quality.
            b.ucropview.cropImageView.cropAndSaveImage(
                Bitmap.CompressFormat.JPEG,
                100,
                object : BitmapCropCallback {
                    // Only the output width and height are kept; the offsets are ignored.
                    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                        setResultUri(resultUri, imageWidth, imageHeight)
                    }

                    override fun onCropFailure(t: Throwable) {
                        mBlockingView!!.isClickable = false
                        SnackBarUtils.instance.showSnackBar(t.message)
                    }
                })
        }
    }

    // Covers the area below the toolbar so touches are blocked while the image loads or is saved
    private fun addBlockingView() {
        // The view is created only on the first call.
        if (mBlockingView == null) {
            mBlockingView = View(context)
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Placing the view BELOW the toolbar keeps the header, and with it the save item,
            // clickable while the content is blocked.
            lp.addRule(RelativeLayout.BELOW, toolbar?.id!!)
            mBlockingView?.layoutParams = lp
            mBlockingView?.isClickable = true
        }
        (baseContentView as RelativeLayout).addView(mBlockingView)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.img_chop)
        b.ucropview.cropImageView.setTransformImageListener(this)
        b.ucropview.cropImageView.doubleTapScaleSteps = 2
        addBlockingView()

        b.ucropview.overlayView.apply {
            // In freestyle mode the user can resize the crop frame to any aspect ratio.
            setFreestyleCropEnabled(true)
            setDragFrame(true)
            setShowCropGrid(false)
            setShowCropFrame(true)
            setCircleDimmedLayer(false)
            setOverlayViewChangeListener(object : OverlayViewChangeListener {
                override fun onCropRectUpdated(cropRect: RectF) {
                    // Each frame change is passed to the image view as its new crop area and also
                    // counts as one edit.
                    b.ucropview.cropImageView.setCropRect(cropRect)
                    changeCount++
                }
            })
        }

        try {
            b.ucropview.cropImageView.isRotateEnabled = true
            b.ucropview.cropImageView.isScaleEnabled = true
            // Only the first selected entry is edited; if the list is empty, this throws into the
            // catch below, which only logs.
            albumEntity = AlbumSelectionConfig.instance.selectAlbumList[0]
            val uri = Uri.fromFile(File(albumEntity.sourcePath))
            // mkdir creates just the last directory level.
            if (!File(MediaDirs.getDirPath()).exists()) {
                File(MediaDirs.getDirPath()).mkdir()
            }
            // The name is appended to the dir path with no separator, so for example "/x/crop" and
            // 12345 give "/x/crop_12345.jpg".
            val destPath = MediaDirs.getDirPath() + "_" + System.currentTimeMillis() + ".jpg"
            b.ucropview.cropImageView.setImageUri(uri, Uri.fromFile(File(destPath)))
        } catch (e: Exception) {
            Logger.log(e.message)
        }
    }

    override fun onRotate(currentAngle: Float) {
        changeCount++
    }

    override fun onScale(currentScale: Float) {
        changeCount++
    }

    private var changeCount = 0

    /**
     * More than three change events count as an edit: after three onScale calls Back exits at
     * once, and after a fourth it asks first.
     */
    private fun isChange(): Boolean {
        return changeCount > 3
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Both branches return true, so the default Back handling never runs; with edits,
                // finish runs only from the dialog's confirm callback.
                return if (isChange()) {
                    PopCommonConfirmDialog(
                        context,
                        getString(R.string.pop_title_normal),
                        "确定放弃本次编辑？",
                        "确定",
                        object : CommonCallBack {
                            override fun callBack() {
                                finish()
                            }
                        }
                    ).showAtBottom(window.decorView)
                    true
                } else {
                    finish()
                    true
                }
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    // 裁剪完成
    internal fun setResultUri(
        uri: Uri,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // A null uri path becomes an empty string for sourcePath and thumbPath, while cutPath
        // keeps the null.
        albumEntity.sourcePath = uri.path ?: ""
        albumEntity.thumbPath = uri.path ?: ""
        albumEntity.cutPath = uri.path
        albumEntity.width = imageWidth
        albumEntity.height = imageHeight
        AlbumSelectionConfig.instance.selectAlbumList[0] = albumEntity
        setResult(Activity.RESULT_OK)
        // The result is set before the activity is handed to AppManager.
        AppManager.instance().removeActivity(this)
    }

    override fun onLoadComplete() {
        // The crop view fades to full opacity over 300 ms on an accelerating curve;
        // ViewPropertyAnimator starts this without an explicit start call.
        b.ucropview.animate()
            .alpha(1f)
            .setDuration(300)
            .interpolator = AccelerateInterpolator()
        mBlockingView!!.isClickable = false
    }

    override fun onLoadFailure(e: Exception) {
        // The activity closes without calling setResult, so the caller receives RESULT_CANCELED.
        finish()
    }

}
