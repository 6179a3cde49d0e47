/*
 * Pairs a device over its own Wi‑Fi network. getData asks YhViewModel for a code using either the
 * community id or the chosen group and type, and the toast shown when the code arrives tells the
 * user to pick the device Wi‑Fi. When the user confirms an entry, the activity connects to that
 * SSID and sends the code as bytes over UDP to a fixed device endpoint. Each reply sets the
 * loading dialog's text by message type and restarts a single 15 s timeout. Type 3 or any unknown
 * type closes the screen with RESULT_OK after three seconds.
 */
package com.pelnono.monitor.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getBody
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.activity.SelectWiFiActivity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceTypeEntity
import com.pelnono.im.netty.NettyUdpClient
import com.pelnono.im.protocol.UdpMsg
import com.pelnono.monitor.utils.WifiMangerUtils
import com.pelnono.monitor.yhmonitor.YhViewModel
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger

class AddYhMonitorActivity : SelectWiFiActivity() {
    companion object {

        const val REQUEST_CODE = 4148

        /**
         * This is the community entry: it sets only the community id extra, so getData later sends
         * communityId instead of group fields. The intent is started inside the callback passed to
         * checkPermission with GET_WIFI_LIST.
         */
        fun startActivity(activity: BaseActivity, mCommunityId: String?) {
            activity.checkPermission({
                val intent = Intent(activity, AddYhMonitorActivity::class.java)
                intent.putExtra("extra_community_id", mCommunityId)
                activity.startActivityForResult(intent, REQUEST_CODE)
            }, Permission.GET_WIFI_LIST)
        }

        /**
         * This is the group entry: it passes the group and the clicked type as serializable
         * extras, which getIntentData reads back under the same keys.
         */
        fun startActivityForResult(
            activity: BaseActivity,
            deviceGroupBody: DeviceGroupEntity,
            clickDeviceTypeBody: DeviceTypeEntity
        ) {
            activity.checkPermission({
                val intent = Intent(activity, AddYhMonitorActivity::class.java)
                intent.putExtra("extra_data_model1", deviceGroupBody)
                intent.putExtra("data", clickDeviceTypeBody)
                activity.startActivityForResult(intent, REQUEST_CODE)
            }, Permission.GET_WIFI_LIST)
        }
    }

    private var deviceGroup: DeviceGroupEntity? = null
    private var deviceType: DeviceTypeEntity? = null
    private var communityId: String? = null
    val viewModel by lazy { ViewModelProvider(this)[YhViewModel::class.java] }
    val TAG = "NettyUdpClientTAG"

    /**
     * The client is created on the first successful connection in onClickSure, reused on later
     * taps and closed in onDestroy.
     */
    private var udpClient: NettyUdpClient? = null

    /**
     * This holds the pending 15 s timeout, so that each new message can cancel the previous one
     * before starting another.
     */
    private var timeoutJob: Job? = null

    // 设备的UDP地址和端口
    private val serverAddress = "192.168.5.1"


    private val serverPort = 5202



    override fun getData() {

        super.getData()
        val body = hashMapOf<String, Any?>()
        // When a group is present, communityId is not sent even if that extra was also given, and
        // typeId may be null when no type extra was passed.
        if (deviceGroup == null) {
            body["communityId"] = communityId
        } else {
            body["groupId"] = deviceGroup?.id
            body["belongType"] = deviceGroup?.belongType
            body["belongPk"] = deviceGroup?.belongPk
            body["belongName"] = deviceGroup?.belongName
            body["typeId"] = deviceType?.id
        }
        viewModel.createQrCode(
            body.getBody()
        )

        // Removing earlier observers first keeps repeated calls, such as onClickSure refetching an
        // empty code, from stacking observers that would each show the toast.
        viewModel.codeResult.removeObservers(this)
        viewModel.codeResult.observe(this) {

            showSelectWifiToast(it)
        }
    }

