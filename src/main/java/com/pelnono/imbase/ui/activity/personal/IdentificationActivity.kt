/*
 * Wraps the base ID-card recognition screen. It reads the "from" entry type, hands it to setTurnUi
 * and registers itself as the identity listener. When the base class delivers recognised identity
 * data, identityResult either stores it as JSON under "certificationData" for the single-side
 * types or forwards it to CertificationActivity, and then finishes. Both companion launchers first
 * run checkPermission with the camera and storage group. The one-argument launcher fixes the type
 * to TYPE_IDCARD_FRONT.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Intent
import android.view.SurfaceHolder
import android.view.View
import com.google.gson.Gson
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.ui.activity.base.BaseIdentificationActivity
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.yh.app_core.log.Logger

class IdentificationActivity : BaseIdentificationActivity(), BaseIdentificationActivity.IdentityBackListener {


    /**
     * 用户信息
     */
    lateinit var userInfo: GetUserInfo

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra gives 0, the only value for which initToolbar adds the abandon button.
        from = intent.getIntExtra("from", 0)
    }

    /**
     * 从指定入口进入时保存认证数据，否则进入认证页面
     */
    override fun identityResult(entity: IdentVerificationEntity) {
        // Single-side entries store the result for the calling flow and replace any earlier
        // "certificationData" value; every other type moves on to CertificationActivity.
        if (from == TYPE_IDCARD_FRONT_SINGLE || from == TYPE_IDCARD_BACK_SINGLE) {
            App.getInstance().getMmkv().putString("certificationData", Gson().toJson(entity))
        } else {
            CertificationActivity.startActivity(context,entity)
        }
        // Runs on both paths, so this screen never stays open after a result.
        finish()
    }

    override fun initToolbar() {

        // Any non-zero entry type leaves the toolbar without the abandon option.
        if (from != 0) {
            return
        }

        /**
         * 设置跳过选项  name 字体图标  bottomTx 底部文字
         */
        val headList: MutableList<HeadEntity> = mutableListOf()
        headList.add(HeadEntity(getString(R.string.iconfont_cancel), getString(R.string.face_abandon_authentication)))
        toolbar?.setRightList(headList)
        toolbar?.itemClickListener = { _: View, headEntity: HeadEntity, _: Int ->
            if (headEntity.bottomTx == getString(R.string.face_abandon_authentication)) {
                val build = PopCommonConfirmDialog(this,
                    resources.getString(R.string.pop_title_normal),
                    getString(R.string.face_abandon_authentication_tip),
                    getString(R.string.face_abandon_authentication),
                    true, object : CommonCallBack {
                        override fun callBack() {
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
        // Passes the entry type through so the base class can set its UI for that type.
        setTurnUi(from)
    }

    override fun initView() {
        super.initView()
        userInfo = App.getInstance().getGetUserInfo()
    }


    override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
        Logger.log("surfaceChanged")
    }

    override fun surfaceCreated(p0: SurfaceHolder) {
        Logger.log("surfaceCreated")
    }

    override fun surfaceDestroyed(p0: SurfaceHolder) {
        Logger.log("surfaceDestroyed")
    }

    companion object {
        fun startActivity(activity: Activity) {

            checkPermission(activity, {
                val intent = Intent(activity, IdentificationActivity::class.java)
                // This launcher is the one CertificationFaceActivity calls after a face match, so
                // the result goes to CertificationActivity.
                intent.putExtra("from", BaseIdentificationActivity.TYPE_IDCARD_FRONT)
                activity.startActivity(intent)
            }, *PermissionGroups.instance.cameraStoragePermissions)

        }

        fun startActivity(activity: Activity, from: Int) {

            // The intent is built and started only inside the checkPermission callback, using the
            // caller-supplied type.
            checkPermission(activity, {
                val intent = Intent(activity, IdentificationActivity::class.java)
                intent.putExtra("from", from)
                activity.startActivity(intent)
            }, *PermissionGroups.instance.cameraStoragePermissions)

        }
    }

}
