/*
 * Posts system notifications for incoming chat messages while the app is in the background, plays
 * a throttled sound and vibration alert, and keeps a launcher badge count. One lazily created
 * instance holds all state: the notification id, the senders whose click intents were built, the
 * unread count and the alert throttle flag. For each message, notifyNewMessage checks suppression
 * and the alert config, then loads the group or sender name through callbacks. It then builds the
 * text and a click PendingIntent, and showNotification posts the result. The click target is a
 * chat screen, a video call screen or the home screen, chosen from the chat type and the video
 * call state. The instance observes a home tab activity's lifecycle, and on that activity's
 * destroy it drops its manager and the singleton.
 */
package com.pelnono.imbase.utils

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.wakeUp
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CommonUtils
import com.blankj.utilcode.util.RomUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.utils.ConfirmDialogUtils
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import badge.BadgeUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NotificationUtils : DefaultLifecycleObserver {

    private var notificationManager: NotificationManager? = null
    val tag = "通知TAG"
    /**
     * Id used to post the next notification. incrementNotifyId cycles it through 1..99, but
     * buildClickIntent overwrites it with the sender's user id for chat types 2 and 5, so
     * notifications from one sender replace each other.
     */
    private var notifyId = 1L
    /**
     * Senders whose chat-type-2/5 click intent has been built since the last
     * clearAllNotifications. A recall from a sender not listed here is not notified.
     */
    private val recentUserIds = ArrayList<Long>()
    /**
     * Set to true when an alert plays. Stays true until the play timer ticks past 5, and blocks
     * further alerts until then.
     */
    private var isPlayTaskRunning = false

    //未读消息数量
    private var unreadCount = 0

    /**
     * Timer from startPlayTask. While it is non-null, no second timer is started.
     */
    private var playTask: Disposable? = null
    private var vibrator: Vibrator? = null

    companion object {
        private var sInstance: NotificationUtils? = null

        /**
         * Synchronized so that concurrent first calls create only one instance. After onDestroy
         * clears sInstance, the next call creates a new, empty instance.
         */
        @Synchronized
        fun getInstance(): NotificationUtils? {
            if (sInstance == null)
                sInstance = NotificationUtils()
            return sInstance
        }
    }

    // chatType 5 为群聊
    private fun isGroupMessage(chatMsg: ChatMsgTable): Boolean =
        chatMsg.chatType == 5

    private fun isPushableChatType(chatType: Int): Boolean =
        chatType == 2 || chatType == 5

    /**
     * Runs its body only while the manager is null, which means the first call or the first call
     * after onDestroy. It registers this object on the first BaseHomeTabActivity so that onDestroy
     * can reset it. If no such activity exists, the manager is still set but no observer is added.
     */
    private fun initNotificationManager() {
        if (null == notificationManager) {
            notificationManager =
                App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val list = AppManager.instance().getActivityList()
            val list2: List<BaseHomeTabActivity> = list.filterIsInstance<BaseHomeTabActivity>()
            if (list2.isEmpty()) return
            val activity: BaseHomeTabActivity = list2[0]
            // Lifecycle observers must be added on the main thread. Removing first keeps the
            // object from being registered twice on the same activity.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.lifecycle.removeObserver(this@NotificationUtils)
                activity.lifecycle.addObserver(this@NotificationUtils)
            }
        }
    }

    /**
     * Does nothing when there is no alert config, when NewAlert is off, or while the throttle from
     * a previous alert is still running.
     */
    fun playNewMessageAlert() {
        val alertConfig = MsgLogUtils.instance().alertConfig
        if (alertConfig != null) {
            if (isPlayTaskRunning || !alertConfig.NewAlert) {
                return
            }
            try {
                vibrateIfEnabled(alertConfig)
                // 播放提示音
                if (alertConfig.VoiceAlert) {
                    val notifyer: Uri =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val ringtone: Ringtone? = RingtoneManager.getRingtone(
                        App.instance.applicationContext,
                        notifyer
                    )
                    ringtone?.play()
                }
            } catch (e: Exception) {
                // An exception from the vibrator or the ringtone is only logged. The throttle
                // below still starts, so a failed alert also blocks retries for about 5 seconds.
                Logger.error(e.message)
            }
            startPlayTask()
        }
    }

    private fun vibrateIfEnabled(alertConfig: AlertConfigTable) {
        if (alertConfig.VibrationAlert) {
            if (null == vibrator) {
                vibrator =
                    App.instance.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            // API 26 and later need a VibrationEffect. Both branches vibrate once for 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator?.vibrate(500)
            }
        }
    }

    /**
     * 约5秒后才允许再次提醒
     */
    private fun startPlayTask() {
        isPlayTaskRunning = true
        // If a timer already exists, only the flag is set. The running timer clears it when it
        // ends.
        if (playTask == null) {
            // interval emits 0 at once and then once per second, and map shifts the values to 1,
            // 2, …; the value 6 arrives at about 5 s, so the throttle ends then. On error the flag
            // and timer are reset as well, so alerts are not blocked forever.
            playTask =
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .map { it + 1 }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it > 5) {
                            isPlayTaskRunning = false
                            playTask?.dispose()
                            playTask = null
                        }
                    }, {
                        isPlayTaskRunning = false
                        playTask?.dispose()
                        playTask = null
                        Logger.error("--setPlayTask----error=$it")
                    })
        }
    }

    /**
     * The id is incremented before any check, so suppressed messages also advance it. A null alert
     * config does not stop the notification; the text then falls back to the generic new-notice
     * string.
     */
    fun notifyNewMessage(chatMsg: ChatMsgTable) {
        incrementNotifyId()
        val userId = chatMsg.from
        // A message with msgStatus 4 is handled as a recall.
        val isRecall = chatMsg.msgStatus == 4
        if (shouldSuppressNotification(userId, isRecall)) return

        initNotificationManager()
        // Building the channel before the NewAlert check means the channel is registered even when
        // the alert is then turned off.
        val builder = createChannelBuilder("high_custom_1", "新消息通知")
        val alertConfig = MsgLogUtils.instance().alertConfig
        if (alertConfig != null && !alertConfig.NewAlert) return

        // One-element array used as a mutable holder so that the name-lookup callbacks can write
        // the title.
        val showTitle = arrayOf("")
        if (isGroupMessage(chatMsg)) {
            notifyGroupMessage(chatMsg, showTitle, alertConfig, isRecall, userId, builder)
        } else {
            notifyPrivateMessage(chatMsg, alertConfig, showTitle, isRecall, userId, builder)
        }
        wakeUp(App.instance.baseContext)
    }

    private fun incrementNotifyId() {
        // Example: 99 becomes 100, which is greater than 99, so the id resets to 1. An id set to a
        // large user id also drops to 1 on the next message.
        notifyId++
        if (notifyId > 99) {
            notifyId = 1L
        }
    }

    /**
     * Suppressed whenever the app is in the foreground. In the background, a recall is suppressed
     * unless this sender already had a notification intent built, e.g. a recall from user 7 is
     * dropped if 7 is not in recentUserIds.
     */
    private fun shouldSuppressNotification(userId: Long, isRecall: Boolean): Boolean =
        (isRecall && !recentUserIds.contains(userId)) || !App.instance.isRunInBackground()

    /**
     * Sound and vibration are turned off on the channel, because playNewMessageAlert produces
     * them. Creating a channel whose id already exists does not reset its importance or sound
     * settings.
     */
    private fun createChannelBuilder(channelId: String, channelName: String): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.enableLights(true)
            //将声音关闭，自己实现
            channel.setSound(null, null)
            channel.vibrationPattern = null
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager?.createNotificationChannel(channel)
            NotificationCompat.Builder(App.instance.applicationContext, channelId)
                .setChannelId(channelId)
                .setCategory("msg")
        } else {
            NotificationCompat.Builder(App.instance.applicationContext, channelId)
                .setSound(null)
                .setVibrate(null)
        }
    }

    /**
     * The title is the group name only when ShowDetails is true, otherwise it is empty. The text
     * is prefixed with "userName: " under the same condition. The click intent is keyed by the
     * sender's id, not the group id.
     */
    private fun notifyGroupMessage(
        chatMsg: ChatMsgTable,
        showTitle: Array<String>,
        alertConfig: AlertConfigTable?,
        isRecall: Boolean,
        userId: Long,
        builder: NotificationCompat.Builder
    ) {
        val groupId: Long = chatMsg.to
        GroupCheckUtils.instance.loadGroup(groupId) {
            showTitle[0] = it.name
            val title = buildGroupTitle(alertConfig, showTitle)
            UserCheckUtils.getInstance().fetchUserByLocal(chatMsg.from) { user ->
                val userName = user.getUiShowName()
                val senderPrefix = buildSenderPrefix(userName, alertConfig)
                val contentText = senderPrefix + buildContentText(alertConfig, isRecall, chatMsg)
                Logger.log(tag, "text:$contentText")
                showNotification(title, contentText, builder, createContentIntent(chatMsg, userId))
            }
        }
    }

    private fun buildGroupTitle(alertConfig: AlertConfigTable?, showTitle: Array<String>): String {
        return if (alertConfig?.ShowDetails == true) showTitle[0] else ""
    }

    private fun buildSenderPrefix(userName: String, alertConfig: AlertConfigTable?): String {
        return if (alertConfig?.ShowDetails == true) "$userName: " else ""
    }

    private fun notifyPrivateMessage(
        chatMsg: ChatMsgTable,
        alertConfig: AlertConfigTable?,
        showTitle: Array<String>,
        isRecall: Boolean,
        userId: Long,
        builder: NotificationCompat.Builder
    ) {
        val userFromId = chatMsg.from
        UserCheckUtils.getInstance().fetchUserByLocal(userFromId) {
            // 取最后一条匹配的用户备注
            var remarkName = ""
            // Every entry whose userId matches and whose type is 0 overwrites remarkName, so the
            // last match wins. A null remark gives an empty string.
            alertConfig?.RemarkList?.forEach { item ->
                if (userFromId == item.userId && item.type == 0) {
                    remarkName = item.remark ?: ""
                }
            }
            // An empty remark falls back to the sender's UI display name.
            showTitle[0] = if (TextUtils.isEmpty(remarkName)) it.getUiShowName() else remarkName
            val contentText = buildContentText(alertConfig, isRecall, chatMsg)
            val mainPendingIntent = createContentIntent(chatMsg, userId)
            Logger.log(tag, "mainPendingIntent:$mainPendingIntent")

            // msgType 22 is the video chat type (see isVideoChatMessage), and the video manager is
            // told that its notification is showing.
            if (chatMsg.msgType == 22) {
                VideoChatManager.instance().setVideoNotificationShown(true)
            }

            showNotification(showTitle[0], contentText, builder, mainPendingIntent)
        }
    }

    /**
     * Without ShowDetails the text is always the generic notice. With it, a recall gives the
     * recall string, a message with isFire set gives the generic new-message string, and anything
     * else gives the type-specific text.
     */
    private fun buildContentText(
        alertConfig: AlertConfigTable?,
        isRecall: Boolean,
        imSend: ChatMsgTable
    ): String =
        if (alertConfig?.ShowDetails == true) {
            if (isRecall) {
                val activity = App.instance.applicationContext
                activity.getString(R.string.recall_message)
            } else if (imSend.isFire) {
                val activity = App.instance.applicationContext
                activity.getString(R.string.new_message)
            } else {
                buildMessageTypeText(imSend.msgType, imSend.message ?: "", imSend.type)
            }
        } else {
            App.instance.applicationContext.getString(R.string.notice_new)
        }

    /**
     * Known types become a bracketed label, e.g. msgType 4 gives "[" + the image label + "]". Type
     * 5 shows the text itself, prefixed with a business-card label when type is 1. Unknown types
     * show the raw message.
     */
    private fun buildMessageTypeText(msgType: Int, message: String, type: Int): String {
        val activity: Context? = App.instance.applicationContext
        return when (msgType) {
            1 -> "[${activity?.getString(R.string.app_map)}]"
            2 -> "[${activity?.getString(R.string.im_type_video)}]"
            3 -> "[${activity?.getString(R.string.im_type_voice)}]"
            4 -> "[${activity?.getString(R.string.im_type_image)}]"
            5 -> (if (type == 1) "[${activity?.getString(R.string.business_card)}]" else "") + message
            6 -> "[${activity?.getString(R.string.trends_title)}]"
            11 -> "[${activity?.getString(R.string.im_type_file)}]"
            12 -> "[${activity?.getString(R.string.im_type_map_share)}]"
            13 -> "[${activity?.getString(R.string.im_type_deposit)}]"
            14 -> "[${activity?.getString(R.string.im_type_relation)}]"
            18 -> "[${activity?.getString(R.string.acct_transfer)}]"
            19, 20 -> "[${activity?.getString(R.string.acct_sync_msg)}]"
            21 -> "[${activity?.getString(R.string.im_type_business_invite)}]"
            else -> message
        }
    }

    private fun createContentIntent(
        mChatMessage: ChatMsgTable,
        userId: Long
    ): PendingIntent {
        val intentToStartActivity =
            buildClickIntent(mChatMessage, mChatMessage.chatType, userId)
        // The request code is the sender id and FLAG_UPDATE_CURRENT is set, so all notifications
        // from one sender share a single PendingIntent. Its extras take the values from the latest
        // message.
        val mainPendingIntent: PendingIntent = PendingIntent.getActivity(
            App.instance.applicationContext,
            userId.toInt(),
            intentToStartActivity,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return mainPendingIntent
    }

    private fun buildClickIntent(
        mChatMessage: ChatMsgTable,
        chatType: Int,
        userId: Long
    ): Intent {
        var intentToStartActivity: Intent
        // Chat types 2 and 5 open a chat or video screen. All other types bring the home page to
        // the front.
        if (isPushableChatType(chatType)) {
            Logger.log(tag, "点击通知栏事件")
            if (!isVideoChatMessage(mChatMessage)) {
                if (!VideoChatManager.instance().isRoomActive(mChatMessage.chatId)) {
                    // The work variant is loaded by class name, and Class.forName throws if that
                    // class is not in the build.
                    intentToStartActivity = if (CommonUtils.checkIsWork()) {
                        val contentClass = Class.forName("com.pelnono.work.ui.activity.EnterpriseChatActivity")
                        Intent(App.instance.applicationContext, contentClass)
                    } else {
                        Intent(App.instance.applicationContext, ChatActivity::class.java)
                    }
                    intentToStartActivity.putExtra("extra_user_id", mChatMessage.chatId)
                    intentToStartActivity.putExtra("chatType", chatType)
                    Logger.log(tag, "注意：视频聊天的name和avatar取值不一样")
                } else {
                    intentToStartActivity = buildVideoChatIntent(mChatMessage)
                }
            } else {
                intentToStartActivity =
                    buildVideoChatIntent(mChatMessage)
            }
            // Side effect: the notification is posted under the sender's id. Example: for user
            // 1000 the id becomes 1000, and on the next message incrementNotifyId gives 1001,
            // which resets it to 1.
            notifyId = userId
            if (!recentUserIds.contains(userId)) {
                recentUserIds.add(userId)
            }
        } else {
            // Launcher-style intent. The explicit component points at App.instance.homePage inside
            // this package, and the task flags bring an existing task forward rather than stacking
            // a new one.
            intentToStartActivity = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setPackage("com.pelnono.hugou")
                action = Intent.ACTION_MAIN
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                component =
                    ComponentName(App.instance.applicationContext.packageName, App.instance.homePage)
            }
            Logger.log(tag, "=================")
        }
        return intentToStartActivity
    }

    /**
     * 视频聊天的Intent
     */
    private fun buildVideoChatIntent(
        chatMsg: ChatMsgTable
    ): Intent {
        // Goes to the home screen when the top activity is showing the video chat dialog or when
        // the user has not joined the call. Otherwise it rejoins the active room with the
        // manager's current values, or opens a call from the message's remark ids.
        val homeActivity = findHomeTabActivity()
        val topActivity = AppManager.instance().getTopActivity()
        // isJoin is false when there is no call config for this chat, when the current user is not
        // in its list, or when their status is not 1.
        val isJoin = VideoChatManager.instance().getCallConfig(chatMsg.chatId)?.let {
            val isJoin = it.users?.find { entity ->
                entity.userId == App.instance.getUserInfo.id
            }?.run {
                status == 1
            } == true
            isJoin
        } ?: false
        Logger.log(tag, "isJoin:$isJoin==toShowInviteVideoFloating")
        return if (isInVideoChat(topActivity) || !isJoin) {
            createHomeIntent(homeActivity).apply {
                putExtra("IS_FROM_NOTIFITION", true)
                putExtra("ChatMsgTable", chatMsg)
            }.also {
                Logger.log(tag, "视频聊天====1")
            }
        } else {
            if (VideoChatManager.instance().isRoomActive(chatMsg.chatId)) {
                //当前房间
                Intent(App.instance.applicationContext, VideoChatActivity::class.java).run {
                    putExtra("RoomId", VideoChatManager.instance().getRoomId())
                    putExtra("userId", VideoChatManager.instance().getCallerId())
                    putExtra("chatType", VideoChatManager.instance().getChatType())
                    putExtra(
                        "briefGroupType",
                        VideoChatManager.instance().logTagError()
                    )
                    putExtra("operationId", VideoChatManager.instance().getOperationId())
                    putExtra("isFromService", true)
                    Logger.log(tag, "视频聊天====2")
                    this
                }
            } else {
                // Missing remark data defaults both ids to 0.
                val operationId = chatMsg.remark?.publicOperatorId ?: 0L
                val roomId = chatMsg.remark?.publicObjectId ?: 0L
                val roomJoinEntities = chatMsg.roomJoinEntities
                val briefGroupType = chatMsg.briefGroupType

                Intent(App.instance.applicationContext, VideoChatActivity::class.java).run {
                    // resolveNotifyType also adds the userId extra to this intent for single
                    // chats.
                    putExtra("chatType", resolveNotifyType(chatMsg, this))
                    putExtra("operationId", operationId)
                    putExtra("RoomId", roomId)
                    putParcelableArrayListExtra("RoomJoinEntities", roomJoinEntities)
                    putExtra("briefGroupType", briefGroupType)
                    Logger.log(tag, "视频聊天====3")
                    this
                }
            }
        }
    }

    private fun findHomeTabActivity(): BaseActivity? {
        val activityStack = AppManager.instance().getActivityStack()
        if (activityStack.isEmpty()) {
            return null
        }
        // Returns the first BaseHomeTabActivity in the stack, or null if there is none.
        return activityStack.firstOrNull { activity ->
            activity is BaseHomeTabActivity
        }
    }

    /**
     * Without a live home activity, the class named by App.instance.homePage is loaded by
     * reflection.
     */
    private fun createHomeIntent(homeActivity: BaseActivity?): Intent {
        return if (null != homeActivity) {
            Intent(App.instance.applicationContext, homeActivity.javaClass)
        } else {
            Intent().apply { setClass(App.instance.applicationContext, Class.forName(App.instance.homePage)) }
        }
    }

    private fun resolveNotifyType(
        chatMsg: ChatMsgTable,
        intentToStartActivity: Intent
    ): Int {
        // A publicTargetId of 0 gives type 2, which is a single chat. Any other value, including a
        // null remark, gives 5. Example: a remark of null makes null == 0L false, so the result is
        // 5.
        val isSingleOrGroup =
            (chatMsg.remark?.publicTargetId == 0L)// 0：个人 否则：群组
        val notifyType =
            if (isSingleOrGroup) 2 else 5
        if (notifyType == 2) {
            intentToStartActivity.putExtra("userId", chatMsg.chatId)
        }
        return notifyType
    }

    private fun isInVideoChat(currentActivity: BaseActivity?): Boolean {
        return currentActivity != null && ConfirmDialogUtils.isVideoChatShowing(currentActivity)
    }

    /**
     * 当前显示的是否是视频聊天的信息
     */
    private fun isVideoChatMessage(
        chatMsg: ChatMsgTable
    ): Boolean {
        return chatMsg.msgType == 22
    }

    /**
     * Pushes the current unreadCount to the launcher badge.
     */
    fun updateBadgeCount() {
        BadgeUtils.applyCount(App.instance.applicationContext, unreadCount)
    }

    /**
     * Makes sure the manager exists before cancelling everything. Clearing recentUserIds means
     * later recalls from those senders are suppressed again.
     */
    fun clearAllNotifications() {
        try {
            initNotificationManager()
            notificationManager?.cancelAll()
            recentUserIds.clear()
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * Zeroes the count and removes the badge, but leaves posted notifications in place.
     */
    fun resetBadgeCount() {
        unreadCount = 0
        BadgeUtils.removeCount(App.instance.applicationContext)
    }

    /**
     * Fills the shared builder and posts it. unreadCount rises by one for each notification shown.
     * The large icon is decoded from the top activity's resources.
     */
    private fun showNotification(
        title: String,
        text: String,
        finalBuilder1: NotificationCompat.Builder,
        mainPendingIntent: PendingIntent
    ) {
        finalBuilder1.apply {
            setSmallIcon(R.mipmap.hugou_logo)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    AppManager.instance().getTopActivity()?.resources,
                    R.mipmap.hugou_logo
                )
            )
            setContentIntent(mainPendingIntent)
            setAutoCancel(true)
            setContentTitle(title)
            setContentText(text)
        }
        unreadCount++
        if (RomUtils.isXiaomi()) {
            // On Xiaomi the count is attached to the notification itself instead of being sent
            // through BadgeUtils. It is read from the singleton instance.
            notifyWithBadge(finalBuilder1.build(), getInstance()!!.unreadCount)
        } else {
            updateBadgeCount()
            notificationManager?.notify(
                notifyId.toInt(),
                finalBuilder1.build()
            )
        }
    }

    /**
     * Uses reflection to set the message count on the notification's extraNotification object. If
     * that fails, the error is logged and the notification is still posted without a count.
     */
    private fun notifyWithBadge(notification: Notification, number: Int) {
        try {
            val extraNotification = notification.javaClass.getDeclaredField("extraNotification")
            val obj = extraNotification.get(notification)
            obj.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
                .invoke(obj, number)
        } catch (e: Exception) {
            Logger.error(e.message)
        }

        notificationManager?.notify(notifyId.toInt(), notification)
    }

    /**
     * Called when the observed home tab activity is destroyed. Clearing sInstance discards this
     * instance's unread count, id and sender list, and the next getInstance starts from scratch
     * and registers again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        notificationManager = null
        sInstance = null
    }
}
