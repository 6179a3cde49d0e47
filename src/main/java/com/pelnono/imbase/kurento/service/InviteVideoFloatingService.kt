/*
 * Shows an incoming call invitation as an overlay banner across the top of the screen and lets the
 * user answer by video, by voice or with the mic closed, or ignore it. onCreate registers with
 * EventBus, adds the banner, fills in the caller's avatar and name from the call config of
 * VideoChatManager's current room, binds the answer buttons and refreshes the call notification.
 * Each answer first records the choice on VideoChatManager, then joinRoom asks to join and opens
 * the chat room when a reply comes back. The service stops itself after that reply or on a
 * CloseFloatingEvent, and onDestroy removes the banner.
 */
package com.pelnono.imbase.kurento.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.refreshCallNotification
import com.pelnono.imbase.kurento.extensions.requestJoinRoom
import com.pelnono.imbase.kurento.widget.InviteVideoFloatingView
import com.pelnono.user.extensions.loadAvatarAndShowName
import events.CallRoomEvent
import events.CloseFloatingEvent
import listener.InviteVideoListener
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteVideoFloatingService : Service() {
    private lateinit var windowManager: WindowManager
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Stays null until initFloatingWindow creates it; windowManager and layoutParams are lateinit
     * and are only set there, so onCreate must run it before anything else touches them.
     */
    private var floatingView: InviteVideoFloatingView? = null
    val tag = "通知TAG"

    /**
     * Looks up the config for VideoChatManager's current roomId; when none is found it resets the
     * call, user included, and returns null so callers skip their work.
     */
    private fun getCallConfig(): CallConfigTable? {
        Logger.log(tag, "VideoChatManager.instance().roomId:${VideoChatManager.instance().roomId}")
        // 获取房间配置
        return VideoChatManager.instance().findCallConfig(VideoChatManager.instance().roomId) ?: kotlin.run {
            resetChatUser()
            null
        }
    }

    /**
     * 初始化浮窗
     */
    private fun initFloatingWindow() {
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }else{
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams.format = PixelFormat.RGBA_8888// 设置图片格式，效果为背景透明
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP
        // The banner takes no key focus, and touches outside it pass through to whatever is
        // underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.width = getScreenWidthPx()
        layoutParams.height = 116.dp2px()
        layoutParams.x = baseContext.resources.getDimension(R.dimen.dp_15).toInt()
        // Places the banner 12dp below the status bar.
        layoutParams.y = CommonUtil.getStatusBarHeight(this) + 12.dp2px()
        floatingView = InviteVideoFloatingView(this)
        // The view learns the window size before it is added, and again on each configuration
        // change.
        floatingView?.setSurfaceViewWH(layoutParams.width, layoutParams.height)
        windowManager.addView(floatingView, layoutParams)
    }

    private fun bindViewListener() {
        // Each answer button records how the call is taken before joining, so VideoChatManager
        // already knows the mode when the room opens.
        floatingView?.listener = (object : InviteVideoListener {
            override fun onVideo() {
                VideoChatManager.instance().answerByVideo()
                joinRoom()
            }

            override fun onVoice() {
                VideoChatManager.instance().answerByVoice()
                joinRoom()
            }

            override fun onCloseMic() {
                VideoChatManager.instance().answerWithMicClosed()
                joinRoom()
            }

            override fun onIgnore() {
                // Passing false resets the call but keeps the user, unlike the default used when
                // no config is found.
                resetChatUser(false)
            }

        })
    }

    /**
     * 显示呼叫信息
     */
    private fun showCallInfo() {
        // Marked as showing before the lookup; joinRoom clears the flag once an answer is chosen.
        VideoChatManager.instance().setInviteShowing(true)
        // With no config, getCallConfig has already reset the call and the banner stays empty.
        getCallConfig()?.let {
            val operationId = it.operationId
            val avatarIv = floatingView?.avatarIv
            val titleTv = floatingView?.titleTv
            operationId.loadAvatarAndShowName(avatarIv, titleTv)

            // 发送房间id
            EventBus.getDefault().post(CallRoomEvent(it.roomId))
        }
    }

    /**
     * 重置呼叫
     */
    private fun resetChatUser(isResetUser: Boolean = true) {
        VideoChatManager.instance().resetCall(isResetUser)
    }

    private fun removeFloatingView() {
        try {
            // Any exception, such as the view not being attached, is only logged, so onDestroy
            // still finishes.
            windowManager.removeViewImmediate(floatingView)
        } catch (e: Exception) {
            Logger.logError("$e")
        }
    }

    /**
     * Runs on the main thread for each posted CloseFloatingEvent; stopping the service leads to
     * onDestroy, which removes the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: CloseFloatingEvent) {
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the width follows the new screen width; the height stays at 116dp.
        layoutParams.width = getScreenWidthPx()
        floatingView?.setSurfaceViewWH(layoutParams.width, layoutParams.height)
        windowManager.updateViewLayout(floatingView, layoutParams)
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        // The banner must exist before showCallInfo fills it and bindViewListener sets its
        // listener.
        initFloatingWindow()

        showCallInfo()

        bindViewListener()

        // Updates the call notification for the same room the banner shows.
        refreshCallNotification(VideoChatManager.instance().roomId)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        removeFloatingView()
        stopSelf()
        super.onDestroy()
    }

    private fun joinRoom() {
        VideoChatManager.instance().setInviteShowing(false)
        // The config is read again at answer time; if it is gone, the call is reset, nothing is
        // requested and the service is not stopped here.
        val config = getCallConfig()
        Logger.log(
            tag,
            "joinRoom=============config.roomId:${config?.roomId},  config:${config?.toJson()}," + " isVideoOn(): ${VideoChatManager.instance().isVideoOn()}"
        )
        if (config != null) {
            requestJoinRoom(config.roomId, config.chatType, config.scenes) {
                Logger.log(
                    tag, "joinRoom=============config.roomId:${config.roomId}," + "  it:${it?.toJson()}"
                )
                // With a null reply no room is opened, but the service still stops below.
                if (it != null) {
                    // 打开房间对话窗口
                    VideoChatManager.instance().openChatRoom(
                        config.operationId,
                        config.roomId,
                        config.chatType,
                        it,
                        callType = config.callType,
                        config.scenes
                    )
                }
                // Stopping after every reply ends the invite, which removes the banner in
                // onDestroy.
                stopSelf()
            }
        }
    }
}
