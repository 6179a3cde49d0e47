/*
 * Shows the face authentication failure screen, reusing the wait layout with a failure title and
 * tip. It is launched for a result under request code 1001. The bottom "again record" item and the
 * back key both close it through AppManager. While it is open, the screen stays on and brightness
 * is set to 1f.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFaceAuthenticationWaitBinding

import java.util.ArrayList

class FaceAuthenticationFailedActivity : BaseBindActivity<ActivityFaceAuthenticationWaitBinding>(){

    companion object {
        /**
         * Request code 1001 is what the caller's onActivityResult receives; only the back path
         * sets a result explicitly.
         */
        fun startActivity(act: Activity) {
            act.startActivityForResult(
                    Intent(
                            act,
                            FaceAuthenticationFailedActivity::class.java
                    ), 1001
            )
        }
    }

    override fun getLayoutId() = R.layout.activity_face_authentication_wait

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>()
        list.add(BottomMenuEntity(R.string.remake_icon, R.string.again_record))
        // No result is set on this path, so the caller gets Android's default canceled result when
        // the activity is removed.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            AppManager.instance().removeActivity(this)
        }
        bottomToolBar?.setBottomMenus(list)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.face_authentication)
        // The layout is shared with FaceAuthenticationWaitActivity, so the failure text and the
        // hidden-by-default tip view are set here to turn it into a failure message.
        b.titleText.text = getString(R.string.face_verifying_failed)
        b.emptyViewTip1.visible()
    }

    override fun showBottomToolBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setBrightness(1f)
    }

    private fun backFn() {
        // The result is set before removal; setting it after the activity finishes would not reach
        // the caller.
        setResult(Activity.RESULT_CANCELED, Intent())
        AppManager.instance().removeActivity(this)
    }

    override fun onBackPressed() {
        // backFn runs before super so the canceled result is recorded before the default back
        // handling closes the screen.
        backFn()
        super.onBackPressed()
    }
}
