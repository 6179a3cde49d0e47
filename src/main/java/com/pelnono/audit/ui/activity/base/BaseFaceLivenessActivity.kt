/*
 * Runs a two-step face liveness check on camera preview frames: first a frontal-face check, then
 * an eye-blink check. The camera calls dispatchFrame for each preview frame. previewFrameBack
 * turns the NV21 data into a rotated bitmap, and faceCheckFn sends that bitmap through
 * setCheckFaceFn once for each detectTypes entry that has not yet passed. A passed blink check
 * sends the session's face code to the registered callbacks and stops frame handling through
 * mIsCompletion. Reaching the session's try limit sets isCheckOk and reports failure. Tip text
 * changes go through handler messages, and picture and video results from listener are wrapped in
 * AlbumEntity and handed to overridable hooks.
 */
package com.pelnono.audit.ui.activity.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.pelnono.audit.R
import com.pelnono.audit.model.entity.FaceDetectModel
import com.pelnono.base.extensions.bitmapToBase64
import com.pelnono.base.extensions.visible
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.BitmapRotator
import com.pelnono.hugou.ndk.face.FaceModule
import com.pelnono.hugou.ndk.face.LivenessDetectSession
import com.pelnono.media.MediaPaths
import com.pelnono.media.model.AlbumEntity
import com.yh.app_core.log.Logger
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * APP端人脸识别基类
 */
