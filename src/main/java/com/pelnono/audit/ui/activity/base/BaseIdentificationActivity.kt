/*
 * Captures an ID card image from the live camera preview or the album, runs OCR on it and fills an
 * IdentVerificationEntity with the recognized fields and a Base64 copy of each side. A shutter tap
 * only sets mIsCompletion; the next frame reaching dispatchFrame is cropped, rotated and passed to
 * setCheckFn, which album picks in onActivityResult also reach. setCheckFn merges the image into
 * entity and parses the OCR lines through the per-field methods. It then either moves from the
 * front step to the back step or passes entity to identityBack. Step-specific UI changes run on
 * the handler through setTurnUi.
 */
package com.pelnono.audit.ui.activity.base

import android.app.Activity
import android.content.Intent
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
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.FileCallback
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.pelnono.audit.R
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.model.entity.Images
import com.pelnono.audit.util.IdentityValidator
import com.pelnono.audit.util.MediaHelper
import com.pelnono.base.App
import com.pelnono.base.extensions.bitmapToBase64
import com.pelnono.base.extensions.visible
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.BitmapRotator
import com.pelnono.hugou.ndk.ocr.OcrModule
import com.pelnono.hugou.ndk.ocr.OcrResultModel
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.MediaPaths
import com.pelnono.media.widget.crop.RoundRectCoverView
import com.yh.app_core.log.Logger

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Subclasses get raw capture results through the empty open hooks at the end and the final entity
 * through identityBack; initCamera registers this activity as the camera's frame callback.
 */
