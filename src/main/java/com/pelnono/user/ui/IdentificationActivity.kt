/*
 * Specializes BaseIdentificationActivity into the camera identification screen, configured by the
 * "from" mode read from the intent. It registers itself as the IdentityBackListener and passes the
 * mode to setTurnUi. When the base class reports an IdentVerificationEntity, the single-side modes
 * store it as JSON under "certificationData" in MMKV, and the other modes only log. Both launchers
 * first ask for the camera permission, and leaving the card-side modes goes through a confirm
 * dialog.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceHolder

import com.google.gson.Gson
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.ui.activity.base.BaseIdentificationActivity
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.R

import com.yh.app_core.log.Logger

class IdentificationActivity : BaseIdentificationActivity(), BaseIdentificationActivity.IdentityBackListener {

    override fun getIntentData() {
        super.getIntentData()
        // With no extra the mode is 0, which is the only mode that gets the abandon toolbar
        // button.
        from = intent.getIntExtra("from", 0)
    }

    /**
     * Confirming the dialog finishes without setting a result; cancelling keeps the user on the
     * camera screen.
     */
    private fun popCheck() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(R.string.face_abandon_authentication_tip)
        dialog.setConfirmText(R.string.face_abandon_authentication, true)
        dialog.setSureResponse { finish() }
        dialog.show()
    }

    private fun isFromCertificationFaceActivity(): Boolean {
        return from == TYPE_IDCARD_FRONT || from == TYPE_IDCARD_BACK
    }

    /**
     * Assigned in initView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userInfo: GetUserInfo
    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.face_recognition)
        // Registering this as the callback is what routes results into identityResult.
        setCallBack(this)
        setTurnUi(from)
    }

    override fun initToolbar() {
        // Modes other than 0 keep the base toolbar without the abandon item.
        if (from != 0) {
            return
        }
        val list = arrayListOf<HeadEntity>()
        list.add(
                HeadEntity(
                        getString(R.string.iconfont_cancel),
                        getString(R.string.face_abandon_authentication)
                )
        )
        toolbar?.setRightList(list)
        toolbar?.setItemClickListener { _, entity, _ ->
            if (entity.bottomTx == getString(R.string.face_abandon_authentication)) {
                popCheck()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        userInfo = App.instance.getUserInfo
    }

    override fun identityResult(entity: IdentVerificationEntity) {
        // Example: for TYPE_IDCARD_FRONT_SINGLE the entity is serialized and stored. For
        // TYPE_IDCARD_FRONT nothing is stored and only a log line is written.
        if (from != TYPE_IDCARD_FRONT_SINGLE && from != TYPE_IDCARD_BACK_SINGLE) {
            Logger.log("val data = Gson().toJson(entity);App.instance.mmkv.encode(MMKVKeyConfig.CERTIFICATION_DATA, data);CertificationActivity.startActivity(context)")
        } else {
            App.instance.mmkv.encode("certificationData", Gson().toJson(entity))
        }
        // The screen closes after every result, whether it was stored or not.
        finish()
    }

    override fun onBackPressed() {
        // The card-side modes ask before abandoning; every other mode uses the default back
        // behavior.
        if (isFromCertificationFaceActivity()) {
            popCheck()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * 申请相机权限后以 TYPE_IDCARD_FRONT 启动
         *
         * @param activity Activity
         */
        fun startActivity(activity: Activity) {
            // The intent is built only inside the permission callback, so the camera screen is not
            // started unless that callback runs.
            activity.checkPermission({
                val intent = Intent(activity, IdentificationActivity::class.java)
                intent.putExtra(
                        "from",
                        TYPE_IDCARD_FRONT
                )
                activity.startActivity(intent)
            }, Permission.CAMERAS_INDENTIFI)
        }

        /**
         * 申请相机权限后以指定类型启动
         *
         * @param activity Activity
         */
        fun startActivity(activity: Activity, from: Int) {
            // The caller's mode is passed unchanged, so a caller can choose a single-side mode
            // that persists its result.
            activity.checkPermission({
                val intent = Intent(activity, IdentificationActivity::class.java)
                intent.putExtra(
                        "from",
                        from
                )
                activity.startActivity(intent)
            }, Permission.CAMERAS_INDENTIFI)
        }
    }

    /**
     * The surface callbacks here only log.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.log("surfaceCreated")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.log("surfaceChanged")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.log("surfaceDestroyed")
    }
}
