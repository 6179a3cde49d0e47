/*
 * Previews the recorded face image, decoded from the base64 string stored in MMKV under
 * "face_data", and lets the user retake or confirm it. Retaking clears both stored face keys and
 * returns a canceled result. Confirming either returns OK straight away or, when from is 214,
 * starts a real-name entry and then VerifiedActivity. The from value is both the launch extra and
 * the request code, so the caller gets its result under the code it passed. A FinishEvent posted
 * on the default EventBus also closes the screen.
 */
package com.pelnono.user.ui

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.WindowManager

import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.base64ToBitmap
import com.pelnono.base.extensions.load
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFaceConfirmBinding

import java.util.ArrayList

import org.greenrobot.eventbus.ThreadMode

import com.pelnono.imbase.internal_line.model.event.FinishEvent

class FaceConfirmActivity : BaseBindActivity<ActivityFaceConfirmBinding>() {

    companion object {
        const val DATA = "data"
        const val FROM = "from"

        /**
         * Example: startActivity(act, 214) delivers the result to act under request code 214, and
         * the confirm button takes the name-entry branch.
         */
        fun startActivity(act: Activity, from: Int = 1001) {
            val intent = Intent(act, FaceConfirmActivity::class.java)
            intent.putExtra(FROM, from)
            act.startActivityForResult(
                    intent,
                    from
            )
        }
    }

    /**
     * Set in getIntentData; it picks the title in initView and the branch of the confirm button.
     */
    var from = 1001

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra falls back to 1001, matching the launcher's default.
        from = intent.getIntExtra(FROM, 1001)
    }

    override fun getLayoutId() = R.layout.activity_face_confirm

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>()
        list.add(BottomMenuEntity(R.string.remake_icon, R.string.again_record))
        // The single retake item discards the stored images via backFn rather than just closing.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            backFn()
        }
        bottomToolBar?.setBottomMenus(list)
        bottomToolBar?.setBtnText(R.string.user_pic, false)
        bottomToolBar?.setBtnActionListener {
            // Only 214 asks for a name; every other value, 1001 included, confirms at once with
            // RESULT_OK.
            if (from == 214) {
                vertifiedFn()
            } else {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().removeActivity(this)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registration is what allows a FinishEvent posted elsewhere to remove this screen.
        EventBus.getDefault().register(this)
        // Mode 1001 uses a hard-coded recording title, and any other mode uses the
        // my_certification string.
        val title = if (from == 1001) {
            "人脸录制"
        } else {
            getString(R.string.my_certification)
        }
        setHeadTitle(title)
        // If the key is absent or decoding yields null, the apply block is skipped and the icon
        // keeps its layout default.
        App.instance.mmkv.decodeString("face_data")?.base64ToBitmap()?.apply {
            b.emptyViewIcon.load(this)
        }
    }

    override fun showBottomToolBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setBrightness(1f)
    }

    private fun backFn() {
        // Both face keys are cleared so that a retake starts with no leftover image.
        App.instance.mmkv.removeValueForKey("face_data")
        App.instance.mmkv.removeValueForKey("face_data2")
        setResult(Activity.RESULT_CANCELED, Intent())
        AppManager.instance().removeActivity(this)
    }

    private fun vertifiedFn() {

        // The editor accepts plain text of 1 to 15 characters and rejects empty input.
        val filter = EditTextFilter()
        filter.title = "请输入真实姓名"
        filter.hint = "请输入真实姓名"
        filter.inputType = InputType.TYPE_CLASS_TEXT
        filter.maxLength = 15
        filter.minLength = 1
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter)
    }

    /**
     * Delivered on the main thread because removing an activity touches the UI stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FinishEvent) {
        AppManager.instance().removeActivity(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backFn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored. A 2146 result without "extra_content" returns silently. A
        // 1001 result forwards OK to this screen's own caller and closes it.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                2146 -> {
                    val inputName = data?.getStringExtra("extra_content")
                            ?: return
                    VerifiedActivity.startActivity(this, inputName)
                }
                1001 -> {
                    setResult(Activity.RESULT_OK, Intent())
                    AppManager.instance().removeActivity(this)
                }
            }
        }
    }
}
