/*
 * Sets up the chat app process: after the superclass starts, it configures video playback,
 * networking, native loading and templates, and registers with the push service chosen by
 * PushVendor unless the stored needInit flag is true. Each push path ends by posting a
 * GetPushTokenEvent on the default EventBus. The Netty client is reinitialized when the user
 * returns to the app and is torn down with both databases on account exit. The other overrides
 * return fixed configuration values, the command-to-handler table and the profile menu.
 */
package com.pelnono.chat

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.google.firebase.iid.FirebaseInstanceId
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.agconnect.config.LazyInputStream
import com.huawei.hms.aaid.HmsInstanceId
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.xiaomi.mipush.sdk.MiPushClient
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.util.PushVendor
import com.pelnono.hugou.R
import com.pelnono.hugou.ndk.Loader
import com.pelnono.im.handle.StateHandle
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.model.GetPushTokenEvent
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.handle.AckHandle
import com.pelnono.imbase.handle.CallPenetrateHandle
import com.pelnono.imbase.handle.ChatHandle
import com.pelnono.imbase.handle.GroupMsgHandle
import com.pelnono.imbase.handle.ImMessageDispatcher
import com.pelnono.imbase.handle.ShareHandle
import com.pelnono.imbase.handle.SystemMsgHandle
import com.pelnono.template.utils.Template
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.user.model.MenuModel
import dagger.hilt.android.HiltAndroidApp
import java.io.InputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

@HiltAndroidApp
class ChatApp : Hilt_ChatApp() {

    /**
     * Not assigned in this class; it must be set before back2App or exitAccount runs, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var nettyTcpClient: NettyTcpClient

    /**
     * Fetches the Huawei push token: the block overlays agconnect-services.json from assets on the
     * default config, reads client/app_id from it and asks HmsInstanceId for an HCM token.
     * roomIoMain gets the block together with PushTokenEventPoster.instance, which posts a token
     * with code 2.
     */
    @SuppressLint("CheckResult")
    private fun registerLifecycleCallbacks() {
        roomIoMain({
            val config = AGConnectServicesConfig.fromContext(applicationContext)
            config.overlayWith(object : LazyInputStream(applicationContext) {
                override fun get(context: Context): InputStream {
                    return applicationContext.assets.open("agconnect-services.json")
                }
            })
            val appId = config.getString("client/app_id") ?: "YOUR_HMS_APP_ID"
            HmsInstanceId.getInstance(applicationContext).getToken(appId, "HCM")
        }, PushTokenEventPoster.instance)
    }

    /**
     * Both calls run only in the main process, so other processes of the app never register with
     * Xiaomi push or clear its notifications.
     */
    private fun initXiaomiPush() {
        if (isMainProcess()) {
            MiPushClient.registerPush(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
            MiPushClient.clearNotification(applicationContext);
        }
    }


    private fun initFirebasePush() {
        // GlobalScope ties the coroutine to no lifecycle. It waits 1000 ms before asking Firebase
        // for a token, and a null token is still posted, as an empty string, with code 6.
        GlobalScope.launch {
            delay(1000)
            val token = FirebaseInstanceId.getInstance().run {
                getToken() ?: ""
            }
            val event = GetPushTokenEvent(6, token)
            EventBus.getDefault().run {
                post(event)
            }
        }
    }

    /**
     * Returns true only when the running process with this pid is named exactly as the package; it
     * returns false if no entry matches.
     */
    private fun isMainProcess(): Boolean {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = packageName
        val myPid = Process.myPid()
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    override fun onCreate() {
        super.onCreate()
        GSYVideoType.enableMediaCodec()
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        NetworkManager.getInstance().init(this)
        // MMKV's decodeBool reads a missing key as false, so push is initialized unless needInit
        // was stored as true.
        if (!mmkv.decodeBool("needInit")) {
            initPushSdk()
        }
        Loader.load()
        Template.init(this)
    }

    override fun getPlatform(): String {
        return "Hugou"
    }

    override fun getBuglyAppId(): String {
        return "YOUR_BUGLY_APP_ID"
    }

    override fun back2App() {
        super.back2App()
        nettyTcpClient.init()
    }

    /**
     * Shuts down in order: the socket is disconnected and closed before the message and relation
     * databases exit, then the message list and notifications are cleared, and only then does the
     * superclass run its own exit.
     */
    override fun exitAccount() {
        nettyTcpClient.disConnect()
        nettyTcpClient.close()
        ImDb.instance().exit()
        UserRelationDb.instance().exit()
        MessageListManager.instance().clear2()
        // When getInstance returns null, cancelling is skipped.
        com.pelnono.imbase.group.MessageNotifier.getInstance()?.cancelAll()
        super.exitAccount()
    }

    override fun currentAppId(): String {
        return "com.pelnono.hugou"
    }

    override fun getCurModuleEvnType(): Int {
        return 1
    }

    override fun getCurModuleIsDevelop(): Boolean {
        return true
    }

    override fun getHomePage(): String {
        return "com.pelnono.chat.ui.ChatHomeTabActivity"
    }

    /**
     * Builds a new map on each call, keyed by Packet command byte; a command byte with no entry
     * gets no handler from this table.
     */
    override fun getMessageCmds(): MutableMap<Byte, Any> {
        return HashMap<Byte, Any>().apply {
            put(Packet.Command.ACK.cmd, AckHandle())
            put(Packet.Command.PEER.cmd, ChatHandle())
            put(Packet.Command.GROUPCHAT.cmd, GroupMsgHandle())
            put(Packet.Command.PENETRATE.cmd, CallPenetrateHandle())
            put(Packet.Command.SYSTEM.cmd, ImMessageDispatcher())
            put(Packet.Command.SYNCMYSELF.cmd, SystemMsgHandle())
            put(Packet.Command.MAPSHARE.cmd, ShareHandle())
            put(Packet.Command.STATE.cmd, StateHandle())
        }
    }

    /**
     * Only the first matching vendor branch runs; if none match, no push SDK starts and no token
     * event is posted.
     */
    override fun initPushSdk() {
        when {
            PushVendor.current.isXiaomi() -> initXiaomiPush()
            PushVendor.current.isHuawei() -> registerLifecycleCallbacks()
            PushVendor.current.isGoogle() -> initFirebasePush()
        }
    }

    /**
     * Returns seven entries in display order: each of the two entries with an empty route and -1
     * is followed by entries that carry an activity route and 0. The cast succeeds because
     * mutableListOf returns a java.util.ArrayList.
     */
    override fun getMenus(): ArrayList<Any> {
        val mutableList = mutableListOf<Any>()
        if (mutableList.isEmpty()) {
            //设置选项列表
            mutableList += MenuModel("", getString(R.string.mine), -1)
            mutableList += MenuModel(
                "/user/PersonalSimpleActivity",
                getString(R.string.personal_my_avatar), 0
            )
            mutableList += MenuModel(
                "/imbase/ImQrCodeActivity",
                getString(R.string.personal_my_qrcode), 0
            )
            mutableList += MenuModel("", getString(R.string.personal_my_account), -1)
            mutableList += MenuModel(
                "/imbase/ImSetMessage",
                getString(R.string.personal_my_notification), 0
            )
            mutableList += MenuModel(
                "/user/SettingAccountActivity",
                getString(R.string.personal_my_security), 0
            )
            mutableList += MenuModel(
                "/user/SettingsActivity",
                getString(R.string.personal_more_set), 0
            )
        }
        return mutableList as ArrayList<Any>
    }
}
