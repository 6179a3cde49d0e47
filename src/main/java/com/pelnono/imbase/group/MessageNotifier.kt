/*
 * Posts system notifications for incoming chat messages and plays a vibration or sound alert,
 * following the alert configuration from MsgLogUtils. notifyNewMessage is the entry point: it
 * filters the message, builds a channel-backed builder, and looks up names through GroupCache or
 * UserCache. Inside those callbacks it builds a tap Intent with buildIntent, wraps it in a
 * PendingIntent and posts it with showNotification. The singleton shares notificationManager, the
 * notification ID and pendingKeys across these steps, and cancelAll resets them. playAlert and
 * startAlertTimer share isAlerting and playTask, so a burst of messages gives one alert.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.RomUtil
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.ui.activity.BaseHomeActivity
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.user.relation.UserCache

import java.util.concurrent.TimeUnit

class MessageNotifier {
    companion object {
        /**
         * Lazily created shared instance; every caller reaches the same ID, pendingKeys and alert
         * state through it.
         */
        private var instance: MessageNotifier? = null
        /**
         * Synchronized so that two threads calling this for the first time still create only one
         * instance.
         */
        @Synchronized
        fun getInstance(): MessageNotifier? {
            if (instance == null) {
                instance = MessageNotifier()
            }
            return instance
        }
    }

    /**
     * Passed as the badge count to setBadgeCount on the MIUI path of showNotification.
     */
    private var messageCount: Int = 0

    /**
     * Assigned in notifyNewMessage and cancelAll; showNotification and setBadgeCount dereference
     * it with !!, so notifyNewMessage must have run first.
     */
    private var notificationManager: NotificationManager? = null
    //通知id
    private var ID: Long = 1
    /**
     * Chat ids recorded by buildIntent for call-type chats, without duplicates; shouldNotify lets
     * status-4 messages through only for these ids, and cancelAll empties the list.
     */
    private val pendingKeys = ArrayList<Long>()//待处理事件集合

    /**
     * 生成消息提示音
     */
    fun playAlert() {
        // With no alert configuration nothing plays and the suppression timer is not started.
        var alertConfigTable = MsgLogUtils.instance().alertConfig;
        if (alertConfigTable != null) {
            // While a suppression window from startAlertTimer is open, further calls return at
            // once.
            if(isAlerting) return;
            // NewAlert off disables both vibration and sound.
            if (!alertConfigTable.NewAlert) {
                return;
            }
            if (alertConfigTable != null && alertConfigTable.VibrationAlert) {
                if(vibrator==null) {
                    // The vibrator service is fetched once from the application context and then
                    // reused.
                    vibrator = App.instance.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                // API 26 and above use a 500 ms one-shot VibrationEffect; older versions use the
                // plain vibrate(500) call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator?.vibrate(500);
                }
            }
            if (alertConfigTable.VoiceAlert) {
                // Uses the device's default notification sound; getRingtone can return null, hence
                // the safe call.
                val alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                val r =
                    RingtoneManager.getRingtone(App.instance.applicationContext, alert);
                r?.play()
            }
            // The suppression window opens even when both vibration and sound are turned off, as
            // long as NewAlert is on.
            startAlertTimer();
        }
    }

    private var vibrator: Vibrator?=null
    /**
     * True from startAlertTimer until the timer passes its limit or fails; playAlert checks it to
     * skip repeated alerts.
     */
    private var isAlerting:Boolean=false
    //短时间内即使大量收到信息也只播放一次消息提示音
    fun startAlertTimer() {
        // The flag is set before the timer exists, so a call arriving while the interval is being
        // set up is already suppressed.
        isAlerting=true;
        // The null check stops a second interval from starting while one is running.
        if(playTask==null) {
            playTask = io.reactivex.Observable.interval(0, 1000, TimeUnit.MILLISECONDS).map(IncrementMapper.instance)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ aLong ->
                        Logger.log("--setPlayTask----aLong==$aLong")
                        // Ticks at 0, 1, …, 5 s are mapped to 1, …, 6, so the value 6 arrives
                        // after about 5 seconds and ends the window.
                        if (aLong > 5) {
                            isAlerting = false
                            // Disposing and clearing the task lets the next startAlertTimer create
                            // a fresh interval.
                            playTask?.dispose()
                            playTask = null
                        }
                    }) { error ->
                        isAlerting = false
                        // The error path clears the same state, so alerts are not suppressed for
                        // good after a failure.
                        playTask?.dispose()
                        playTask = null
                        Logger.log("--setPlayTask----error=$error")
                    }
        }
    }
    /**
     * Handle for the running interval; null means no suppression window is counting.
     */
    private var playTask: io.reactivex.disposables.Disposable? = null
    /**
     * 收到一条消息
     * @param message
     */
    fun notifyNewMessage(message: ChatMsgTable) {
        // Rolling notification id: starting from 1 it yields 2 through 99 and then wraps, because
        // 100 becomes 1. buildIntent may overwrite it with a chat id.
        ID += 1
        if (ID > 99) {
            ID = 1
        }
        // from must be non-null, or !! throws; its key is used as the chat id for filtering,
        // PendingIntent codes and pendingKeys.
        val chatId = message.from!!.key
        // msgStatus 4 marks the message as a recall for shouldNotify and for the content text.
        val isRecallMessage = message.msgStatus == 4

        // shouldNotify returns true when nothing should be shown, so returning here skips the
        // notification.
        if (shouldNotify(chatId, isRecallMessage)) {
            return
        }
        val topActivity = AppManager.getInstance().getTopActivity()
        // This must be assigned before createBuilder, which registers the channel through
        // notificationManager.
        notificationManager = (topActivity ?: App.instance).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = createBuilder("MESSAGE_NOTIFICATION", "MESSAGE_NOTIFICATION")
        val alertConfigTable = MsgLogUtils.instance().alertConfig
        // A missing configuration does not block the notification: the title becomes empty and the
        // text becomes R.string.notice_new.
        if (alertConfigTable != null) {
            //如果关闭消息提醒，直接返回，不去处理
            if (!alertConfigTable.NewAlert) return
        }
        // For chatType 5 the title is the group's name, looked up by the recipient key. The text
        // is prefixed with the sender's nickname when ShowDetails is on.
        if (message.chatType == 5) {
            // to must be non-null for this chat type, or !! throws.
            val key = message.to?.key!!
            GroupCache.instance.getGroup(key) {groupTab: GroupTable ->
                var senderName = groupTab.name
                val contentTitle = getTitle(alertConfigTable, senderName)
                UserCache.instance.observeUser(
                    message.from?.key ?: 0L
                ) {
                    // The prefix is "name: " only with ShowDetails; otherwise it is empty.
                    var senderPrefix = getSenderPrefix(it?.NickName, alertConfigTable)
                    var contentText =
                        senderPrefix + getContentText(alertConfigTable, isRecallMessage, message)
                    // The resolved title is passed on as the sender name used for the chat
                    // screen's name extra.
                    val contentIntent =
                        getContentIntent(message, chatId, contentTitle)
                    showNotification(contentTitle, contentText, notificationBuilder, contentIntent)
                }
            }
        }else{
            UserCache.instance.observeUser(
                message.from?.key ?: 0L
            ) {
                // Starts empty so that a sender with no remark falls back to the nickname.
                var senderName: String? = ""
                val remarkList = alertConfigTable?.RemarkList
                if (remarkList != null) {
                    // Every entry is checked, so when several remarks match the chat id, the last
                    // one wins.
                    for (id in remarkList) {
                        if (chatId == id.userId) {
                            senderName = id.remark
                        }
                    }
                }
                // An empty or null remark is replaced by the cached user's NickName, which may
                // itself be null.
                senderName = if (TextUtils.isEmpty(senderName)) it?.NickName else senderName
                val contentTitle = getTitle(alertConfigTable, senderName)
                val contentText = getContentText(alertConfigTable, isRecallMessage, message)
                val contentIntent =
                    getContentIntent(message, chatId, contentTitle)
                showNotification(contentTitle, contentText, notificationBuilder, contentIntent)
            }
        }
    }


    /**
     * 是否需要显示通知
     *
     * @return true-不显示，false-显示
     */
    private fun shouldNotify(chatId: Long, isRecallMessage: Boolean): Boolean {
        // && binds tighter than ||, so this reads (recall and not pending) or foreground. Example:
        // in the background, a status-4 message from chat 7 with pendingKeys [7] gives false and
        // is shown.
        return isRecallMessage && !pendingKeys.contains(chatId) ||
            !App.instance.isRunInBackground//后台运行才需显示通知
    }


    /**
     * Picks the screen a tap opens: call-type chats go to a chat or video screen and their id is
     * recorded; all other chats relaunch the app's home page.
     */
    private fun buildIntent(
        message: ChatMsgTable,
        chatType: Int,
        id: Long,
        senderName: String?
    ): Intent {
        var intent: Intent?=null;
        if (isCallMessageType(chatType)) {
            // This check needs msgType 22 with remark.publicType 4, which is a different rule from
            // the msgStatus check in notifyNewMessage.
            if(isRecallMessage(message)){//事件待处理，需跳转至房间

                // Finds the first BaseHomeActivity in the activity stack, if there is one.
                var topActivity = findLastActivity()
                // During an active video chat the tap reopens the home activity's class and
                // carries the message along instead of starting a new call screen.
                if(isInVideoChat(AppManager.getInstance().getTopActivity())){
                    intent = buildActivityIntent(topActivity)
                    intent.putExtra("IS_FROM_NOTIFITION", true);
                    intent.putExtra("ChatMsgTable", message)
                }else {
                    // Missing remark ids default to 0.
                    val operatorId = message.remark?.publicOperatorId ?: 0L
                    val RoomId = message.remark?.publicObjectId ?: 0L
                    val roomUserEntities = message.roomJoinEntities
                    val briefGroupType = message.briefGroupType
                    intent = Intent(App.instance.applicationContext, VideoChatActivity::class.java)
                    // This local chatType shadows the parameter: it is 2 when publicTargetId is 0
                    // and 5 otherwise, including null.
                    var chatType = putChatTypeExtra(message, intent)
                    intent.putExtra("chatType", chatType)
                    intent.putExtra("operationId", operatorId)
                    intent.putExtra("RoomId", RoomId)
                    intent.putParcelableArrayListExtra("RoomJoinEntities", roomUserEntities)
                    intent.putExtra("briefGroupType", briefGroupType)
                    Logger.log("点击事件待处理")
                }
            }else {
                // A call-type message that is not pending opens ChatActivity on the message's
                // chatId.
                intent = Intent(App.instance.applicationContext, ChatActivity::class.java)
                val extraId = message.chatId
                intent.putExtra("extra_user_id", extraId) // 聊天Id
                intent.putExtra("chatType", chatType) // 聊天类型
                intent.putExtra("name", getSenderName(message, senderName))
                intent.putExtra("avatar", getAvatarUrl(message))
            }
            // ID takes the chat id, so showNotification posts under it and a chat replaces its own
            // earlier notification. Example: chat 1234 sets ID 1234, and the next notifyNewMessage
            // makes 1235, which wraps to 1.
            ID = id;
            if (!pendingKeys.contains(id)) {
                pendingKeys.add(id)
            }
        }else {
            intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setPackage("com.pelnono.hugou")
            intent.action = Intent.ACTION_MAIN
            // NEW_TASK is needed to start an activity from a notification; RESET_TASK_IF_NEEDED
            // brings the existing task forward.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            // The explicit component points the launch at the class named by
            // App.instance.homePage.
            intent.component =
                ComponentName(App.instance.applicationContext.packageName, App.instance.homePage)
        }
        return intent!!
    }

    /**
     * Reopens the found activity's class, or BaseHomeActivity when none was found.
     */
    private fun buildActivityIntent(topActivity: BaseActivity?): Intent {
        return if (topActivity != null) Intent(App.instance.applicationContext, topActivity::class.java)
        else Intent(App.instance.applicationContext, BaseHomeActivity::class.java)
    }

    /**
     * Example: publicTargetId 0 gives 2 and adds a userId extra of chatId; any other value, or
     * null, gives 5 with no userId.
     */
    private fun putChatTypeExtra(message: ChatMsgTable, intent: Intent): Int {
        val publicTargetId = message.remark?.publicTargetId
        val chatType = when (publicTargetId) {
            0L -> 2
            else -> 5
        }
        if(chatType== 2){
            intent.putExtra("userId", message.chatId)
        }
        return chatType
    }

    /**
     * For msgType 22 the name comes from the message's sender rather than the resolved title.
     */
    private fun getSenderName(message: ChatMsgTable, senderName: String?): String? {
        return if (message.msgType == 22) message.from?.name else senderName
    }

    private fun getContentIntent(
        message: ChatMsgTable,
        id: Long,
        senderName: String?
    ): PendingIntent {
        val intent = buildIntent(
            message, message.chatType, id,
            senderName
        )
        // The request code is the chat id, so with FLAG_UPDATE_CURRENT one chat reuses and
        // refreshes its PendingIntent, while different chats keep separate ones.
        val contentIntent = PendingIntent.getActivity(
            App.instance.applicationContext, id.toInt(),
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        return contentIntent
    }

    private fun getAvatarUrl(message: ChatMsgTable): String? {
        // For msgType 22 the avatar comes from the sender; otherwise from the message itself.
        return if (message.msgType == 22) message.from?.avatar else message.getAvatar()
    }

    private fun getSenderPrefix(
        senderName: String?,
        alertConfigTable: AlertConfigTable?
    ): String? {
        return if (alertConfigTable != null && alertConfigTable.ShowDetails) "$senderName: " else ""
    }

    private fun getContentText(
        alertConfigTable: AlertConfigTable?,
        isRecallMessage: Boolean,
        message: ChatMsgTable
    ): String? {
        // Order of precedence: without details the text is notice_new, then a recall gives
        // recall_message, an isFire message gives new_message, and anything else gets a per-type
        // label.
        return if (alertConfigTable != null && alertConfigTable.ShowDetails)

            if (isRecallMessage) {
            (AppManager.getInstance().getTopActivity() ?: App.instance).getString(R.string.recall_message)
        } else {
                if(message.isFire) {
                    (AppManager.getInstance().getTopActivity() ?: App.instance).getString(R.string.new_message)
                }else {
                    getMessageTypeText(
                        message.msgType, message.message ?: "",
                        message.type
                    )
                }
        } else App.instance.applicationContext.getString(R.string.notice_new)
    }

    /**
     * Most types become a bracketed label, for example msgType 4 gives "[" + im_type_image + "]".
     * Type 5 returns the text itself, and unknown types return the raw message.
     */
    private fun getMessageTypeText(msgType: Int, message: String, msgSource: Int): String {
        val topActivity = AppManager.getInstance().getTopActivity() ?: App.instance
        return when (msgType) {
            6 -> ("[" + topActivity?.getString(R.string.trends_title)) + "]"
            21 -> ("[" + topActivity?.getString(R.string.im_type_business_invite)) + "]"
            4 -> ("[" + topActivity?.getString(R.string.im_type_image)) + "]"
            3 -> ("[" + topActivity?.getString(R.string.im_type_voice)) + "]"
            5 ->  {
                // msgSource 1 adds the to_somebody string in front of the text.
                val msgPrefix = if (msgSource == 1) {
                    topActivity?.getString(R.string.to_somebody)
                } else{
                    ""
                }
                 msgPrefix + message
            }
            18 -> ("[" + topActivity?.getString(R.string.acct_transfer)) + "]"
            2 -> ("[" + topActivity?.getString(R.string.im_type_video)) + "]"
            12 -> ("[" + topActivity?.getString(R.string.im_type_map_share)) + "]"
            1 -> ("[" + topActivity?.getString(R.string.app_map)) + "]"
            14 -> ("[" + topActivity?.getString(R.string.im_type_relation)) + "]"
            19 -> ("[" + topActivity?.getString(R.string.acct_sync_msg)) + "]"
            20 -> ("[" + topActivity?.getString(R.string.acct_sync_msg)) + "]"
            13 -> ("[" + topActivity?.getString(R.string.im_type_deposit)) + "]"
            11 -> ("[" + topActivity?.getString(R.string.im_type_file)) + "]"
            else -> message
        }
    }

    private fun getTitle(
        alertConfigTable: AlertConfigTable?,
        senderName: String?
    ): String? {
        // Hides the sender or group name unless ShowDetails is on.
        return if (alertConfigTable != null && alertConfigTable.ShowDetails)
            senderName else ""
    }

    /**
     * 显示通知栏
     *
     * @param contentTitle
     * @param contentText
     * @param notificationBuilder
     * @param contentIntent
     */
    private fun showNotification(
        contentTitle: String?,
        contentText: String?,
        notificationBuilder: NotificationCompat.Builder,
        contentIntent: PendingIntent
    ) {
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setSmallIcon(R.mipmap.hugou_logo)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    (AppManager.getInstance().getTopActivity() ?: App.instance).resources,
                    R.mipmap.hugou_logo
                )
            )
            .setContentIntent(contentIntent) //意图
            .setAutoCancel(true)  // 自动移除
            .setContentTitle(contentTitle) //标题
            .setContentText(contentText)
        // On MIUI the built notification goes through setBadgeCount, which also posts it;
        // elsewhere it is posted directly under ID.
        if (RomUtil.isMiui()) {
            val notification = notificationBuilder.build()
            setBadgeCount(notification, getInstance()!!.messageCount)
        } else {
            notificationManager!!.notify(ID.toInt(), notificationBuilder.build())
        }
    }

    private fun createBuilder(id: String, name: String): NotificationCompat.Builder {
        val notificationBuilder: NotificationCompat.Builder
        // The channel's sound and vibration are turned off, and on older versions the builder's,
        // so playAlert is the only source of those alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            mChannel.enableLights(true)
            mChannel.setSound(null, null)
            mChannel.setVibrationPattern(null)
            // Does nothing when notificationManager is still null.
            notificationManager?.createNotificationChannel(mChannel);
            notificationBuilder = NotificationCompat.Builder(App.instance.applicationContext, id)
            notificationBuilder.setChannelId(id)
        } else {
            notificationBuilder = NotificationCompat.Builder(App.instance.applicationContext, id)
            notificationBuilder.setSound(null)
            notificationBuilder.setVibrate(null)

        }
        return notificationBuilder
    }

    /**
     * Acts only when a top activity exists; pendingKeys is cleared together with the
     * notifications, and any exception is only logged.
     */
    fun cancelAll() {
        try {
            if (AppManager.getInstance().getTopActivity() != null) {
                notificationManager = AppManager.getInstance().getTopActivity()
                    ?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager!!.cancelAll()
                pendingKeys.clear()
            }
        } catch (exception: Exception) {
            Logger.log(exception.message)
        }
    }

    fun setBadgeCount(notification: Notification, count: Int) {
        try {
            // Uses reflection on a field and method that exist only on some ROMs; if they are
            // missing the exception is logged and the notification is still posted.
            val field = notification.javaClass.getDeclaredField("extraNotification")
            val `object` = field.get(notification)
            val method = `object`.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
            method.invoke(`object`, count)
        } catch (exception: Exception) {
            Logger.log(exception.message)
        }
        // Posted under the same ID as the non-MIUI path.
        notificationManager!!.notify(ID.toInt(), notification)
    }

    private fun isCallMessageType(type: Int): Boolean {
        // Chat types 2 and 5 count as call types for buildIntent.
        return 2 == type || 5 == type
    }

    private fun isInVideoChat(topActivity: BaseActivity?):Boolean{
        if(topActivity!=null){
            // With no top activity the answer is false.
            return VideoChatManager.instance.isInVideoChat(topActivity);
        }
        return false;
    }

    /**
     * Walks the stack from its start and returns the first BaseHomeActivity, or null when the
     * stack is empty or has none.
     */
    private fun findLastActivity(): BaseActivity? {
        var topActivity:BaseActivity?=null
        var activityStack:ArrayList<BaseActivity> = AppManager.getInstance().getActivities();
        if(activityStack.size==0)
            return topActivity;
        var iterator=activityStack.iterator();
        var next:BaseActivity;
        while (iterator.hasNext()){
            next=iterator.next()
            if(next is BaseHomeActivity){
                topActivity=next;
                break;
            }
        }
        return topActivity;
    }

    private fun isRecallMessage(message: ChatMsgTable):Boolean{
        var isRecallMessage = false
        if (message.msgType == 22) {
            // Only msgType 22 can qualify, and only when remark.publicType is 4.
            isRecallMessage = message.remark?.publicType == 4
        }
        return isRecallMessage;
    }
    /**
     * Shifts interval ticks up by one so the first emission is 1; a single shared instance serves
     * every timer.
     */
    class IncrementMapper : io.reactivex.functions.Function<Long, Long>{
        companion object {
            val instance = IncrementMapper();
        }
        override fun apply(t: Long): Long {
            return t + 1
        }
    }
}
