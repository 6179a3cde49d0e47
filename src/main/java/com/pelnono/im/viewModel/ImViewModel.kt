/*
 * Holds the IM feature's network state: it fetches the IM server host and the group and one-to-one
 * offline messages, and registers or clears the push token through ImApi, posting results to
 * LiveData. The two offline-message requests share offlineMsglist and count. Every reply from
 * either request, success or error, goes through success, and the combined list is posted to
 * offlineMsg only after both have reported. setPushToken stores the token it registered in MMKV
 * under "apptoken", and cleanPushToken reads it back from there.
 */
package com.pelnono.im.viewModel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.im.model.GetMessageParam
import com.pelnono.im.model.ImOfflineMessage
import com.pelnono.im.model.PushAppTokenParam
import com.pelnono.im.model.RibbonServerEntity
import com.pelnono.im.repository.ImApi

class ImViewModel : BaseViewModel() {
    var imService = MutableLiveData<String>()
    var offlineMsg = MutableLiveData<ArrayList<ImOfflineMessage>?>()

    // 离线消息缓存对象
    var offlineMsglist = ArrayList<ImOfflineMessage>()
    // 接口调用次数，群离线消息+单离线消息=2
    var count = 0

    /**
     * Counts one finished request. A non-empty list is appended, and its last item's serverTime (0
     * if missing) is saved per user id in MMKV when it is newer than the stored value. When count
     * reaches 2, the accumulated list is posted and count is reset, so one round needs one call
     * each to getGroupMessageNew and getMessageNew.
     */
    private fun success(arrayList: ArrayList<ImOfflineMessage>?) {
        count++
        if (arrayList != null && arrayList.isNotEmpty()) {
            offlineMsglist.addAll(arrayList)
            val serverTime = arrayList[arrayList.size - 1].msg?.serverTime ?: 0L
            // 存储服务器最新消息时间
            if (App.instance.mmkv.decodeLong("serverTime" + App.instance.getUserInfo.id) < serverTime) {
                App.instance.mmkv.encode(
                    "serverTime" + App.instance.getUserInfo.id,
                    serverTime
                )
            }
        }
        if (count >= 2) {
            offlineMsg.value = offlineMsglist
            count = 0
        }

    }

    /**
     * 获取离线消息
     */
    fun getGroupMessageNew(param: GetMessageParam) {
        val disposable =
            ImApi
                .getGroupMessageNew(param.getBody())
                .io_main()
                .subscribeBy({
                    success(it?.message as ArrayList<ImOfflineMessage>)
                }, {
                    // An error still counts toward the two expected replies, so the list is posted
                    // even if one request fails.
                    success(null)
                })
        add(disposable)
    }

    /**
     * 获取单消息离线消息
     */
    fun getMessageNew(param: GetMessageParam) {
        val disposable =
            ImApi
                .getMessageNew(param.getBody())
                .io_main()
                .subscribeBy({
                    success(it?.message as ArrayList<ImOfflineMessage>)
                }, {
                    success(null)
                })
        add(disposable)
    }

    /**
     * 获取im服务器
     */
    fun ribbonServer() {
        val disposable =
            ImApi
                .ribbonServer()
                .io_main()
                .subscribeBy({
                    // With no server in the reply, this falls back to ServerEnv.webHost plus ":"
                    // plus apiPort; otherwise the first entry's host is used. Errors leave
                    // imService unchanged.
                    if (it == null || it.isEmpty()) {
                        val model = RibbonServerEntity()
                        model.host = ServerEnv.webHost + ":" + ServerEnv.apiPort
                        imService.value = model.host
                    } else {
                        imService.value = it[0].host
                    }
                }, {
                })
        add(disposable)
    }

    fun setPushToken(apptoken: String, type: Int) {
        val user = App.instance.getUserInfo
        // Registration is skipped while the user still holds the default token.
        if (user.isDefaultToken()) return
        val param = PushAppTokenParam()
        param.token = user.key.replace("Bearer ", "")
        param.type = type
        val list = ArrayList<Long>()
        list.add(user.id)
        param.userids = list
        param.apptoken = apptoken
        val disposable =
            ImApi
                .setPushToken(param.getBody())
                .io_main()
                .subscribeBy({
                    // The token is saved only after the server accepts it, so cleanPushToken has a
                    // token to clear only once a registration has succeeded.
                    App.instance.mmkv.encode("apptoken", apptoken)
                }, {

                })
        add(disposable)
    }

    fun cleanPushToken() {
        // Nothing is sent if no token was stored.
        val token = App.instance.mmkv.decodeString("apptoken") ?: return
        val param: HashMap<String, Any?> = HashMap()
        param["apptoken"] = token
        val disposable =
            ImApi
                .cleanAppToken(param.getBody())
                .io_main()
                .subscribeBy({}, {})
        add(disposable)
    }

}
