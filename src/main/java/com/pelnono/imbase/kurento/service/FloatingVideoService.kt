/*
 * Shows one call video renderer as a draggable overlay window above other apps. onCreate registers
 * with EventBus and builds a single WindowManager.LayoutParams, which every add, drag and
 * adjustment reuses, so the window keeps its place when the renderer is swapped. On each start
 * command, if overlay permission is granted and VideoChatManager reports a floating window, it
 * shows the preview renderer while the call is pending and the call renderer otherwise, waiting
 * 300 ms once if that renderer is not ready. EventBus events later replace, remove or raise the
 * view.
 */
package com.pelnono.imbase.kurento.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.removeViewFromParent
import com.pelnono.base.extensions.setViewHeight
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.payloads.AdjustPositionPayload
import com.pelnono.imbase.kurento.payloads.RemoveRendererPayload
import com.pelnono.imbase.kurento.payloads.RendererPayload
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FloatingVideoService : Service() {
    /**
     * The view now in the overlay, or null; only attachRenderer sets it and only removeRenderer
     * clears it.
     */
    var renderer: MySurfaceViewRenderer? = null
        private set
    /**
     * Null until onCreate; every later use dereferences it with !!, so nothing may attach or drag
     * before initLayoutParams runs.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    private var windowManager: WindowManager? = null
    private var initialY: Int = 0
    /**
     * Lowest allowed top edge enforced by AdjustPositionPayload: 250 dp above initialY, because y
     * grows downward with TOP gravity.
     */
    private var maxY: Int = 0

    /**
     * 延迟显示悬浮画面的时间(ms)
     */
    private val delayMillis = 300L

    private val handler = Handler()

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        initLayoutParams()
    }

    @RequiresApi(23)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Settings.canDrawOverlays(this)) {
            if (VideoChatManager.instance().isFloatingWindowShowing()) {
                if (VideoChatManager.instance().isPendingVideo()) {
                    //呼叫中显示本地画面
                    showCurrentWhenReady()
                } else {
                    //否则显示对方画面
                    showPreviewWhenReady()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Places the window near the bottom-left corner; e.g. with a 2000 px screen, a 400 px scaled
     * height, and dp_20 and dp_250 at 60 and 750 px, initialY = 1540 and maxY = 790.
     */
    private fun initLayoutParams() {
        layoutParams = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams!!.format = PixelFormat.RGBA_8888
        layoutParams!!.gravity = Gravity.LEFT or Gravity.TOP
        // Touches outside the window pass to the apps beneath, and the window never takes key
        // focus.
        layoutParams!!.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        layoutParams!!.width = VideoChatManager.instance().getScaledWidth()
        layoutParams!!.height = VideoChatManager.instance().getScaledHeight()
        layoutParams!!.x = baseContext.resources.getDimension(R.dimen.dp_15).toInt()
        initialY = getScreenHeightPy(this) - VideoChatManager.instance().getScaledHeight()
        initialY -= baseContext.resources.getDimension(R.dimen.dp_20).toInt()
        layoutParams!!.y = initialY
        maxY = layoutParams!!.y - baseContext.resources.getDimension(R.dimen.dp_250).toInt()
    }

    /**
     * When the call renderer is not ready, showPreview runs once after delayMillis; if it is still
     * null then, nothing is shown and nothing retries.
     */
    private fun showPreviewWhenReady() {
        if (VideoChatManager.instance().getCallRenderer() == null) {
            handler.postDelayed({ this.showPreview() }, delayMillis)
        } else {
            showPreview()
        }
    }

    /**
     * The catch keeps a view that is already detached from crashing the service; renderer is
     * cleared either way, so the next attach starts fresh.
     */
    private fun removeRenderer() {
        if (renderer != null) {
            try {
                windowManager!!.removeViewImmediate(renderer)
            } catch (e: Exception) {
                Logger.print(e.toString())
            }

            renderer = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: RendererPayload) {
        // Ignores a payload carrying the renderer already shown, which would otherwise remove and
        // re-add the same view.
        if (payload.renderer != renderer) {
            attachRenderer(payload.renderer)
        }
    }

    /**
     * 点击悬浮窗回到原页面
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners(renderer: MySurfaceViewRenderer?) {
        renderer?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                Logger.log(label, "Click")
                Logger.log(
                    tag,
                    "if (!(VideoChatManager.instance().isVideoTop() || VideoChatManager.instance().isVideoDialogTop())){"
                )
                // Restores the video dialog only when the app is in the foreground and that dialog
                // is on top; otherwise it reopens VideoChatActivity with the call identifiers
                // VideoChatManager holds.
                if (!App.instance.isRunInBackground &&
                    VideoChatManager.instance().isVideoDialogTop
                ) {
                    Logger.log(label, "Click--isVideoTop")
                    VideoChatManager.instance().restoreVideoDialog()
                } else {
                    Logger.log(label, "Click--startActivity")
                    VideoChatActivity.startFromService(
                        baseContext,
                        VideoChatManager.instance().roomId,
                        VideoChatManager.instance().chatId,
                        VideoChatManager.instance().getChatType(),
                        VideoChatManager.instance().callType,
                        VideoChatManager.instance().operationId,
                        true
                    )
                }
            }
        })
        renderer?.setOnTouchListener(DragTouchListener())
    }

    /**
     * Drags the overlay by raw screen coordinates, rebasing the start point after each step so
     * that the offsets add up in layoutParams.
     */
    private inner class DragTouchListener : View.OnTouchListener {
        private var startX: Int = 0
        private var startY: Int = 0
        private var deltaX: Int = 0
        private var deltaY: Int = 0
        private var isMove = false

        /**
         * Returns true only after a move in the current gesture, so ACTION_DOWN and a plain tap
         * still reach the view's own handling.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            Logger.log(tag, "view:" + v + ", frushView:" + renderer)
            if (v != renderer) {
                return false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isMove = false
                    startX = event.rawX.toInt()
                    startY = event.rawY.toInt()
                    deltaX = 0
                    deltaY = 0
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentX = event.rawX.toInt()
                    val currentY = event.rawY.toInt()
                    deltaX = currentX - startX
                    deltaY = currentY - startY
                    // Any change of at least one pixel moves the window: going from rawX 100 to
                    // 104 adds 4 to x and makes 104 the new start.
                    if (Math.abs(deltaX) >= 1 || Math.abs(deltaY) >= 1) {
                        isMove = true
                        startX = currentX
                        startY = currentY

                        // Writing into the shared layoutParams lets later attaches and adjustments
                        // keep the dragged position.
                        layoutParams!!.x = layoutParams!!.x + deltaX
                        layoutParams!!.y = layoutParams!!.y + deltaY
                        try {
                            windowManager!!.updateViewLayout(v, layoutParams)
                        } catch (e: Exception) {
                            Logger.print(e.toString())
                        }

                    }
                }
                // 未移动时当作点击
                MotionEvent.ACTION_UP -> if (deltaX == 0 && deltaY == 0) {
                    // deltaX and deltaY hold only the last MOVE step, not the whole drag; when
                    // both are zero, the touch counts as a tap and fires the click listener set in
                    // bindListeners.
                    v.performClick()
                }
            }
            Logger.log(label, "isMove:$isMove")
            return isMove
        }
    }

    private fun showPreview() {
        val remoteRenderer = VideoChatManager.instance().getCallRenderer()
        if (remoteRenderer != null) attachRenderer(remoteRenderer)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Pending delayed shows are cancelled first, so none of them can attach a renderer after
        // it has been removed.
        handler.removeCallbacksAndMessages(null)
        removeRenderer()
        stopSelf()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: RemoveRendererPayload) {
        // Only drops the view; the service keeps running, and layoutParams keeps the last position
        // for the next attach.
        removeRenderer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: AdjustPositionPayload) {
        // Lifts the window to maxY when it sits lower; with maxY 790 and y 1540, y becomes 790,
        // and that y is kept even if the update fails.
        if (layoutParams!!.y > maxY) {
            layoutParams!!.y = maxY
            try {
                windowManager!!.updateViewLayout(renderer, layoutParams)
            } catch (e: Exception) {
                Logger.print(e.toString())
            }

        }
    }

    private fun showCurrentWhenReady() {
        if (VideoChatManager.instance().getPreviewRenderer() == null) {
            handler.postDelayed({ this.showCurrent() }, delayMillis)
        } else {
            showCurrent()
        }
    }

    private fun showCurrent() {
        val localRenderer = VideoChatManager.instance().getPreviewRenderer()
        if (localRenderer != null) attachRenderer(localRenderer)
    }

    private fun attachRenderer(renderer: MySurfaceViewRenderer) {
        // The old overlay view goes first, and the new view is detached from any parent, since a
        // view that has a parent cannot be added as a window.
        removeRenderer()
        val width = VideoChatManager.instance().getScaledWidth()
        val height = VideoChatManager.instance().getScaledHeight()
        renderer.removeViewFromParent()
        windowManager!!.addView(renderer, layoutParams)
        renderer.setSurfaceViewWH(width, height)
        setViewHeight(renderer, width, height)
        // Storing the sizes in layoutParams keeps later drag and adjust updates at the same width
        // and height.
        layoutParams!!.width = width
        layoutParams!!.height = height
        bindListeners(renderer)
        this.renderer = renderer
    }

    val tag: String = "FloatingVideoService"

    val label: String = "悬浮窗"
}
