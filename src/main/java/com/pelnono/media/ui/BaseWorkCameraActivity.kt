/*
 * Base activity for a full-screen camera screen built on CameraView. initView takes the camera
 * from the binding, fills the custom top area when the subclass gives a nonzero layout id, then
 * applies initCamera settings. bindEventListener ties the camera to the activity lifecycle,
 * registers cameraListener and wires the shutter button. A tap calls takePicture; onPictureTaken
 * writes a JPEG into MediaPaths.imageDir and hands an AlbumEntity to the backPicTaken hook for
 * subclasses. mCamera is lateinit and set only in initView, so any use before that throws.
 */
package com.pelnono.media.ui

import android.os.Bundle
import android.graphics.PointF
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import com.yh.app_core.log.Logger
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Mode
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityBaseWorkCameraBinding
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.MediaPaths
import java.io.File

abstract class BaseWorkCameraActivity : BaseBindActivity<ActivityBaseWorkCameraBinding>() {

    private lateinit var mCamera: CameraView

    /**
     * Only the shutter button is matched in the when; clicks from any other view do nothing.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.ivTakePhotoBtn -> {
                    takenPicSnapshot()
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // With a lifecycle owner set, CameraView opens and closes the camera with the activity's
        // lifecycle.
        mCamera.setLifecycleOwner(this@BaseWorkCameraActivity)
        mCamera.addCameraListener(cameraListener)

        singleClickListener.setViews(b.ivTakePhotoBtn)
    }

    private val cameraListener = object : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            Logger.log("sgl", "Got CameraException #" + exception.reason)
        }

        override fun onExposureCorrectionChanged(
            newValue: Float,
            bounds: FloatArray,
            fingers: Array<PointF?>?
        ) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
            Logger.log("sgl", "Exposure correction:$newValue")
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // A picture that arrives while video is recording is logged and dropped, with no file
            // written.
            if (mCamera.isTakingVideo) {
                Logger.log("sgl", "Captured while taking video. Size=" + result.size)
                return
            }
            Logger.log("sgl", "点击拍照")
            createOrExistsDir(MediaPaths.imageDir)
            // The file name is the current time in milliseconds, so two captures in the same
            // millisecond would share one name.
            val photoFile = File(MediaPaths.imageDir, "${System.currentTimeMillis()}.jpg")
            // The callback runs after the write; a null file means it failed, and then
            // backPicTaken is not called.
            result.toFile(photoFile) { file ->
                if (file != null) {
                    val albumEntity = AlbumEntity()
                    albumEntity.sourcePath = file.absolutePath
                    albumEntity.width = result.size.width
                    albumEntity.height = result.size.height
                    // Size is read from the written file, so it is the JPEG's byte count on disk.
                    albumEntity.size = photoFile.length()
                    backPicTaken(albumEntity)
                }
            }
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            Logger.log("sgl", "录制视频")
        }
    }

    abstract fun getTopCustomLayoutId(): Int

    abstract fun topCustomStyleView(topRl: RelativeLayout)

    override fun initView() {
        super.initView()
        mCamera = b.viewCamera
        // Zero means no custom top layout, and topCustomStyleView is skipped.
        if (getTopCustomLayoutId() != 0) {
            topCustomStyleView(b.rlCameraTopCustom)
        }
        initCamera()
    }

    open fun initCamera() {
        // 1024 * 4 * 1024 gives 4,194,304 bits per second.
        mCamera.setVideoBitRate(1024 * 4 * 1024)
        mCamera.setPreviewFrameRate(30F)
    }

    private fun takenPicSnapshot() {
        Logger.log("sgl", "pic==${mCamera.isTakingPicture},video===${mCamera.isTakingVideo}")
        // Ignores taps while a capture is still running, so captures never overlap.
        if (mCamera.isTakingPicture) {
            return
        }
        mCamera.takePicture()
    }

    override fun getLayoutId() = R.layout.activity_base_work_camera

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, which is why these calls
        // precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        // 设置常亮
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    open fun setCameraMode(@NonNull mode: Mode) {
        mCamera.setMode(mode)
        // Only picture mode turns audio off; switching to another mode leaves audio as it was.
        if (mode == Mode.PICTURE) {
            mCamera.setAudio(Audio.OFF)
        }
    }

    /**
     * Empty by default; it receives the entity built in onPictureTaken after the file has been
     * saved.
     */
    protected open fun backPicTaken(albumEntity: AlbumEntity) {

    }
}
