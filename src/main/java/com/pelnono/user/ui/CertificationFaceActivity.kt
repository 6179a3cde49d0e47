/*
 * Runs a face liveness screen and routes the captured face by the integer "from" extra. The base
 * liveness activity calls faceResult. Codes 214 and 1001 save the face image, the face code and
 * the certification entity to MMKV, then open FaceConfirmActivity for a result. Code 58 registers
 * an enterprise face through the view model and then compares faces, and any other value compares
 * faces at once. The companion starters pick the code, and onActivityResult either hands
 * face_result 1 back to the caller or resets detection for another attempt.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.model.entity.Images
import com.pelnono.audit.model.params.AddEnterpriseFaceParam
import com.pelnono.audit.ui.activity.base.BaseFaceLivenessActivity
import com.pelnono.audit.viewmodel.BaseMiniAppViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.R
import com.otaliastudios.cameraview.controls.Facing
import event.CloseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

//人脸激活
class CertificationFaceActivity : BaseFaceLivenessActivity(), BaseFaceLivenessActivity.FaceBack {

    /**
     * Sends the enterprise face request; its outcome comes back through resultLiveData, observed
     * in bindEventListener.
     */
    private val viewModel: BaseMiniAppViewModel by viewModels()
    /**
     * Assigned in initView; the resultLiveData observer writes the new face code into it.
     */
    lateinit var userInfo: GetUserInfo
    /**
     * Certification data that saveFaceCodeFn updates with the face image and code, then stores as
     * JSON.
     */
    var entity: IdentVerificationEntity = IdentVerificationEntity()

    /**
     * Only used on the 58 path; nothing continues here until the view model posts true to
     * resultLiveData.
     */
    private fun addEnterpriseFace(faceCode: String, image: String) {
        val req = AddEnterpriseFaceParam().apply {
            feature = faceCode
            this.image = image
        }
        Logger.log("请求新增企业人脸信息接口${req.feature}")
        // The request is tied to the key of the user currently held by App.
        viewModel.addEnterpriseFace(App.instance.getUserInfo.key, req)
    }


    //进行人脸对比
    private fun checkIsFace(faceCode: String) {
        // Runs only once camera and identity permissions are granted. finish() closes the screen
        // whether or not the faces match, and only a match stores data and opens the waiting
        // screen.
        checkPermission(this, {
            if (checkIsSamePerson(faceCode)) {
                //存储人脸与身份信息
                saveFaceCodeFn()
                FaceAuthenticationWaitActivity.startActivity(this)
            } else {
                Logger.log("人脸对比不正确")
            }
            finish()
        }, Permission.CAMERAS_INDENTIFI)
    }


    /**
     * Shared by codes 214 and 1001. The same from value goes to FaceConfirmActivity, so its result
     * returns to onActivityResult with that request code.
     */
    private fun fromPropertyResult(from: Int = 1001) {

        //存储人脸与身份信息
        saveFaceCodeFn()
        // Stores both image forms and the code under fixed MMKV keys for the confirm screen to
        // read.
        App.instance.mmkv.encode("face_data", faceImg)
        App.instance.mmkv.encode("face_data2", faceImgResource)
        App.instance.mmkv.encode("face_code", faceCode)

        FaceConfirmActivity.startActivity(this, from)
    }

    private fun popCheck() {
        // Stays true while the dialog is open, and either button clears it.
        showDialog = true
        CommonConfirmDialog(this).apply {
            setData(R.string.face_abandon_authentication_tip)
            setConfirmText(R.string.face_abandon_authentication, true)
            setSureResponse {
                showDialog = false
                // Only a caller that used startActivityCheck (code 1001) gets an explicit
                // RESULT_CANCELED.
                if (from == 1001) {
                    setResult(RESULT_CANCELED, intent)
                }
                AppManager.instance().removeActivity(this@CertificationFaceActivity)
            }
            setCancelResponse {
                showDialog = false
            }
            show()
        }
    }

    /**
     * Builds a type 2 image entry from faceImg, merges it into entity and serialises the whole
     * entity to MMKV under "certificationData".
     */
    private fun saveFaceCodeFn() {
        //存储人脸与身份信息
        val images = Images()
        images.type = 2
        images.image = faceImg
        // Replaces rather than adds: a list [type 1, type 2] becomes [type 1, new type 2]. A null
        // list becomes a new list holding only this image.
        entity.images = entity.images?.apply {
            // 移除与人脸图片 type 相同的旧元素
            val tempList =
                filter { it.type == images.type }
            removeAll(tempList)
            //添加人脸
            add(images)
        } ?: arrayListOf(images)

        // Null when there is no liveness session.
        entity.faceCode = livenessDetectSession?.faceCode

        App.instance.mmkv.encode("certificationData", Gson().toJson(entity))
    }


    /**
     * Wires the registration result and the camera-switch toolbar button.
     */
    override fun bindEventListener() {
        super<BaseFaceLivenessActivity>.getData()
        //企业人脸
        viewModel.resultLiveData.observe(this) { b ->
            if (b != true) return@observe
            // Saves the new face code on the user and persists that user before comparing faces.
            userInfo.faceBean = faceCode
            App.instance.mmkv.encode("userinfo", userInfo)
            Logger.log("注册人脸-结束")
            //进行人脸对比
            checkIsFace(faceCode)
        }


        // The only right-hand toolbar item is the camera switch, so any click flips the camera.
        // isFront is then re-read from the camera.
        toolbar?.setItemClickListener { holder, item, position ->
            camera.toggleFacing()
            isFront = camera.facing == Facing.FRONT
        }

    }

    /**
     * Any posted CloseEvent removes this activity on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: CloseEvent) {
        AppManager.instance().removeActivity(this@CertificationFaceActivity)
    }
    /**
     * Called by the base liveness activity. A null bitmap means no usable capture and opens the
     * failure screen.
     */
    override fun faceResult(faceCode: String, mCurrentBitmap: Bitmap?) {
        if (mCurrentBitmap == null) {
            FaceAuthenticationFailedActivity.startActivity(this)
        } else {
            // Marks detection as finished; the retry path in onActivityResult clears it again.
            mIsCompletion = true
            Logger.log("检测成功-开始")
            when (from) {
                214 -> {
                    fromPropertyResult(from)
                }

                1001 -> {
                    fromPropertyResult(from)
                }

                // 58 means the user has no stored face code, so the fresh code is kept and
                // registered first.
                58 -> {
                    Logger.log("未注册人脸-企业人脸注册")
                    this.faceCode = faceCode
                    addEnterpriseFace(faceCode, faceImg)
                }

                else -> {
                    Logger.log("已注册人脸-进行人脸对比")
                    checkIsFace(faceCode)
                }
            }
        }
    }


    /**
     * Without a "from" extra, from is 0 and faceResult takes the compare branch.
     */
    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra("from", 0)
        isFront = intent.getBooleanExtra("front", isFront)
        // The inherited faceCode is kept when no "face_code" extra is given.
        if (intent.getStringExtra("face_code") != null)
            faceCode = intent.getStringExtra("face_code").toString()
    }


    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setRightList(
            arrayListOf(
                HeadEntity(
                    getString(R.string.front_icon),
                    getString(com.pelnono.media.R.string.camera_swich)
                )
            )
        )
    }

    override fun initValue() {
        super.initValue()
        EventBus.getDefault().register(this)
        // Plain-text title for the 1001 flow, and a string resource otherwise.
        if (from == 1001) {
            setHeadTitle("人脸录制")
        } else {
            setHeadTitle(R.string.face_recognition)
        }
        setCallBack(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        userInfo = App.instance.getUserInfo
        // Tells a 58 user that no face is registered yet.
        if (from == 58) {
            ToastUtils.simple(getString(R.string.no_face_code_tip))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles FaceConfirmActivity results started with request code 214 or 1001.
        if (requestCode == 214 || requestCode == 1001) {
            if (RESULT_OK == resultCode) {
                val intent = Intent()
                intent.putExtra("face_result", 1)
                setResult(RESULT_OK, intent)
                AppManager.instance().removeActivity(this)
            } else {
                // Retry path. The session and progress bar are reset on the main thread, and the
                // rest runs on the IO dispatcher.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        livenessDetectSession?.reset()
                        findViewById<ProgressBar>(R.id.progress).progress = 0
                    }
                    // The one-second pause sleeps an IO thread, not the UI thread.
                    TimeUnit.MILLISECONDS.sleep(1000L)
                    setDeteTypesInit()
                    mIsCompletion = false
                    isCheckOk = false
                }
            }
        }
    }

    /**
     * Back opens the abandon dialog instead of closing at once.
     */
    override fun onBackPressed() {
        popCheck()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.logWithTag("sgl", "onConfigurationChanged  width=${getScreenWidthPx(this) - dp2px(15)}")

    }

    /**
     * This and the surface callbacks below only log.
     */
    override fun onError(error: Int, camera: Camera?) {
        Logger.log("onError")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.log("surfaceChanged")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.log("surfaceCreated")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.log("surfaceDestroyed")
    }
    companion object {

        //验证是否注册过人脸
        fun checkIdHasFace(onResponse: ((result: String) -> Unit)?) {
            // The callback is invoked synchronously with the stored face code, which may be empty.
            val faceCode = App.instance.getUserInfo.faceBean
            if (faceCode.isNotEmpty()) {
                onResponse?.invoke(faceCode)
            } else {
                onResponse?.invoke("")
            }
        }

        /**
         * Requests code 1001, so the caller gets face_result 1 or RESULT_CANCELED.
         */
        fun startActivityCheck(activity: Activity, isFront: Boolean = true) {
            checkPermission(activity, {
                activity.startActivityForResult(
                    Intent(activity, CertificationFaceActivity::class.java).apply {
                        putExtra("from", 1001)
                        putExtra("front", isFront)
                    },
                    1001
                )
            }, Permission.CAMERAS)
        }


        fun startActivity(activity: Activity) {
            checkPermission(activity, {
                var faceCode = ""
                // Because checkIdHasFace calls back at once, faceCode is set before the emptiness
                // check below.
                checkIdHasFace {
                    faceCode = it
                }
                if (TextUtils.isEmpty(faceCode)) {
                    startActivity(activity, 58)
                } else {
                    startActivity(activity, faceCode)
                }
            }, Permission.CAMERAS_INDENTIFI)
        }

        /**
         * The request code equals from, so a caller using 214 or 1001 receives the result under
         * the same code.
         */
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, CertificationFaceActivity::class.java)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        /**
         * Started without a result and without a "from" extra, so this opens the compare flow.
         */
        fun startActivity(context: Activity, faceCode: String) {
            val intent = Intent(context, CertificationFaceActivity::class.java)
            intent.putExtra("face_code", faceCode)
            context.startActivity(intent)
        }
    }

}