    /**
     * The code value is ignored; each emission only prompts the user to choose the device Wi‑Fi.
     */
    private fun showSelectWifiToast(it: String?) {
        ToastUtils.success("请选择设备wifi")
    }



    /**
     * The three‑second wait blocks an IO thread, and the dialog, result and activity removal then
     * run on Main.
     */
    private fun finishAfterDelay() {
        lifecycleScope.launch(Dispatchers.IO) {
            TimeUnit.SECONDS.sleep(3)
            withContext(Dispatchers.Main) {
                dismissDialog()
                setResult(RESULT_OK)
                AppManager.instance().removeActivity(this@AddYhMonitorActivity)
            }
        }
    }

    private fun handleUdpMsg(msg: UdpMsg) {
        Logger.debug(TAG, "msg:$msg")
        // showDialog runs before any setMessageText, so loadingDialog exists when its text is set.
        // For example, type 2 only changes the text and keeps the dialog open until a later
        // message or the timeout.
        lifecycleScope.launch(Dispatchers.Main) {
            Logger.debug(TAG, "msg:$msg")
            showDialog(false, false)
            when (msg.type.toInt()) {
                1 -> {
                    loadingDialog?.setMessageText("数据接收成功")

                }

                2 -> {
                    loadingDialog?.setMessageText("正在激活绑定设备\n耐心等待")

                }

                3 -> {
                    loadingDialog?.setMessageText("绑定成功，即将退出界面")
                    finishAfterDelay()

                }


                else -> {
                    // If an unknown type arrives with null content, the fallback text includes the
                    // numeric type.
                    loadingDialog?.setMessageText(msg.content?.toString() ?: "流程错误 ${"type"}:${msg.type}")
                    finishAfterDelay()
                }
            }
            // Every received message restarts a single 15 s timer. If the dialog is still showing
            // when the timer ends, the user sees a timeout and the dialog closes.
            timeoutJob?.cancel()
            timeoutJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(1000L * 15)//15s超时
                if (loadingDialog?.isShowing == true) {
                    ToastUtils.success("连接超时")
                    dismissDialog()
                }
            }
        }
    }


    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        // The extras are cast only when present, so the community entry leaves deviceGroup and
        // deviceType null.
        if (intent.hasExtra("extra_data_model1")) {
            deviceGroup = intent.getSerializableExtra("extra_data_model1") as DeviceGroupEntity
        }
        if (intent.hasExtra("data")) {
            deviceType = intent.getSerializableExtra("data") as DeviceTypeEntity
        }
    }


    //先获取二维码，连上设备wifi后把二维码内容通过udp发送到设备
    override fun onClickSure() {

        val key = viewModel.codeResult.value//实际上是二维码内容
        // With no code yet, this requests one again and returns, so the user must confirm once
        // more after it arrives.
        if (key.isNullOrEmpty()) {
            getData()//没有二维码就再获取一次
            return
        }
        // A failed connection is only logged and shows no feedback in the UI.
        WifiMangerUtils.instance.connectWifiNoPws(mClickItemBody.SSID) { status ->
            if (status) {
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        // The IO launch switches to Main at once, so client creation and sending
                        // run on the main thread. The elvis operator keeps a single client across
                        // taps.
                        udpClient = udpClient ?: NettyUdpClient(InetSocketAddress(serverAddress, serverPort)) { msg ->
                            handleUdpMsg(msg)
                        }
                        // toByteArray uses UTF‑8, and the send result is only logged.
                        udpClient?.sendMessage(key.toByteArray()) {
                            Logger.info(TAG, "sendMessage $key=== result : ${it?.isSuccess}")
                        }
                    }
                }
            } else {
                Logger.debug(TAG, "connectWifiNoPws status : $status")
            }
        }
    }


    /**
     * The Wi‑Fi helper and the UDP client are released before super.onDestroy.
     */
    override fun onDestroy() {
        WifiMangerUtils.instance.release()
        udpClient?.close()
        super.onDestroy()
    }
}
