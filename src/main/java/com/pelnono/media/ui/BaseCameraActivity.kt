/*
 * Base screen for taking photos and videos with CameraView. onCreate makes the window fullscreen
 * and keeps the screen on. initView looks up the camera view and calls initCamera, which ties the
 * camera to the activity lifecycle and registers the shared listener. That listener turns each
 * finished picture or video into an AlbumEntity and passes it to the open hooks backPictureTaken
 * and backVideoToken. It also reports recording start and end through videoRecordingStart and
 * videoRecordingEnd. Because camera is lateinit and set in initView, setFlash, setCameraMode and
 * capturePictureSnapshot must run after initView. lightHead is built in initToolbar and changed in
 * place by setFlash.
 */
package com.pelnono.media.ui

import android.graphics.PointF
import com.yh.app_core.log.Logger
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.annotation.NonNull
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.FileCallback
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Preview
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.media.R
import com.pelnono.media.databinding.CameraActivityBinding
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.MediaPaths
import java.io.File

abstract class BaseCameraActivity : BaseBindActivity<CameraActivityBinding>() {

    protected lateinit var camera: CameraView

    /**
     * Holds the last requested torch state, even on the front camera, where setFlash stores it but
     * leaves the light unchanged.
     */
    protected var isFlashOn = false//是否打开闪光灯

    //灯光
    protected lateinit var lightHead: HeadEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android only accepts window features requested before any content view is set, so this
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initToolbar() {
        super.initToolbar()
        val bottomElem = getString(R.string.light_icon)
        val bottomTxt = getString(R.string.camera_light)
        // The toolbar entry for the light; setFlash later swaps its label and colour in place, so
        // it must be built before setFlash is called.
        lightHead = HeadEntity(bottomElem, bottomTxt)
    }

    override fun initView() {
        super.initView()
        camera = findViewById(R.id.camera)
        setHeadTitle(R.string.camera_shot)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar?.goneLine = true
        initCamera()
    }

    /**
     * Shared by every capture path; photo and video results are read from the result objects and
     * turned into AlbumEntity records for the subclass hooks.
     */
    val listener: CameraListener = object : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            Logger.log("Got CameraException #" + exception.reason)
        }

        override fun onExposureCorrectionChanged(
            newValue: Float,
            bounds: FloatArray,
            fingers: Array<PointF>?
        ) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
            Logger.log("Exposure correction:$newValue")
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            videoRecordingStart()
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            videoRecordingEnd()
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // Snapshots taken while a video is recording are only logged; no file is written and
            // no hook is called.
            if (camera.isTakingVideo) {
                Logger.log("Captured while taking video. Size=" + result.size)
                return
            }
            //创建拍照存储的图片文件
            if (!File(MediaPaths.imageDir).exists()) {
                File(MediaPaths.imageDir).mkdirs()
            }
            // The file name is the capture time in milliseconds, for example 1700000000000.jpg
            // inside MediaPaths.imageDir.
            val capturePhoto = File(MediaPaths.imageDir, System.currentTimeMillis().toString() + ".jpg")
            result.toFile(capturePhoto, object : FileCallback {
                override fun onFileReady(file: File?) {
                    // A null file means the write did not succeed, so backPictureTaken is skipped
                    // and only a log line is written.
                    if (file != null) {
                        val albumEntity = AlbumEntity()
                        albumEntity.sourcePath = capturePhoto.absolutePath
                        albumEntity.width = result.size.width
                        // The size is read inside the callback, after the file is ready, so it
                        // counts the written bytes.
                        albumEntity.size = capturePhoto.length()
                        albumEntity.height = result.size.height
                        backPictureTaken(albumEntity)
                    } else {
                        Logger.log("Could not write snapshot to " + capturePhoto.absolutePath)
                    }
                }
            })
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            // The toolbar is made visible again whenever a video result arrives.
            toolbar?.visible()
            val albumEntity = AlbumEntity()
            val capturePhoto = result.file
            albumEntity.sourcePath = capturePhoto.absolutePath
            albumEntity.width = result.size.width
            albumEntity.size = result.file.length()
            albumEntity.height = result.size.height
            backVideoToken(albumEntity)
        }
    }

    /**
     * 相机
     */
    open fun initCamera() {
        camera.setLifecycleOwner(this)
        //拍照/摄像回调
        camera.addCameraListener(listener)
        //视频的比特率，越大视频质量越好，相应视频文件越大
        camera.setVideoBitRate(1024 * 1024 * 4)
        camera.setPreviewFrameRate(30F)
    }

    open fun setCameraMode(@NonNull mode: Mode) {
        camera.setMode(mode)
        // Only picture mode forces audio off; switching to any other mode leaves the audio setting
        // as it was.
        if (mode == Mode.PICTURE) {
            camera.setAudio(Audio.OFF)
        }
    }

    /**
     * 设置闪光灯
     */
    fun setFlash(position: Int, isFlashOn: Boolean) {
        this.isFlashOn = isFlashOn
        // On the front camera the method returns here, so the flash, the label and the toolbar row
        // are not updated.
        if (camera.getFacing() == Facing.FRONT)
            return
        if (isFlashOn) {
            // TORCH keeps the light on continuously rather than firing once per shot.
            camera.setFlash(Flash.TORCH)
            lightHead.bottomTx = getString(R.string.camera_light_off)
            lightHead.bottomTxColor = R.color.color_yellow_1
        } else {
            camera.setFlash(Flash.OFF)
            lightHead.bottomTx = getString(R.string.camera_light)
            lightHead.bottomTxColor = R.color.color_white_80
        }
        // position must be the index of lightHead in the toolbar list, so that only that row is
        // redrawn with the new text and colour.
        toolbar?.toolbarAdapter!!.notifyItemChanged(position)
    }

    override fun getLayoutId(): Int {
        return R.layout.camera_activity
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    /**
     * Empty default hooks called from the listener; subclasses override the ones they need.
     */
    protected open fun videoRecordingStart() {

    }

    protected open fun videoRecordingEnd() {

    }

    protected open fun backPictureTaken(albumEntity: AlbumEntity) {

    }

    protected open fun backVideoToken(albumEntity: AlbumEntity) {

    }

    /**
     * 拍照
     */
    protected fun capturePictureSnapshot() {
        // A request made while a picture is still being taken is dropped.
        if (camera.isTakingPicture) {
            return
        }
        // Snapshots are only taken with a GL_SURFACE preview; with any other preview the call
        // silently does nothing.
        if (camera.getPreview() !== Preview.GL_SURFACE) {
            return
        }
        // The result comes back asynchronously through listener.onPictureTaken.
        camera.takePictureSnapshot()
    }

}
