/*
 * Shows whether identity verification succeeded and sends the user on from there. The caller
 * passes the outcome as a boolean extra, and both the result text and the bottom bar follow it. On
 * success the bar returns home by closing every tracked activity except the home page. On failure
 * the bar starts verification again: it posts a RecertifyEvent, sets RESULT_OK, downloads the face
 * model and then opens the face capture screen. The back button takes the same route as the bar.
 */
package com.pelnono.user.ui

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFaceConfirmBinding
import com.pelnono.user.viewmodel.CertificationViewModel
import event.RecertifyEvent

class VerifiedResultActivity : BaseBindActivity<ActivityFaceConfirmBinding>() {
    companion object {
        const val DATA = "data"
        /**
         * Opens this screen for a result with request code 1001 and carries the outcome in the
         * DATA extra.
         */
        fun startActivity(act: Activity, isSuccess: Boolean) {
            val intent = Intent(act, VerifiedResultActivity::class.java)
            intent.putExtra(DATA, isSuccess)
            act.startActivityForResult(intent, 1001)
        }
    }

    val viewModel: CertificationViewModel by viewModels()
    var userInfo: GetUserInfo = App.instance.getUserInfo
    var isSuccess = true
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra falls back to true, so the screen shows failure only when the caller
        // passes false.
        isSuccess = intent.getBooleanExtra(DATA, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_face_confirm
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }


    override fun initBottomToolBar() {
        super.initBottomToolBar()
        if (isSuccess) {
            val bottomMenus = arrayListOf<BottomMenuEntity>()
            bottomMenus.add(
                BottomMenuEntity(
                    R.string.iconfont_quit,
                    R.string.back_to_home,
                    R.styleable.app_color_attrs_deleteHintColor
                )
            )
            // The listener ignores which item was tapped; with the single entry added above, any
            // tap goes home.
            bottomToolBar?.setItemClickListener { _, _, _ ->
                toHomeActivity()
            }
            bottomToolBar?.setBottomMenus(bottomMenus)
        } else {
            bottomToolBar?.setBtnText(R.string.recertify, true)
            bottomToolBar?.setBtnActionListener { toVerifiedActivity() }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.my_certification))
        b.emptyViewIcon.gone()
        b.tvResult.visible()
        b.tvResult.text =
            if (isSuccess) getString(R.string.verified_success_string) else getString(R.string.verified_failed_string)
    }

    override fun onBackPressed() {
        // Follows the same route as the bottom bar for the current result, then the default back
        // handling closes the screen, so the result set on that route reaches the caller.
        setResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setBrightness(1.0f)
    }

    /**
     * This no-argument overload is separate from Activity.setResult(int, Intent), which
     * toVerifiedActivity calls.
     */
    private fun setResult() {
        if (isSuccess) {
            toHomeActivity()
        } else {
            toVerifiedActivity()
        }
    }


    private fun toHomeActivity() {
        // The home page is kept, so this screen and every other activity AppManager tracks are
        // closed.
        AppManager.instance()
            .finishAllActivitiesExcept(App.instance.homePage)
    }


    private fun toVerifiedActivity() {
        EventBus.getDefault().post(RecertifyEvent())

        // The result is set before the screen closes, so a back press delivers RESULT_OK with an
        // empty Intent to the caller.
        setResult(Activity.RESULT_OK, Intent())
        // Only the AppManager entry is removed here; this method does not finish the activity.
        AppManager.instance().removeActivity(this)


        // Downloads the face module model; CertificationFaceActivity opens with request code 214
        // only when downloadModels invokes this callback.
        mediaFileDownLoadViewModel.downloadModels(
            this,
            App.instance.getString(com.pelnono.audit.R.string.face_module),
            arrayListOf(ModelManager.face_module)
        ) {
            CertificationFaceActivity.startActivity(this, 214)
        }



    }

}