abstract class BaseIdentificationActivity : BaseActivity(), SurfaceHolder.Callback,
    CameraView.FrameCallback {

    private lateinit var livenessTips: TextView
    private lateinit var tvFocus2: TextView
    private lateinit var ivCoating: ImageView
    private lateinit var ivAlbum: ImageView
    private lateinit var llProcedure: LinearLayout
    private lateinit var ivPhotograph: ImageView
    private lateinit var viewCover: RoundRectCoverView

    //姓名
    var name = ""
    //性别 0表示女 1表示男
    var sex = -1
    //民族
    var nation = ""
    //身份证号
    var codeId = ""
    //签发机关
    var authority = ""
    //有效期限
    var expirestime = ""
    //相机
    private lateinit var camera: CameraView

    /**
     * The shutter tap sets it and previewFrameBack clears it, so one tap processes one preview
     * frame; frames that arrive while it is false are dropped.
     */
    var mIsCompletion = false

    /**
     * Only previewFrameBack assigns it, and the handler's SET_FRONT_PICTURE branch reads it;
     * reading it before the first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mCurrentBitmap: Bitmap
    /**
     * These codes serve both as handler message what values and as values of from; they are
     * mutable vars, so changing one at runtime changes both the step logic and the UI dispatch.
     */
    companion object {
        var TYPE_IDCARD_FRONT = 0
        var TYPE_IDCARD_BACK = 1
        var TYPE_IDCARD_FRONT_SINGLE = 2
        var TYPE_IDCARD_BACK_SINGLE = 3
        private var SET_FRONT_PICTURE = 4

        fun getTypeIdcardFront(): Int {
            return TYPE_IDCARD_FRONT
        }

        fun getTypeIdcardBack(): Int {
            return TYPE_IDCARD_BACK
        }

        fun getTypeIdcardFrontSingle(): Int {
            return TYPE_IDCARD_FRONT_SINGLE
        }

        fun getTypeIdcardBackSingle(): Int {
            return TYPE_IDCARD_BACK_SINGLE
        }

        fun getSetFrontPicture(): Int {
            return SET_FRONT_PICTURE
        }
    }

    /**
     * Holds the current capture step. It starts on the front of the two-sided flow, and setCheckFn
     * switches it to TYPE_IDCARD_BACK once the front is recognized; a single-side code makes the
     * flow process one side only.
     */
    var from = TYPE_IDCARD_FRONT
    /**
     * Collects images and recognized fields across both sides; setCheckFn replaces it with the
     * stored copy under "certificationData" while it still has no images.
     */
    var entity = IdentVerificationEntity()

    /**
     * Receives entity when the last step is done; while it is null the result goes nowhere.
     */
    var identityBack: IdentityBackListener? = null
    interface IdentityBackListener {
        fun identityResult(result: IdentVerificationEntity)
    }

    open fun setCallBack(identityBack: IdentityBackListener) {
        this.identityBack = identityBack
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * activity. Messages are handled in the order they are sent, which matters when setCheckFn and
     * previewFrameBack send two messages in a row.
     */
    private val handler = object: Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                // Front steps only change the hint. Back steps also swap the focus frame and set
                // the overlay image to the emblem drawable, and single-side steps hide the
                // procedure indicator.
                getTypeIdcardFront() -> {
                    livenessTips.text = getString(R.string.uploading_face_hint)
                }
                getTypeIdcardBack() -> {
                    livenessTips.text = getString(R.string.uploading_emblem_hint)
                    tvFocus2.setBackgroundResource(R.drawable.icon_focus)
                    ivCoating.setImageBitmap(BitmapFactory.decodeResource(resources,
                        R.drawable.icon_identification_national))
                }
                getTypeIdcardFrontSingle() -> {
                    livenessTips.text = getString(R.string.uploading_face_hint)
                    llProcedure.visibility = View.INVISIBLE
                }
                getTypeIdcardBackSingle() -> {
                    livenessTips.text = getString(R.string.uploading_emblem_hint)
                    llProcedure.visibility = View.INVISIBLE
                    tvFocus2.setBackgroundResource(R.drawable.icon_focus)
                    ivCoating.setImageBitmap(BitmapFactory.decodeResource(resources,
                        R.drawable.icon_identification_national))
                }
                // Shows the just-captured crop in the overlay. In the front-to-back transition
                // this message is queued after TYPE_IDCARD_BACK, so the captured image replaces
                // the emblem drawable.
                getSetFrontPicture() -> {
                    ivCoating.setImageBitmap(mCurrentBitmap)
                }
            }
        }
    }

    /**
     * Posts the code instead of touching views directly, so the views are changed on the handler's
     * thread; values that handleMessage does not match are ignored.
     */
    fun setTurnUi(cardPosture: Int) {
        val msg = Message()
        msg.what = cardPosture
        handler.sendMessage(msg)
    }

    /**
     * Forwards picture, video and recording events to the open hooks; the OCR flow uses preview
     * frames and does not depend on it.
     */
    val listener: CameraListener = object : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            Logger.loge("Got CameraException #" + exception.reason)
        }

        override fun onExposureCorrectionChanged(
            newValue: Float,
            bounds: FloatArray,
            fingers: Array<PointF>?
        ) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
            Logger.loge("Exposure correction:$newValue")
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // A picture taken during a recording is only logged and never saved.
            if (camera.isTakingVideo) {
                Logger.loge("Captured while taking video. Size=" + result.size)
                return
            }
            // mkdir creates only the last directory level, so the parent of MediaPaths.imageDir
            // must already exist.
            if (!File(MediaPaths.imageDir).exists()) {
                File(MediaPaths.imageDir).mkdir()
            }
            val imageFile = File(MediaPaths.imageDir, System.currentTimeMillis().toString() + ".jpg")

            // toFile writes the file asynchronously. backPictureTaken runs only when onFileReady
            // gets a non-null file, with the width and height reported by the PictureResult rather
            // than read back from the file.
            result.toFile(imageFile, object : FileCallback {
                override fun onFileReady(file: File?) {
                    file?.let {
                        val model = AlbumEntity()
                        model.sourcePath = imageFile.absolutePath
                        model.width = result.size.width
                        model.size = imageFile.length()
                        model.height = result.size.height
                        backPictureTaken(model)
                    }
                }
            })
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            // Makes the toolbar visible again when a video result arrives, then passes the file's
            // path, size and dimensions to backVideoToken.
            toolbar?.visible()
            val model = AlbumEntity()
            model.sourcePath = result.file.absolutePath
            model.width = result.size.width
            model.size = result.file.length()
            model.height = result.size.height
            backVideoToken(model)
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            videoRecordingEnd()
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            videoRecordingStart()
        }
    }

    //初始化相机
    open fun initCamera() {
        // Binding to the activity lifecycle lets CameraView open and close the camera together
        // with the activity, so no manual open or close calls appear here.
        camera.setLifecycleOwner(this)
        camera.addCameraListener(listener)
        //video压缩比率
        camera.videoBitRate = 4194304
        //预览帧率
        camera.setPreviewFrameRate(30f)
        // After this call dispatchFrame receives every preview frame.
        camera.setCallBack(this)
    }

    /**
     * A shutter tap takes no picture; it only sets mIsCompletion so that the next preview frame is
     * used.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        ivPhotograph.setOnClickListener { mIsCompletion = true }
        ivAlbum.setOnClickListener { selectAvatar() }
    }

    /**
     * Opens the album for a single image without compression; the choice comes back through
     * onActivityResult, which reads SelectionConfig.instance.selectAlbumList.
     */
    fun selectAvatar() {
        AlbumSelector.create(context as Activity)
            .openAlbum()
            .setCanGif(true)
            .setMaxCount(1)
            .setCompresss(false)
            .start()
    }

    override fun initValue() {
        super.initValue()
        // Uses the second element of the pair from MediaHelper.findLatestCameraPhoto as the path
        // of the thumbnail shown on the album button.
        ivAlbum.setImageBitmap(BitmapFactory.decodeFile(MediaHelper.findLatestCameraPhoto(this)?.second))
        //设置遮罩层
        ivCoating.post {
            // Runs inside post so the overlay has been laid out and its left and right hold real
            // values. The height keeps a 600:402 width-to-height ratio, so a 600 px wide overlay
            // gets 402 px, and measuredMinWidth, half of that, is 201.
            val parentWidth = ivCoating.right - ivCoating.left
            val parentHeight = (parentWidth / 600.0 * 402).toInt()
            val measuredMinWidth = parentHeight / 2

            ivCoating.layoutParams.apply {
                height = parentHeight
                ivCoating.layoutParams = this
            }

            // The left and right insets match the overlay's edges. The top and bottom insets leave
            // a band of twice measuredMinWidth centered vertically in viewCover; with a 1600 px
            // tall cover and measuredMinWidth 201, both insets are 599.
            viewCover.setMaskSize(ivCoating.left, viewCover.height / 2 - measuredMinWidth, viewCover.width - ivCoating.right, viewCover.height / 2 - measuredMinWidth)
            viewCover.invalidate()
        }
    }

    override fun initView() {
        super.initView()
        // The views must be bound before initCamera runs, because it dereferences camera.
        camera = findViewById(R.id.camera)
        livenessTips = findViewById(R.id.liveness_tips)
        tvFocus2 = findViewById(R.id.tv_focus2)
        ivPhotograph = findViewById(R.id.iv_photograph)
        ivAlbum = findViewById(R.id.iv_album)
        ivCoating = findViewById(R.id.iv_coating)
        viewCover = findViewById(R.id.view_cover)
        llProcedure = findViewById(R.id.ll_procedure)
        initCamera()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_identification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before content is added, so this call
        // and the fullscreen flag come before super.onCreate, while keep-screen-on can be added
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result shows the loading dialog, and only request code 9903 is
        // processed. Each selected entry is decoded from sourcePath when it is non-empty,
        // otherwise from thumbPath.
        if (resultCode == Activity.RESULT_OK) {
            showDialog()
            if (requestCode == 9903) {
                SelectionConfig.instance.selectAlbumList.forEach {
                    if (it.sourcePath.isNotEmpty()) {
                        // A failed decode dismisses the dialog without running OCR; on success,
                        // setCheckFn dismisses it.
                        BitmapFactory.decodeFile(it.sourcePath)?.let { bitmap -> setCheckFn(bitmap) } ?: dismissDialog()
                    } else {
                        BitmapFactory.decodeFile(it.thumbPath)?.let { bitmap -> setCheckFn(bitmap) } ?: dismissDialog()
                    }
                }
            }
        }
    }

    /**
     * Runs for every preview frame but drops them all until a shutter tap sets mIsCompletion.
     */
    override fun dispatchFrame(data: ByteArray, camera: Camera?) {
        if (!mIsCompletion) return
        previewFrameBack(data, camera)
    }

    private fun previewFrameBack(data: ByteArray, camera: Camera?) {
        // The flag is cleared first so that frames arriving during processing are ignored.
        mIsCompletion = false
        showDialog()

        // If camera or its parameters are null, the !! on the next line throws a
        // NullPointerException.
        val previewSize = camera?.parameters?.previewSize
        val img = YuvImage(data, ImageFormat.NV21, previewSize?.width!!, previewSize.height, null)
        val os = ByteArrayOutputStream()
        //截取宽高
        val width = ((ivCoating.right - ivCoating.left) / 600.0 * 402).toInt()
        val height = width / 2
        // The crop follows the overlay math in initValue: width is the overlay's on-screen height
        // (overlay width * 402 / 600) and height is half of that. The rectangle spans 2 * height,
        // centered on the preview's width, and takes the overlay's left and right as its top and
        // bottom. For a 900 px wide overlay, width is 603 and height 301, so a 1920 px wide
        // preview gives left 659 and right 1261.
        img.compressToJpeg(Rect(previewSize.width / 2 - height, ivCoating.left, previewSize.width / 2 + height, ivCoating.right), 100, os)
        val bytes = os.toByteArray()
        val options = BitmapFactory.Options()
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888 and keeps no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        mCurrentBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        // Turns the crop 90 degrees to match the axes swapped above; the !! throws if
        // BitmapRotator returns null.
        mCurrentBitmap = BitmapRotator.rotate(mCurrentBitmap, 90)!!
        // OCR and the entity update finish before SET_FRONT_PICTURE is sent, so mCurrentBitmap is
        // already set when the handler reads it.
        setCheckFn(mCurrentBitmap)
        setTurnUi(SET_FRONT_PICTURE)
    }

    /**
     * 设置身份证识别数据
     */
    private fun setCheckFn(currentBitmap: Bitmap) {
        // OCR runs before entity is touched; a null result leaves the text fields unchanged in
        // getIdentificationData.
        val recognize = OcrModule.ocr(currentBitmap)
        val identificationData = App.instance.mmkv.decodeString("certificationData")
        // The stored copy is loaded only while entity has no images, so a later image in the same
        // session does not reset the gathered state; a null stored string skips loading.
        if (identificationData != null && entity.images == null) {
            entity = Gson().fromJson(identificationData, object : TypeToken<IdentVerificationEntity>(){}.type)
        }
        // Two-sided steps append through doubleIdentification, and single-side steps replace
        // through singleIdentification; side 0 is the front and side 1 the back.
        when (from) {
            TYPE_IDCARD_FRONT -> {
                entity.images = doubleIdentification(0, currentBitmap)
            }
            TYPE_IDCARD_BACK -> {
                entity.images = doubleIdentification(1, currentBitmap)
            }
            TYPE_IDCARD_FRONT_SINGLE -> {
                entity.images = singleIdentification(0, currentBitmap)
            }
            TYPE_IDCARD_BACK_SINGLE -> {
                entity.images = singleIdentification(1, currentBitmap)
            }
        }

        getIdentificationData(recognize)
        dismissDialog()
        // Only the two-sided front step advances to the next step. Every other step,
        // TYPE_IDCARD_BACK included, ends by passing entity to identityBack.
        if (from == TYPE_IDCARD_FRONT) {
            from = TYPE_IDCARD_BACK
            setTurnUi(from)
        } else {
            identityBack?.identityResult(entity)
        }
    }

    /**
     * 双面
     * type 正反面
     * bitmap 图片数据
     */
    private fun doubleIdentification(type: Int, bitmap: Bitmap): MutableList<Images> {
        // Appends to the existing images list, or to a new one when there is none, so capturing
        // the same side again adds a second entry of that type.
        val result = Images()
        result.type = type
        result.image = bitmap.bitmapToBase64().toString()
        val identification = entity.images?: mutableListOf()
        identification.add(result)
        return identification
    }

    /**
     * 获取身份证信息
     */
    private fun getIdentificationData(recognize: Array<OcrResultModel>?) {
        recognize?.let {
            // withIndex over indices yields pairs whose value equals the index, so only the index
            // is used. Each line goes to the first label it contains, in the order name, ID
            // number, sex, nation, authority, term; a later line with the same label overwrites
            // the earlier value.
            val cardInformation = it.indices.withIndex()
            for ((index, _) in cardInformation) {
                when {
                    it[index].text.contains(getString(R.string.name)) -> {
                        nameProcessing(index, it)
                    }
                    it[index].text.contains(getString(R.string.code_id)) -> {
                        codeIdProcessing(index, it)
                    }
                    it[index].text.contains(getString(R.string.sex)) -> {
                        sexProcessing(index, it)
                    }
                    it[index].text.contains(getString(R.string.nation)) -> {
                        nationProcessing(index, it)
                    }
                    it[index].text.contains(getString(R.string.authority)) -> {
                        authorityProcessing(index, it)
                    }
                    it[index].text.contains(getString(R.string.term)) -> {
                        termProcessing(index, it)
                    }
                }
            }
        }
    }

    /**
     * @param index
     * 姓名 处理
     * 1.以人处理
     * 2.以长度处理
     */
    private fun nameProcessing(index: Int, it: Array<OcrResultModel>) {
        // Treats the label as two characters long. If the label ends the line, the value comes
        // from a neighboring line: the previous one, else the next one, else the old name stays.
        // Otherwise the rest of the line is the name; a 5-character line with the label at 0
        // yields characters 2..4.
        name = if (it[index].text.indexOf(getString(R.string.name)) + 2 == it[index].text.length) {
            if (index > 0) IdentityValidator.sanitizeChineseName(it[index - 1].text)
            else if (index < it.size - 1) IdentityValidator.sanitizeChineseName(it[index + 1].text)
            else name
        } else {
            it[index].text.substring(it[index].text.indexOf(getString(R.string.name)) + 2
                    ..it[index].text.length - 1)
        }
        entity.name = name
    }

    /**
     * @param index
     * 性别 处理
     * 计算数据的长度
     */
    private fun sexProcessing(index: Int, it: Array<OcrResultModel>) {
        // Uses the same two-character label rule as nameProcessing. A label at the end of the line
        // defers to setIndex2; otherwise the text after the label is checked for the male string
        // first, then the female string.
        if (it[index].text.indexOf(getString(R.string.sex)) + 2 == it[index].text.length) {
            setIndex2(index, it)
        } else {
            val sexText = it[index].text
                    .substring(it[index].text.indexOf(getString(R.string.sex)) + 2
                            ..it[index].text.length - 1)
            if (sexText.contains(getString(R.string.male))) {
                sex = 1
            } else {
                // sextwo is the same substring as sexText; when neither string is found, sex keeps
                // its previous value.
                val sextwo = it[index].text
                        .substring(it[index].text.indexOf(getString(R.string.sex)) + 2
                                ..it[index].text.length - 1)
                if (sextwo.contains(getString(R.string.female))) {
                    sex = 0
                }
            }
        }
        entity.sex = sex
    }

    /**
     * Checks the previous line, then the next, so the next line wins when both contain a sex word;
     * within one line male is tested before female.
     */
    private fun setIndex2(index: Int, it: Array<OcrResultModel>) {
        if (index > 0) {
            if (it[index - 1].text.contains(getString(R.string.male))) {
                sex = 1
            } else if (it[index - 1].text.contains(getString(R.string.female))) {
                sex = 0
            }
        }
        if (index < it.size - 1) {
            if (it[index + 1].text.contains(getString(R.string.male))) {
                sex = 1
            } else if (it[index + 1].text.contains(getString(R.string.female))) {
                sex = 0
            }
        }
    }

    /**
     * @param index
     * 民族 处理
     * 民族没有len，查找上下
     */
    private fun nationProcessing(index: Int, it: Array<OcrResultModel>) {
        // A label at the end of the line takes a neighboring line of exactly one character, the
        // next line overriding the previous; otherwise it takes the text after the two-character
        // label.
        if (it[index].text.indexOf(getString(R.string.nation)) + 2 == it[index].text.length) {
            if (index > 0 && it[index - 1].text.length == 1) {
                nation = it[index - 1].text
            }
            if (index < it.size - 1 && it[index + 1].text.length == 1) {
                nation = it[index + 1].text
            }
        } else {
            nation = it[index].text.substring(it[index].text.indexOf(getString(R.string.nation))
                    + 2..it[index].text.length - 1)
        }
        entity.nation = nation
    }

    /**
     * @param index
     * 身份证号 处理
     * 1.以人处理
     * 2.以长度处理
     */
    private fun codeIdProcessing(index: Int, it: Array<OcrResultModel>) {
        // Treats the code_id label as six characters long. A label at the end of the line accepts
        // a neighbor only if IdentityValidator.isValidIdCard passes, the next line overriding the
        // previous; otherwise the rest of the line is taken without validation.
        if (it[index].text.indexOf(getString(R.string.code_id)) + 6 == it[index].text.length) {
            if (index > 0 && IdentityValidator.isValidIdCard(it[index - 1].text)) {
                codeId = it[index - 1].text
            }
            if (index < it.size - 1 && IdentityValidator.isValidIdCard(it[index + 1].text)) {
                codeId = it[index + 1].text
            }
        } else {
            codeId = it[index].text.substring(it[index].text.indexOf(getString(R.string.code_id))
                    + 6..it[index].text.length - 1)
        }
        entity.codeId = codeId
    }

    /**
     * @param index
     * 公安局 处理
     * 1.以人处理
     * 2.以长度处理
     */
    private fun authorityProcessing(index: Int, it: Array<OcrResultModel>) {
        // Treats the label as four characters long. A label at the end of the line takes a
        // neighbor containing 公安局, the next line overriding the previous; otherwise it takes the
        // text after the label.
        if (it[index].text.indexOf(getString(R.string.authority)) + 4 == it[index].text.length) {
            if (index > 0 && it[index - 1].text.contains("公安局")) {
                authority = it[index - 1].text
            }
            if (index < it.size - 1 && it[index + 1].text.contains("公安局")) {
                authority = it[index + 1].text
            }
        } else {
            authority = it[index].text.substring(it[index].text.indexOf(getString(R.string.authority))
                    + 4..it[index].text.length - 1)
        }
        entity.authority = authority
    }

    /**
     * @param index
     * 有效期 处理
     * 1.以人处理
     * 2.以长度处理
     */
    private fun termProcessing(index: Int, it: Array<OcrResultModel>) {
        // Treats the label as four characters long. A label at the end of the line takes a
        // neighbor containing a hyphen, the next line overriding the previous; otherwise it takes
        // the text after the label.
        if (it[index].text.indexOf(getString(R.string.term)) + 4 == it[index].text.length) {
            if (index > 0 && it[index - 1].text.contains("-")) {
                expirestime = it[index - 1].text
            }
            if (index < it.size - 1 && it[index + 1].text.contains("-")) {
                expirestime = it[index + 1].text
            }
        } else {
            expirestime = it[index].text.substring(it[index].text.indexOf(getString(R.string.term))
                    + 4..it[index].text.length - 1)
        }
        entity.expirestime = expirestime
    }

    /**
     * 单面（识别数据）
     * type 比如 0表示正面
     * bitmap 图片数据
     */
    private fun singleIdentification(type: Int, bitmap: Bitmap): MutableList<Images> {
        // Unlike doubleIdentification, it never appends to an existing list. Every entry of the
        // same type is replaced, and if no entry has that type the list comes back unchanged,
        // without the new image.
        val result = Images()
        result.type = type
        result.image = bitmap.bitmapToBase64().toString()
        var identification = entity.images
        if (identification == null) {
            identification = mutableListOf()
            identification.add(result)
        } else {
            for ((index, _) in identification.indices.withIndex()) {
                if (identification[index].type == type) {
                    identification[index] = result
                }
            }
        }
        return identification
    }

    /**
     * Empty hooks for subclasses: listener calls them with the saved picture and recorded video
     * details and on the start and end of a recording.
     */
    protected open fun backPictureTaken(picture: AlbumEntity) {}

    protected open fun backVideoToken(video: AlbumEntity) {}

    protected open fun videoRecordingEnd() {}

    protected open fun videoRecordingStart() {}
}