abstract class BaseFaceLivenessActivity : BaseActivity(), SurfaceHolder.Callback,
        Camera.ErrorCallback, CameraView.FrameCallback {
    protected lateinit var camera: CameraView
    protected lateinit var livenessTips: TextView
    /**
     * Set to true only when the blink check passes; after that, dispatchFrame drops every frame.
     */
    protected var mIsCompletion: Boolean = false
    protected var mIsCreateSurface = false
    var livenessDetectSession: LivenessDetectSession? = null
    var faceBack: FaceResultCallback? = null
    /**
     * Set to true only when a check returns CHECK_OVER_LIMIT; faceCheckFn then skips all checks,
     * although frames are still converted.
     */
    var isCheckOk = false
    var faceImg = ""; //朝前脸照片base64
    /** The frame that passed the front check, base64, kept for the confirm screen. */
    var faceImgResource = ""
    /** The entry point the screen was opened for, and the face code it compares against. */
    var from = 0
    var faceCode = ""
    /** Which camera the check starts on. */
    var isFront = true
    /** While a dialog is shown over the camera, frames are not checked. */
    var showDialog = false
    /**
     * Kept apart from faceBack so that both callback kinds can be registered at once through the
     * two setCallBack overloads.
     */
    private var faceBackWithImage: FaceBack? = null
    /**
     * Entry order matters: the front check (type 0) comes before the blink check (type 5), and
     * only these two types have branches in setCheckFaceFn.
     */
    val detectTypes: ArrayList<FaceDetectModel> = ArrayList()
    /**
     * The message codes below are what setCheckFaceFn and isOverCheck send; the handler maps each
     * one to a tip string.
     */
    private var LIVENESS_EYE = 1
    private var LIVENESS_SUCCESS = 2
    private var LIVENESS_ERROR = 3
    /**
     * A Handler built with no looper argument binds to the looper of the thread that creates it,
     * which here is the activity's constructing thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(message: Message) {
            when {
                message.what == LIVENESS_EYE -> livenessTips?.setText(R.string.liveness_eye)
                message.what == LIVENESS_SUCCESS -> livenessTips?.setText(R.string.liveness_success)
                message.what == LIVENESS_ERROR -> livenessTips?.setText(R.string.liveness_error)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_face_liveness

    /**
     * Order matters: the views are found first, then the session is created and detectTypes is
     * reset. Only then does initCamera register this activity for frames, so frames cannot arrive
     * before the session exists.
     */
    override fun initView() {
        super.initView()
        camera = findViewById(R.id.camera)
        livenessTips = findViewById(R.id.liveness_tips)
        livenessDetectSession = LivenessDetectSession()
        setDeteTypesInit()
        initCamera()
    }

    /**
     * The no-title feature has to be requested before content is added to the window, so it is
     * requested ahead of super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initValue() {
        super.initValue()
        livenessTips?.setText(preTitle)
    }

    /**
     * isFront is read here, so a subclass must set it before initView runs for the chosen camera
     * to apply.
     */
    open fun initCamera() {
        camera.setLifecycleOwner(this)//注册相机生命周期到activity
        camera.addCameraListener(listener); //监听相机回调
        camera.setVideoBitRate(1024 * 1024 * 4) //设置视频比特率
        camera.setPreviewFrameRate(30f)
        camera.facing = if (isFront) Facing.FRONT else Facing.BACK
        // The legacy engine matches the android.hardware.Camera parameter that dispatchFrame
        // receives.
        camera.useLegacyCamera()
        // This is CameraView's own setCallBack, which registers this activity as the
        // FrameCallback. It is not one of the activity's setCallBack overloads.
        camera.setCallBack(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        mIsCreateSurface = false
        livenessDetectSession?.close()
    }

    /**
     * 保留方法
     */
    protected open fun backPictureTaken(picture: AlbumEntity) {
    }

    /**
     * 保留方法
     */
    protected open fun backVideoToken(video: AlbumEntity) {
    }

    /**
     * 保留方法
     */
    protected open fun videoRecordingEnd() {
    }

    /**
     * 保留方法
     */
    protected open fun videoRecordingStart() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so it replaces the preTitle text that initValue set.
        findViewById<TextView>(R.id.liveness_tips).setText(R.string.detect_face_in_tip)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mIsCreateSurface = true
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mIsCreateSurface = false
    }

    val listener = object : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            Logger.log("Got CameraException #" + exception.reason)
        }

        override fun onExposureCorrectionChanged(newValue: Float, bounds: FloatArray,
                                                 fingers: Array<PointF>?) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
            Logger.log("Exposure correction:" + newValue)
        }

        // Pictures captured while a video is recording are only logged and dropped.
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)

            if (camera.isTakingVideo) {
                Logger.log("Captured while taking video. Size=" + result.size)
                return
            }

            // mkdir creates only the last folder of the path, so the parent folders must already
            // exist.
            if (!File(MediaPaths.imageDir).exists())
                File(MediaPaths.imageDir).mkdir()

            var file = File(MediaPaths.imageDir, "${System.currentTimeMillis()}.jpg")
            // The callback gets a null file when writing fails, so backPictureTaken is called only
            // after a successful write.
            result.toFile(file) {
                it?.let {
                    val image = AlbumEntity()
                    image.sourcePath = file.absolutePath
                    image.width = result.size.width
                    image.size = file.length()
                    image.height = result.size.height
                    backPictureTaken(image)
                }
            }

        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            videoRecordingEnd()
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            videoRecordingStart()
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            toolbar?.visible()
            val video = AlbumEntity()
            video.sourcePath = result.file.absolutePath
            video.width = result.size.width
            video.size = result.file.length()
            video.height = result.size.height
            backVideoToken(video)
        }

    }

    /**
     * 人脸录制回调
     */
    interface FaceResultCallback {
        /**
         * 人脸数据返回
         */
        fun faceResult(faceCode: String)
    }

    /**
     * Passing null clears the registered callback; the same applies to the FaceBack overload.
     */
    open fun setCallBack(faseBack: FaceResultCallback?) {
        this.faceBack = faseBack
    }

    /**
     * 人脸录制回调, with the frame: a null frame means the check failed (too many tries).
     */
    interface FaceBack {
        fun faceResult(faceCode: String, mCurrentBitmap: Bitmap?)
    }

    open fun setCallBack(faceBack: FaceBack?) {
        this.faceBackWithImage = faceBack
    }

    /**
     * 还原监测类型
     */
    fun setDeteTypesInit() {
        detectTypes.clear()
        detectTypes.add(FaceDetectModel(0, false, ""))
        detectTypes.add(FaceDetectModel(5, false, ""))
    }

    /**
     * 预览帧回调
     */
    override fun dispatchFrame(data: ByteArray?, camera: Camera?) {
        // Frames are dropped once the blink check has passed or while a dialog is shown.
        if (mIsCompletion || showDialog) return
        previewFrameBack(data, camera)
    }

    /**
     * 将预览帧转换为位图后检测
     */
    private fun previewFrameBack(data: ByteArray?, camera: Camera?) {
        // The preview size comes from the camera's parameters, and the frame data is decoded as
        // NV21 at that size.
        val size: Camera.Size = camera?.parameters?.previewSize!!
        val width: Int = size.width
        val height: Int = size.height
        val image = YuvImage(data, ImageFormat.NV21, width, height, null)
        val os = ByteArrayOutputStream()
        // Quality 10 on the 0–100 scale keeps the JPEG small, since it is only decoded again for
        // detection.
        image.compressToJpeg(
                Rect(0, 0, size.width, size.height),
                10, os
        )
        val tmp = os.toByteArray()
        val options = BitmapFactory.Options()
        // RGB_565 uses 2 bytes per pixel, half the size of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        var bitmap: Bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.size, options)!!
        // A 270-degree turn swaps the sides, so a 640x480 preview becomes a 480x640 bitmap.
        bitmap = BitmapRotator.rotate(bitmap, 270)!!
        faceCheckFn(bitmap)
    }

    /**
     * 活体检测logic
     */
    private fun faceCheckFn(amplifiedBitmap: Bitmap) {
        if (livenessDetectSession != null && !isCheckOk) {
            // Every entry that has not passed is checked on each frame, so the blink check also
            // runs on frames where the front check is still pending.
            detectTypes.forEachIndexed { _, it ->
                if (!it.pass) setCheckFaceFn(amplifiedBitmap, it)//单个检测
            }
        }
    }

    /**
     * 单次检测
     */
    private fun setCheckFaceFn(mCurrentBitmap: Bitmap, detectType: FaceDetectModel) {
        // Stays at -1 for any type other than 0 or 5, and isOverCheck then does nothing.
        var detectType2 = -1
        when (detectType.type) {
            0 -> {
                Logger.log("正脸检测")
                // Only CHECK_PASSED changes state here: the tip switches to the blink prompt and
                // the frame is stored as base64. Any other result, except the over-limit case
                // handled by isOverCheck, leaves everything unchanged.
                detectType2 = livenessDetectSession?.checkFront(mCurrentBitmap)!!
                when {
                    detectType2 == LivenessDetectSession.CHECK_PASSED -> {
                        val message = Message()
                        message.what = LIVENESS_EYE
                        handler.sendMessage(message)
                        faceImg = mCurrentBitmap.bitmapToBase64().toString()
                        faceImgResource = faceImg
                        detectType.pass = true
                    }
                }
            }
            5 -> {

                Logger.log("眨眼检测")
                detectType2 = livenessDetectSession?.checkEyeBlink(mCurrentBitmap)!!
                livenessTips?.let {
                    val message = Message()
                    // The tip is updated on every blink frame, showing success on a pass and the
                    // blink prompt otherwise.
                    message.what = if (detectType2 == LivenessDetectSession.CHECK_PASSED) LIVENESS_SUCCESS else LIVENESS_EYE
                    handler.sendMessage(message)
                    if (detectType2 == LivenessDetectSession.CHECK_PASSED) {
                        val message = Message()
                        message.what = LIVENESS_SUCCESS
                        handler.sendMessage(message)
                        detectType.pass = true
                        // The face code is read from the session only after the blink check has
                        // passed.
                        val face = livenessDetectSession!!.faceCode
                        Logger.log("检测成功")
                        // Set before the callbacks run, so later frames are dropped even if a
                        // callback takes time.
                        mIsCompletion = true
                        faceBack?.faceResult(face)
                        faceBackWithImage?.faceResult(face, mCurrentBitmap)
                    }
                }
            }
        }
        // Runs for every result of either check type.
        isOverCheck(detectType2)
    }

    /**
     * 是否超出默认检测次数
     */
    private fun isOverCheck(checkResult: Int): Boolean {
        // On reaching the limit, FaceBack gets an empty code and a null bitmap, while
        // FaceResultCallback is not called.
        if (checkResult == LivenessDetectSession.CHECK_OVER_LIMIT) {
            val message = Message()
            message.what = LIVENESS_ERROR
            handler.sendMessage(message)
            isCheckOk = true
            faceBackWithImage?.faceResult("", null)
            return true
        }
        return false
    }

    /**
     * 检测是否是同一个人
     * */
    fun checkIsSamePerson(faceCode: String): Boolean {
        // Compares the session's current face code with the given one through FaceModule. The
        // session must exist, which holds after initView has run.
        val faceCode1 = livenessDetectSession!!.faceCode
        return FaceModule.isSamePerson(faceCode1, faceCode)
    }
}
