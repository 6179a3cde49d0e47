/*
 * Shows a one-second interim face authentication screen, then hands off to IdentificationActivity
 * and finishes itself. Portrait orientation is forced on every SDK level except Android 8.0.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler

import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFaceAuthenticationWaitBinding

class FaceAuthenticationWaitActivity : BaseBindActivity<ActivityFaceAuthenticationWaitBinding>() {

    companion object {
        fun startActivity(act: Activity) {
            act.startActivity(
                    Intent(
                            act,
                            FaceAuthenticationWaitActivity::class.java
                    )
            )
        }
    }

    override fun getLayoutId() = R.layout.activity_face_authentication_wait

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.face_authentication)
        // After 1000 ms, the one-argument IdentificationActivity.startActivity runs its permission
        // check and starts the camera screen in TYPE_IDCARD_FRONT mode. finish then drops this
        // screen, so back from the camera does not return here.
        Handler().postDelayed({
            IdentificationActivity.startActivity(this)
            finish()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 26 (O) orientation is left unchanged here; on all other levels it is locked to
        // portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
