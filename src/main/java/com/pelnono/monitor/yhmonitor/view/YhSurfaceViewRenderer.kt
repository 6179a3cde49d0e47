package com.pelnono.monitor.yhmonitor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.loadWithOutDisk
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.utils.YHAnalyticsUtils
import com.pelnono.device.R
import com.pelnono.imdb.db.table.User
import com.pelnono.monitor.entity.DrawItem
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.user.utils.UserCheckUtils
import com.yh.app_core.log.Logger
import org.webrtc.EglBase
import org.webrtc.RendererCommon

class YhSurfaceViewRenderer : FrameLayout {
    var isInit = false
    val surfaceView: CustomSurfaceViewRenderer by lazy { findViewById<CustomSurfaceViewRenderer>(R.id.surfaceView) }
    private val tagView: TextView by lazy { findViewById<TextView>(R.id.viewTag) }
    private val faceBoxView: FaceBoxView by lazy { findViewById<FaceBoxView>(R.id.faceBoxView) }
    private val mIvCoverIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_monitor_bitmap) }
    private val nameView: TextView by lazy { findViewById<TextView>(R.id.watch_channl_name) }

    var type = 0
    var errorType = 0
    val TAG: String = "SERDFWR"
    var typeLiveData: MutableLiveData<Int> = MutableLiveData()

    var tickOutOperator = 0L
    fun updateType(
        type: Int,
        mScreeCoverBitmap: String? = null,
        tickOutOperator: Long? = null,
        error: String? = null,
    ) {
        // Posting runs the whole update on the view's UI thread, which LiveData.setValue on the
        // next lines requires, and keeps updates in call order.
        post {
            this.type = type
            typeLiveData.value = type
            // A null argument keeps the previously stored operator, so type 1 can still show an
            // earlier tick-out after a later call that omits it.
            tickOutOperator?.let {
                this.tickOutOperator = it
            }
            // Makes the surface visible on every update, which undoes the invisible() applied by a
            // tick-out. A type outside 0 to 3 stops here, changing only the fields and the
            // surface.
            surfaceView.visible()
        // 0: streaming, 1: stopped with a message, 2 and 3: face boxes shown
        when (type) {
            0 -> {
                setCoverImage(mScreeCoverBitmap)
                val string =
                    App.instance.baseContext.getString(R.string.video_streaming)
                setTagUi(true, string)
                faceBoxViewVisibleOrGone(false)
            }
            2 -> {
                setCoverImage(null)
                setTagUi(false, "")
                faceBoxViewVisibleOrGone(true)
            }
            // The tag is set in layers: the given error or default text first, then the errorType
            // 4 message if it applies, then the tick-out text once the user loads. The last one
            // that applies stays on screen.
            1 -> {
                setCoverImage(null)
                setTagUi(
                    true,
                    error
                        ?: App.instance.baseContext.getString(R.string.no_monitoring_screen)
                )
                // Reuses the stored errorType and previewUserList, so earlier updateErrorOnlyOne
                // calls decide this message.
                updateErrorOnlyOne(errorType, previewUserList)
                updateTickOutOperatorUi(this.tickOutOperator)
                faceBoxViewVisibleOrGone(false)
            }
            3 -> {
                setCoverImage(mScreeCoverBitmap)
                setTagUi(false, "")
                faceBoxViewVisibleOrGone(true)
            }
        }
        }
    }

    /**
     * Each constructor inflates the child layout, so the lazy findViewById fields below resolve
     * once first read.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun faceBoxViewVisibleOrGone(isShow: Boolean) {
        try {
            faceBoxView.visibleOrGone(isShow)
        } catch (e: Exception) {
            Logger.exception(TAGG, e)
        }
    }

    /**
     * Adds the inflated layout as this frame's only child. The lazy view fields read from it, so
     * it must exist before they are first used.
     */
    private fun init() {
        addView(View.inflate(context, R.layout.view_yh_surfaceview,null))
    }

    /**
     * isInit is set only after surfaceView.init succeeds. A failed attempt is logged and leaves
     * isInit false so a later call can retry, and release() clears it so the renderer can be
     * initialised again.
     */
    fun init(eglBase: EglBase) {
        if (isInit) {
            return
        }
        try {
            surfaceView.init(
                eglBase.getEglBaseContext(),
                object : RendererCommon.RendererEvents {
                    override fun onFirstFrameRendered() {
                        printSUGlMsg("eglrender onFirstFrameRendered")
                    }

                    override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
                        printSUGlMsg("eglrender onFrameResolutionChanged")
                    }
                })
            isInit = true
        } catch (ex: java.lang.Exception) {
            printSUGlMsg("===monitor==init catch 报错====" + ex.message)
            YHAnalyticsUtils.instance().save("监控 ${ex.message}", 4)
            ex.printStackTrace()
        }
    }

    /**
     * Media overlay is only ever switched on here. A later call with isArm8 false leaves the
     * earlier overlay setting in place.
     */
    fun setZOrderOnTop(isArm8: Boolean, top: Boolean) {
        surfaceView.setZOrderOnTop(top)
        if (isArm8) {
            surfaceView.setZOrderMediaOverlay(true)
        }
    }

    /**
     * A non-null value is loaded without disk caching, with icon_default_monitor as the
     * placeholder. Null hides the cover entirely (gone).
     */
    private fun setCoverImage(bitmap: String?) {
        try {
            if (null != bitmap) {
                mIvCoverIcon.loadWithOutDisk(bitmap, R.drawable.icon_default_monitor)
                mIvCoverIcon.visible()
            } else {
                mIvCoverIcon.gone()
            }
        } catch (ex: java.lang.Exception) {
            Logger.error(TAGG, ex.toString())
        }
    }

    fun updateDrawItem(list: ArrayList<DrawItem>) {
        try {
            faceBoxView.drawViews(list)
        } catch (ex: java.lang.Exception) {
            Logger.error(TAGG, ex.toString())
        }
    }
    /**
     * Stored by updateErrorOnlyOne and read again when updateType handles type 1.
     */
    var previewUserList = arrayListOf<Long>()
    /**
     * Both values are stored even when no message is shown. The tag changes only when errorType is
     * 4 and the list is non-empty, and is never hidden here otherwise.
     */
    fun updateErrorOnlyOne(
        errorType: Int,
        previewUserList: ArrayList<Long>
    ) {
        this.errorType=errorType
        this.previewUserList = previewUserList
        if (errorType == 4 && previewUserList.isNotEmpty()) {
            //显示一下提示
            val str = App.instance.baseContext.getString(R.string.preview_only_one)
            setTagUi(true, str)
        }
    }
    /**
     * Zero means no operator and changes nothing. For a non-zero id the user is loaded through a
     * callback. If the user is null the view is left unchanged. Otherwise the surface is made
     * invisible, keeping its space, and the tag shows stop_preview_monitor filled with the user's
     * NickName.
     */
    fun updateTickOutOperatorUi(tickOutOperator:Long){
        this.tickOutOperator = tickOutOperator
        if (tickOutOperator!=0L){
            UserCheckUtils.getInstance().loadUser(tickOutOperator){ user ->
                user ?: return@loadUser
                surfaceView.invisible()
                setTagUi(
                    true, App.instance.baseContext.getString(R.string.stop_preview_monitor, user.NickName
                    )
                )
            }
        }
    }
    /**
     * bringToFront keeps the tag drawn above the surface and the cover image, which are siblings
     * in the same layout. text is ignored when show is false.
     */
    private fun setTagUi(show: Boolean, text: String?) {
        try {
            if (show) {
                tagView.visible()
                tagView.bringToFront()
                tagView.text = text
            } else {
                tagView.gone()
            }
        } catch (ex: java.lang.Exception) {
            Logger.error(TAGG, ex.toString())
        }
    }

    fun clearDraw() {
        try {
            faceBoxView.clearDraw()
        } catch (ex: java.lang.Exception) {
            Logger.error(TAGG, ex.toString())
        }
    }

    /**
     * Clears the frame callback after releasing so the released renderer holds no listener.
     */
    fun release() {
        isInit = false
        surfaceView.release()
        surfaceView.onBackFrame = null
    }

    /**
     * Surface and cover are toggled together, and face boxes are cleared in every case, so showing
     * again starts with no stale boxes.
     */
    fun showSurfaceView(isShow: Boolean) {
        try {
            surfaceView.visibleOrGone(isShow)
            mIvCoverIcon.visibleOrGone(isShow)
            clearDraw()
        } catch (ex: Exception) {
            Logger.error(TAGG, ex.toString())
        }
    }

    /**
     * The text is set in a posted runnable, so the catch covers only the post call and not the
     * assignment.
     */
    fun setName(name: String?) {
        try {
            nameView.post{
                nameView.text = name
            }
        } catch (ex: Exception) {
            Logger.exception(TAGG, ex)
        }
    }
}
