/*
 * Lets the user view and edit the current video call room's settings and save them: whether others
 * may invite, whether members may send messages, whether member video is turned off, and the room
 * password. The config is read once from VideoChatManager when the activity is created, and
 * initValue copies it into the widgets. The save button runs saveFn, which compares the widgets
 * with that config and sends only the changed fields through videoChatViewModel.updateCallConfig.
 * The result observed in getData drives onConfigUpdated, which writes the widget values into the
 * config, stores it and closes the page. Call close and quit events also close the page.
 */
package com.pelnono.imbase.ui.activity

import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import org.greenrobot.eventbus.ThreadMode
import com.yh.app_core.log.Logger
import events.CallCloseEvent
import events.CallQuitEvent

class VideoCallSetSettingActivity : VideoCallSetActivity() {
    /**
     * Read once, for the roomId current at construction. When it is null, the widgets keep their
     * defaults and the save button does nothing: the page does not even close.
     */
    val config: CallConfigTable? = VideoChatManager.instance().getCallConfig(VideoChatManager.instance().roomId)
    companion object {
        const val TAG = "CALLSETTAG"
        /**
         * 启动当前页面
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, VideoCallSetSettingActivity::class.java))
        }
    }

    private fun finishActivity() {
        // 关闭当前页面
        AppManager.instance().removeActivity(this)
    }

    /**
     * A false result leaves the page open and the config untouched, so the user can press save
     * again. A true result copies all four widget values, not just the changed ones, into the
     * shared config object, then saves it locally before closing.
     */
    private fun onConfigUpdated(b: Boolean) {
        if (!b) {
            return
        }
        config?.let { c ->
            c.ableInvite = this.b.common.isSwitchCheck()
            c.noSendMsg = this.b.commonMemberMessage.isSwitchCheck()
            c.password = this.b.commonPwd.getEditTextContent()
            c.turnOffVideo = this.b.commonMemberVideo.isSwitchCheck()
            VideoChatManager.instance().saveCallConfig(c)
        }
        finishActivity()
    }

    /**
     * Only changed fields go into the map. For example, if only the invite switch moved from false
     * to true, the map is {"AbleInvite": true} and one update request is sent. If nothing changed,
     * the map is empty and the page just closes.
     */
    private fun saveFn() {
        config?.let { config ->
            // 记录修改配置信息
            val map: HashMap<String, Any> = HashMap()

            // 最新的值
            val ableInviteNew = b.common.isSwitchCheck()
            val pwdNew = b.commonPwd.getEditTextContent()
            val turnOffVideoNew = b.commonMemberVideo.isSwitchCheck()
            val noSendMsgNew = b.commonMemberMessage.isSwitchCheck()
            Logger.log("CALLSETTAG", "ableInvite:${config.ableInvite}, noSendMsg:${config.noSendMsg}, turnOffVideo:${config.turnOffVideo}")
            // The password is logged only as empty or masked, never as typed.
            Logger.log("CALLSETTAG", "ableInviteNew:$ableInviteNew, noSendMsgNew:$noSendMsgNew, pwdNew:${if (pwdNew.isEmpty()) "" else "***"}, turnOffVideoNew:$turnOffVideoNew")
            if (config.ableInvite != ableInviteNew) {
                map["AbleInvite"] = ableInviteNew
            }
            if (config.noSendMsg != noSendMsgNew) {
                map["NoSendMsg"] = noSendMsgNew
            }
            if (config.password != pwdNew) {
                // A non-empty password is sent encrypted with DesUtils. Clearing the password
                // sends the empty string unencrypted. The local config keeps the plain text, which
                // is what this comparison relies on.
                map["Password"] = if (pwdNew.isNotEmpty()) DesUtils.instance.encryptForDes(pwdNew, "CHANGEME") else pwdNew
            }
            if (config.turnOffVideo != turnOffVideoNew) {
                map["TurnOffVideo"] = turnOffVideoNew
            }
            Logger.log("CALLSETTAG", "map:${map.toJson()}")
            // When a request is sent, the page stays open until updateCallConfigResult reports
            // back.
            if (map.isNotEmpty()) {
                // 修改配置信息
                videoChatViewModel.updateCallConfig(VideoChatManager.instance().roomId, map)
            } else {
                // 关闭当前页面
                finishActivity()
            }
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
        bottomToolBar?.setBtnActionListener {
            saveFn()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_call_set
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.video_settings)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Copies the row's center text and shows a toast only if the copy succeeded. This row and
        // the invitation link row are hidden in initValue, so these handlers only matter when the
        // rows are visible.
        b.commonVideoPhoneNumber.setRightClick {
            if (StringUtil.copyClipboard(this@VideoCallSetSettingActivity, this@VideoCallSetSettingActivity.b.commonVideoPhoneNumber.getCenterText())) {
                ToastUtils.success(R.string.content_copy_board_tip)
            }
        }
        b.commonInvitationLink.setRightClick {
            if (StringUtil.copyClipboard(this@VideoCallSetSettingActivity, this@VideoCallSetSettingActivity.b.commonInvitationLink.getCenterText())) {
                ToastUtils.success(R.string.content_copy_board_tip)
            }
        }
    }

    /**
     * Reuses the shared call-settings layout: the join-room rows are hidden, and the owner
     * settings and password rows are shown.
     */
    override fun initValue() {
        b.commonJoinRoomNo.gone()
        b.tvJoinRoomNoPwd.gone()
        b.commonJoinRoomNoPwd.gone()
        b.tvCallSettings.visible()
        b.common.visible()
        b.commonRoomNo.visible()

        b.commonJoinPwd.gone()
        b.tvPersonalSettings.gone()
        // 视频通话密码
        b.commonPwd.visible()

        Logger.log(TAG, "===================临时隐藏=======")
        b.commonVideoPhoneNumber.gone()
        b.commonInvitationLink.gone()
        Logger.log(TAG, "===================临时隐藏=======")
        b.memberSettings.visible()
        b.commonMemberVideo.visible()
        b.commonMemberMessage.visible()


        // The member-video row is shown above and then hidden here, so it ends up hidden. Its
        // switch is still loaded from config below, so saveFn finds no TurnOffVideo change unless
        // something else toggles it.
        b.commonMemberVideo.gone()

        b.commonRoomNo.setCenterText(config?.roomNum?.toString())
        config?.let { config ->
            val pwd = config.password
            Logger.log(YhMessageManager.TAG, "password:${if (pwd.isNullOrEmpty()) "" else "***"}")
            Logger.log(YhMessageManager.TAG, "ableInvite:${config.ableInvite}, noSendMsg:${config.noSendMsg}, turnOffVideo:${config.turnOffVideo}")
            // The password field and setPwdFreeUi are applied only when a password exists.
            // Otherwise the field keeps its empty layout state.
            if (!pwd.isNullOrEmpty()) {
                this@VideoCallSetSettingActivity.b.commonPwd.setEditText(pwd)
                this@VideoCallSetSettingActivity.setPwdFreeUi()
                Logger.log(YhMessageManager.TAG, "setEditText=====password:***")
            }
            this@VideoCallSetSettingActivity.b.common.setSwitchCheck(config.ableInvite)
            this@VideoCallSetSettingActivity.b.commonMemberVideo.setSwitchCheck(config.turnOffVideo)
            this@VideoCallSetSettingActivity.b.commonMemberMessage.setSwitchCheck(config.noSendMsg)
        }
    }


    override fun getData() {
        super.getData()
        // The observer is tied to this activity's lifecycle, so results that arrive after it is
        // destroyed are not delivered.
        videoChatViewModel.updateCallConfigResult.observe(this) { b: Boolean ->
            this@VideoCallSetSettingActivity.onConfigUpdated(b)
        }
    }

    /**
     * Delivered on the main thread, so the activity can be removed from there directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: CallCloseEvent) {
        // 关闭当前页面
        finishActivity()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: CallQuitEvent) {
        // 关闭当前页面
        finishActivity()
    }
}
