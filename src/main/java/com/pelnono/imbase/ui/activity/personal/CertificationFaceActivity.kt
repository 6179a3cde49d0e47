/*
 * Runs the face-liveness screen used in certification, either registering a first face code or
 * checking a new scan against the stored one. The companion launcher reads the cached user's
 * faceBean. If it is empty, it starts with from=58 (register); otherwise it passes the stored code
 * as "face_code". faceResult branches on from. Registration goes through addEnterpriseFace, and
 * the view model's resultLiveData observer then saves the code and calls checkIsFace. checkIsFace
 * passes the code to checkIsSamePerson; on a match it stores certification JSON and opens
 * IdentificationActivity, and it always finishes.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.model.entity.Images
import com.pelnono.audit.model.params.AddEnterpriseFaceParam
import com.pelnono.audit.ui.activity.base.BaseFaceLivenessActivity
import com.pelnono.audit.viewmodel.BaseMiniAppViewModel
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.yh.app_core.log.Logger

class CertificationFaceActivity : BaseFaceLivenessActivity(), BaseFaceLivenessActivity.FaceResultCallback {

    /**
     * 用户信息
     */
    lateinit var userInfo: GetUserInfo
    /**
     * Created in initView; while it is null, the ?. calls in addEnterpriseFace and
     * bindEventListener do nothing.
     */
    private var viewModel: BaseMiniAppViewModel? = null


    /**
     * 添加企业员工人脸
     */
    private fun addEnterpriseFace(faceCode: String, image: String) {
        // faceImg comes from the base liveness class and is sent with the detected code in one
        // request.
        val addEnterpriseFaceParam = AddEnterpriseFaceParam()
        addEnterpriseFaceParam.feature = faceCode
        addEnterpriseFaceParam.image = image
        Logger.log("请求新增企业人脸信息接口${addEnterpriseFaceParam.feature}")
        // Uses the cached user's key; the outcome arrives only through resultLiveData, observed in
        // bindEventListener.
        viewModel?.addEnterpriseFace(App.getInstance().getGetUserInfo().key, addEnterpriseFaceParam)
    }

    override fun bindEventListener() {
        super.getData()
        // Only a true result counts as a finished registration. The face code is
        // written into the cached user info and persisted under "userinfo", and only then
        // compared.
        viewModel?.resultLiveData?.observe(this, Observer<Boolean> {
            if (it != true) {
                return@Observer
            }
            // This is the faceCode field stored by faceResult before the request, because the
            // observer gets only a Boolean.
            userInfo.faceBean = faceCode
            App.getInstance().getMmkv().encode("userinfo", userInfo)
            Logger.log("注册人脸-结束")
            checkIsFace(faceCode)
        })
    }

    /**
     * Starts as an empty instance; checkIsFace fills only its images list before serialising it.
     */
    var entity: IdentVerificationEntity? = IdentVerificationEntity()

    /**
     * 判断上传人脸与第一次注册人脸是否一致
     */
    fun checkIsFace(faceCode: String) {
        // Both branches end in finish(), so a mismatch only logs and closes the screen.
        if (checkIsSamePerson(faceCode)) {
            val images = Images()
            images.type = 2
            images.image = faceCode
            val list = mutableListOf<Images>()
            list.add(images)
            entity?.images = list
            // Saved under the same "certificationData" key that IdentificationActivity overwrites
            // for its single-side entry types.
            App.getInstance().getMmkv().putString("certificationData", Gson().toJson(entity))
            IdentificationActivity.startActivity(this@CertificationFaceActivity)
        } else {
            Logger.log("人脸对比不正确")
        }
        finish()
    }


    /**
     * 返回  人脸检测成功的信息 faceCode 人脸 code
     */
    override fun faceResult(faceCode: String) {
        mIsCompletion = true
        Logger.log("检测成功-开始")
        // 58 is the value the companion launcher sends when the user has no stored faceBean.
        if (from == 58) {
            Logger.log("未注册人脸-企业人脸注册")
            // Kept in the field so the resultLiveData observer can save and compare it once the
            // server answers.
            this.faceCode = faceCode
            addEnterpriseFace(faceCode, faceImg)
        } else {
            Logger.log("已注册人脸-进行人脸对比")
            checkIsFace(faceCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra gives 0, which sends faceResult down the comparison branch.
        from = intent.getIntExtra("from", 0)
        if (intent.getStringExtra("face_code") != null) {
            // Only set when the extra exists, so a registration launch keeps whatever faceCode the
            // base class holds.
            faceCode = intent.getStringExtra("face_code").toString()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_face_liveness
    }

    override fun initToolbar() {
        /**
         * 设置跳过选项  name 字体图标  bottomTx 底部文字
         */
        val headList: MutableList<HeadEntity> = mutableListOf()
        headList.add(HeadEntity(getString(R.string.iconfont_cancel), getString(R.string.face_abandon_authentication)))
        toolbar?.setRightList(headList)
        // The tap is matched by the item's bottom text, so this string must equal the one added to
        // headList above.
        toolbar?.itemClickListener = { _: View, headEntity: HeadEntity, _: Int ->
            if (headEntity.bottomTx == getString(R.string.face_abandon_authentication)) {
                val build = PopCommonConfirmDialog(this,
                    resources.getString(R.string.pop_title_normal),
                    getString(R.string.face_abandon_authentication_tip),
                    getString(R.string.face_abandon_authentication),
                    true, object : CommonCallBack {
                        override fun callBack() {
                            // Confirming abandonment closes the screen without saving any face
                            // data.
                            finish()
                        }
                    })
                build.showAtBottom(window.decorView)
            }
        }
    }


    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.face_recognition)
        setCallBack(this)
    }

    override fun initView() {
        super.initView()
        userInfo = App.getInstance().getGetUserInfo()
        viewModel = ViewModelProviders.of(this).get((BaseMiniAppViewModel::class.java))
        // Shown only on the registration path to tell the user no face is on record.
        if (from == 58) {
            SnackBarUtils.showSnackBar2(getString(R.string.no_face_code_tip))
        }
    }


    companion object {
        fun startActivity(activity: Activity) {
            checkPermission(activity, {
                var faceCode = ""
                // checkIdHasFace calls its callback synchronously, so faceCode is already set when
                // the isEmpty check runs.
                checkIdHasFace {
                    faceCode = it
                }
                if (TextUtils.isEmpty(faceCode)) {
                    // Uses 58 as both the "from" extra and the request code.
                    startActivity(activity, 58)
                } else {
                    startActivity(activity, faceCode)
                }
            }, *PermissionGroups.instance.cameraStoragePermissions)
        }

        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, CertificationFaceActivity::class.java)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        /**
         * The comparison path starts without a result request and without a "from" extra.
         */
        fun startActivity(context: Activity, faceCode: String) {
            val intent = Intent(context, CertificationFaceActivity::class.java)
            intent.putExtra("face_code", faceCode)
            context.startActivity(intent)
        }

        /**
         * Always invokes the callback exactly once, with the stored faceBean or an empty string
         * when none is stored.
         */
        internal fun checkIdHasFace(onResponse: ((String) -> Unit)?) {
            val faceBean = App.getInstance().getGetUserInfo().faceBean
            if (faceBean.isNotEmpty()) {
                onResponse?.invoke(faceBean)
            } else {
                onResponse?.invoke("")
            }
        }
    }

    /**
     * The surface and camera callbacks only log, leaving camera handling to the base class.
     */
    override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
        Logger.log("surfaceChanged")
    }

    override fun surfaceCreated(p0: SurfaceHolder) {
        Logger.log("surfaceCreated")
    }

    override fun surfaceDestroyed(p0: SurfaceHolder) {
        Logger.log("surfaceDestroyed")
    }

    override fun onError(error: Int, camera: Camera) {
        Logger.log("onError")
    }
}
