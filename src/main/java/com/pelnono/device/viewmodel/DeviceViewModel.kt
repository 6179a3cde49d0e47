/*
 * Wraps the device backend calls in `DeviceApi` for screens that manage residential groups,
 * devices, scenes, sharing and charging piles, and publishes each outcome through a
 * `MutableLiveData` field that those screens observe. Most methods follow one path: build a
 * request body with `getBody`, call `io_main`, then `subscribeBy` with a success handler, an error
 * handler and a third flag. The success handler writes a field, and the error handler usually
 * shows `ToastUtils.error`. Some requests are registered through the inherited `add` and others
 * are left unregistered. A few methods chain requests: `getShortNumList` into `inviteShortNum`,
 * `getLastVersion` into `upgradeDevice`, `blueToothSwitch` into `updateDevice`, and a confirmed
 * scene delete into `getSceneList`.
 */
package com.pelnono.device.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.pelnono.device.repository.DeviceApi

import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.model.entity.ChargePayEntity
import com.pelnono.device.model.entity.ChargePileDetailEntity
import com.pelnono.device.model.entity.ChargePileNumEntity
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.device.model.entity.ChargeRecordEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.device.model.entity.DeviceShareListEntity
import com.pelnono.device.model.entity.DeviceSimEntity
import com.pelnono.device.model.entity.DeviceTypeEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.device.model.param.ChargeNearParams
import com.pelnono.device.model.param.ChargingBindQrCodeParams
import com.pelnono.device.model.param.HardwareLibraryParam
import com.pelnono.device.model.param.InviteShortNumbParam
import com.pelnono.device.model.param.PayChargeParams
import com.pelnono.device.model.param.PlayAudioParams
import com.pelnono.device.model.param.RefundMoneyParams
import com.pelnono.device.model.param.UpdateDeviceConfigParams
import com.pelnono.monitor.entity.ListLanEntity
import com.pelnono.monitor.yhmonitor.TAGG

import com.yh.app_core.log.Logger

import okhttp3.RequestBody

import retrofit2.http.Body

/**
 * Several fields are not written by the method their neighbouring comment suggests. `deviceAdded`
 * receives the result of `deleteDeviceGroup`, `houseNumFilterList` receives the result of
 * `sortDeviceGroup`, and `guardList` receives the entity from a failed `updateDevice`. Where a
 * handler tests `it == true`, a false or null result takes the failure branch.
 */
class DeviceViewModel : BaseViewModel() {
    //获取小区列表
    val communityList: MutableLiveData<ArrayList<DeviceGroupEntity>> = MutableLiveData()

    //获取树型小区列表
    val community: MutableLiveData<ArrayList<DeviceGroupEntity>> = MutableLiveData()

    //新增小区
    val communityType: MutableLiveData<DeviceGroupEntity> = MutableLiveData()

    //修改楼栋、户号名称
    val houseNum: MutableLiveData<String> = MutableLiveData()

    //删除小区
    val deviceAdded: MutableLiveData<Boolean> = MutableLiveData()

    //小区排序
    val houseNumFilterList: MutableLiveData<Any> = MutableLiveData()

    //获取设备类型列表
    val deviceTypes: MutableLiveData<ArrayList<DeviceTypeEntity>> = MutableLiveData()

    //新增设备
    val guard: MutableLiveData<ArrayList<DeviceEntity>> = MutableLiveData()

    //更新设备成功
    val deviceSelected: MutableLiveData<DeviceEntity> = MutableLiveData()

    //更新设备失败
    val guardList: MutableLiveData<DeviceEntity> = MutableLiveData()

    //删除设备
    val deviceDeleted: MutableLiveData<Boolean> = MutableLiveData()

    //获取内部会议短号
    val shortNumbers: MutableLiveData<ArrayList<ShortNumberEntity>> = MutableLiveData()

    /**
     * Written only by `blueToothSwitch`, after a successful switch on a device whose name does not
     * match the app/_rtmp pattern, so no rename or `updateDevice` follows.
     */
    val guardDeleted: MutableLiveData<DeviceEntity> = MutableLiveData()

    //远程开门
    val remoteOpened: MutableLiveData<Boolean> = MutableLiveData()

    //新增设备通过分享
    val deviceAddedByShare: MutableLiveData<Boolean> = MutableLiveData()

    //sim卡配置
    val deviceSim: MutableLiveData<DeviceSimEntity> = MutableLiveData()

    //场景列表
    val sceneList: MutableLiveData<ArrayList<SceneCardEntity>> = MutableLiveData()

    //分享列表
    val shareList: MutableLiveData<ArrayList<DeviceShareListEntity>> = MutableLiveData()

    //新增场景
    val sceneAdded: MutableLiveData<SceneCardEntity> = MutableLiveData()

    //编辑场景
    val sceneUpdated: MutableLiveData<Boolean> = MutableLiveData()

    val chargeCardDeleted: MutableLiveData<Boolean> = MutableLiveData()

    //新增分享成功
    val shareAdded: MutableLiveData<Boolean> = MutableLiveData()

    //取消分享成功
    val shareCancelled: MutableLiveData<Boolean> = MutableLiveData()

    //获取设备列表
    val deviceList: MutableLiveData<ArrayList<DeviceEntity>> = MutableLiveData()

    //设备权限列表
    val permissionList: MutableLiveData<ArrayList<Int>> = MutableLiveData()

    //更新固件
    val hardwareUpdated: MutableLiveData<Boolean> = MutableLiveData()

    //楼栋隐藏
    val deviceHidden: MutableLiveData<Boolean> = MutableLiveData()

    //电桩列表
    val chargePileNums: MutableLiveData<ArrayList<ChargePileNumEntity>> = MutableLiveData()

    //充电端口列表
    val chargePorts: MutableLiveData<ArrayList<ChargePortEntity>> = MutableLiveData()

    //关联某一电桩
    val portAssociated: MutableLiveData<Boolean> = MutableLiveData()

    //解绑某一电桩
    val portUnbound: MutableLiveData<Boolean> = MutableLiveData()

    //电桩编号
    val portNumber: MutableLiveData<Int> = MutableLiveData()

    //充电桩详情
    val chargePileDetail: MutableLiveData<ChargePileDetailEntity> = MutableLiveData()

    //充电桩支付
    val chargePay: MutableLiveData<ChargePayEntity> = MutableLiveData()

    //充电记录列表
    val chargeRecords: MutableLiveData<ArrayList<ChargeRecordEntity>> = MutableLiveData()

    //删除充电记录
    val recordDeleted: MutableLiveData<Boolean> = MutableLiveData()

    //灌溉
    val pumpingCondition: MutableLiveData<Int> = MutableLiveData()

    //分组列表
    val groupList: MutableLiveData<ArrayList<DeviceGroupEntity>> = MutableLiveData()

    //修改设备参数
    val deviceParamsUpdated: MutableLiveData<Boolean> = MutableLiveData()

    //场景状态
    val sceneStatus: MutableLiveData<Int> = MutableLiveData()

    //局域网设备
    val lanDevices: MutableLiveData<ListLanEntity> = MutableLiveData()

    //国标设备
    val gb28181Devices: MutableLiveData<ArrayList<DeviceEntity>> = MutableLiveData()

    //绑定充电桩
    val chargeBound: MutableLiveData<Boolean> = MutableLiveData()

    //充电桩卡
    val chargeCards: MutableLiveData<ArrayList<ChargeCardEntity>> = MutableLiveData()

    //添加充电卡
    val chargeCard: MutableLiveData<ChargeCardEntity> = MutableLiveData()

    //更新充电卡
    val chargeCardUpdated: MutableLiveData<ChargeCardEntity> = MutableLiveData()

    //充电卡删除
    val chargeCardDeleteResult: MutableLiveData<Boolean> = MutableLiveData()

    //充电卡退款
    val chargeCardRefunded: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 分享设备
     */
    fun deviceShare(params: DeviceShareEntity) {
        // The result goes into `shareAdded` unchanged, so observers see whatever value the request
        // yields, not only true. Errors produce a toast and leave `shareAdded` unchanged.
        add(DeviceApi.deviceShare(params.getBody())
                .io_main()
                .subscribeBy({
                    this.shareAdded.value = it
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 取消分享
     */
    fun deviceShareCancel(id: String?, userId: String?) {
        // A fresh `DeviceEntity` is built here only to carry `id` and `userId` into the serialized
        // request body.
        add(DeviceApi.deviceShareCancel(DeviceEntity().apply {
            this.id = id
            this.userId = userId
        }.getBody())
                .io_main()
                .subscribeBy({
                    this.shareCancelled.value = it
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 获取分享列表
     */
    fun deviceShareList() {
        // `shareList` receives the server list on success.
        add(DeviceApi.deviceShareList()
                .io_main()
                .subscribeBy({
                    this.shareList.value = it
                }, {
                    // On failure an empty list is posted before the toast, so observers still
                    // receive a value and can show an empty list.
                    this.shareList.value = arrayListOf()
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 获取设备状态列表
     */
    fun deviceStatusList() {
        // Device status results are published into `groupList`, and only this method writes that
        // field.
        add(DeviceApi.deviceStatusList()
                .io_main()
                .subscribeBy({
                    // `groupList` receives the server list on success.
                    this.groupList.value = it
                }, {
                    // On failure an empty list is posted, so the status screen still receives a
                    // value.
                    this.groupList.value = arrayListOf()
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 设备声音
     *
     * @param deviceId String
     */
    fun deviceVoice(deviceId: String?, voice: Int) {
        // This request is not passed to `add`, and both handlers are empty, so success and failure
        // are both silent to the caller.
        DeviceApi
            .deviceVoice(deviceId, voice)
            .io_main()
            .subscribeBy({}, {}, true)
    }

    /**
     * 获取某个充电桩关联的端口号
     */
    fun getChargeBoundPort(mDeviceCode: String?) {
        // Results go into `chargePorts`. On failure `chargePorts` is reset to an empty list before
        // the error toast.
        add(DeviceApi.getChargeBoundPort(mDeviceCode)
            .io_main()
            .subscribeBy({
                chargePorts.value = it
            }, {
                chargePorts.value = arrayListOf()
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 获取场景列表
     */
    fun getSceneList() {
        // Unlike most calls here, this one passes false as the third `subscribeBy` argument.
        // `deleteSceneWithConfirm` also calls it to reload the list after a delete succeeds.
        add(DeviceApi.getSceneList()
            .io_main()
            .subscribeBy({
                sceneList.value = it
            }, {
                // An empty list replaces the old scenes on failure, so a stale list is not left
                // showing.
                sceneList.value = arrayListOf()
                ToastUtils.error(it)
            }, false))
    }

    /**
     * 获取可用的充电端口
     */
    fun getChargeCanLinkPort(mDeviceCode: String?, type: Int, isShowLoading: Boolean = true) {
        // Both handlers are empty, so this request publishes nothing. Its only effect here is the
        // server call.
        DeviceApi.getChargeCanLinkPort(mDeviceCode, type)
            .io_main()
            .subscribeBy({
            }, {
            }, isShowLoading).apply {
                // The subscription is registered through `add` only when `type` is 0. For example,
                // type 1 still sends the request, but the subscription is not registered.
                if (type == 0) {
                    add(this)
                }
            }
    }

    //获取短号列表，并邀请到第一个短号
    fun getShortNumList(groupId: String, hgId: String?) {
        // Only the first short number from the response is used. A null response or an empty list
        // ends the chain without inviting anyone, and errors are silent.
        add(DeviceApi.getShortNumList(groupId)
            .io_main()
            .subscribeBy({
                val list = it?.shortNumbs
                if (!list.isNullOrEmpty()) {
                    val num = list[0]
                    // The invite reuses the `groupId` and `id` of that first entry together with
                    // the caller's `hgId`.
                    inviteShortNum(num.groupId, num.id, hgId)
                }
            }, {

            }, true))
    }

    /**
     * Sends one invitation whose `addList` holds a single element, `hgId`, which is null when the
     * caller passed null.
     */
    private fun inviteShortNum(groupId: String?, shortNumbId: String?, hgId: String?) {
        val params = InviteShortNumbParam()
        params.apply {
            this.addList = arrayListOf(hgId)
            this.groupId = groupId
            this.shortNumbId = shortNumbId
        }

        add(DeviceApi
                .inviteInternalLine(params.getBody())
                .io_main()
                .subscribeBy({
                }, {

                }, true))
    }

    //获取充电卡
    fun getChargeCardList() {
        // Unlike the other list loaders, a failure leaves `chargeCards` holding its previous value
        // and only shows a toast.
        add(DeviceApi.getChargeCardList()
            .io_main()
            .subscribeBy({
                this.chargeCards.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 按照类型获取设备列表
     */
    fun getDeviceListByType(mAuthType: Int, mTypeParentValueList: ArrayList<Int>) {
        // The type list is serialized as the request body, while `mAuthType` is passed as a
        // separate argument. This method and `getDeviceList` share `deviceList`, so whichever
        // response arrives last wins.
        add(DeviceApi.getDeviceListByType(mAuthType, mTypeParentValueList.getBody())
            .io_main()
            .subscribeBy({
                this.deviceList.value = it
            }, {
                this.deviceList.value = arrayListOf()
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 获取充电桩信息
     */
    fun getChargeInfoByCode(mDeviceCode: String?) {
        // Writes `chargePileDetail` only on success. A failure shows a toast and leaves the
        // earlier detail in place.
        add(DeviceApi.getChargeInfoByCode(mDeviceCode)
            .io_main()
            .subscribeBy({
                this.chargePileDetail.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 获取充电桩
     */
    fun getChargeNumList(mParams: ChargeNearParams) {
        // `mParams` is serialized as the body. On failure `chargePileNums` is reset to an empty
        // list.
        add(DeviceApi.getChargeNumList(mParams.getBody())
            .io_main()
            .subscribeBy({
                this.chargePileNums.value = it
            }, {
                this.chargePileNums.value = arrayListOf()
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 获取充电桩所在位置
     */
    fun getChargePortLocation(mDeviceCode: String?, mPortCode: String?) {
        // The success handler is empty, so the location response is not published. Only errors are
        // visible, as a toast.
        add(DeviceApi.getChargePortLocation(mDeviceCode, mPortCode)
            .io_main()
            .subscribeBy({

            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 获取充电记录列表
     */
    fun getChargeRecordList() {
        // On failure `chargeRecords` is reset to an empty list before the toast.
        add(DeviceApi.getChargeRecordList()
            .io_main()
            .subscribeBy({
                this.chargeRecords.value = it
            }, {
                this.chargeRecords.value = arrayListOf()
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 获取某个小区的设备列表
     */
    fun getDeviceList(mParams: DeviceGroupEntity) {
        // Same destination as `getDeviceListByType`: `deviceList`, which is reset to empty on
        // failure.
        add(DeviceApi.getDeviceList(mParams.getBody())
            .io_main()
            .subscribeBy({
                this.deviceList.value = it
            }, {
                this.deviceList.value = arrayListOf()
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 获取国标设备列表
     */
    fun listDeviceGB28181(protocolTypeList: Array<Int>?) {
        // The array is wrapped under the key `protocolTypeList`. A null array still sends a map
        // whose value is null.
        val params = mapOf("protocolTypeList" to protocolTypeList)
        // This call is not passed to `add`.
        DeviceApi.listDeviceGB28181(params.getBody())
            .io_main()
            .subscribeBy({
                // `postValue` is used here instead of assigning `value`, so the update is
                // delivered on the main thread.
                gb28181Devices.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /**
     * 获取局域网设备列表
     */
    fun listLanDevice(typeValues: Array<Int>) {
        // The integer array itself becomes the body, with no wrapping key. This call is not
        // registered through `add`.
        DeviceApi.listLanDevice(typeValues.getBody())
            .io_main()
            .subscribeBy({
                lanDevices.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /**
     * 获取设备的sim卡信息
     */
    fun getDeviceSimInfo(mDeviceId: String?) {
        // Runs with false as the third `subscribeBy` argument.
        add(DeviceApi.getDeviceSimInfo(mDeviceId)
            .io_main()
            .subscribeBy({
                this.deviceSim.value = it
            }, {
                // A failure sets `deviceSim` to null, so observers must handle a null value as
                // well as an entity.
                this.deviceSim.value = null
                ToastUtils.error(it)
            }, false))
    }

    /**
     * 修改楼栋、户号名称
     */
    fun modifyDeviceGroup(groupId: String?, name: String?) {
        // Sends only `id` and `name`. A null `groupId` or `name` is still put into the map as
        // null.
        val params = hashMapOf<String, Any?>()
        params["id"] = groupId
        params["name"] = name
        add(DeviceApi.modifyDeviceGroup(params.getBody())
            .io_main()
            .subscribeBy({
                // `houseNum` receives the name that was sent, not server data, and only when the
                // result is exactly true.
                if (it == true) this.houseNum.value = name
            }, {
                ToastUtils.error(it)
            }, true))
    }

    //获取设备类型列表
    fun getDeviceTypeTree() {
        // Requests the whole type tree by sending an empty map as the body.
        val params = hashMapOf<String, Any>()
        add(DeviceApi.getDeviceTypeTree(params.getBody())
                .io_main()
                .subscribeBy({
                    this.deviceTypes.value = it
                }, {
                    this.deviceTypes.value = arrayListOf()
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 充电桩付钱
     */
    fun payCharge(mPayBody: PayChargeParams) {
        // Publishes the payment entity into `chargePay`. Errors only toast, so `chargePay` keeps
        // its old value.
        add(DeviceApi.payCharge(mPayBody.getBody())
                .io_main()
                .subscribeBy({
                    this.chargePay.value = it
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 播音
     */
    fun playStatus(params: PlayAudioParams, function: ((Boolean) -> Unit)? = null) {
        // Reports through the optional callback instead of a LiveData field. The callback receives
        // the server's value on success and false on error.
        add(DeviceApi.playStatus(params.getBody())
                .io_main()
                .subscribeBy({
                    function?.invoke(it)
                }, {
                    // The callback runs before the toast, and it is skipped entirely when no
                    // callback was given.
                    function?.invoke(false)
                    ToastUtils.error(it)
                }, true))
    }

    //获取树型小区列表
    fun getGroupAndDeviceTree(groupParams: Map<String, Any?>) {
        // Fills `communityList`, which is distinct from `community`, the field `getGroupTree`
        // fills.
        add(DeviceApi.getGroupAndDeviceTree(groupParams.getBody())
                .io_main()
                .subscribeBy({
                    this.communityList.value = it
                }, {
                    this.communityList.value = arrayListOf()
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 推送人脸识别异常数据给人脸识别机器
     */
    fun pushFaceException(mDeviceId: String?) {
        // Fire-and-forget: not passed to `add`, and both handlers are empty.
        DeviceApi.pushFaceException(mDeviceId)
            .io_main()
            .subscribeBy({
            }, {
            }, true)
    }

    //远程重启
    fun rebootDevice(mDeviceId: String?) {
        // Also fire-and-forget, so a reboot failure shows no toast.
        DeviceApi.rebootDevice(mDeviceId)
            .io_main()
            .subscribeBy({}, {}, true)
    }

    //充电退款
    fun refundChargeCardMoney(mRefundParams: RefundMoneyParams) {
        // Not passed to `add`. Only a result of exactly true is published; false or null shows the
        // generic failure toast instead.
        DeviceApi.refundChargeCardMoney(mRefundParams.getBody())
            .io_main()
            .subscribeBy({
                if (it == true) {
                    chargeCardRefunded.value = it
                } else {
                    ToastUtils.error(R.string.operation_failed)
                }
            }, {
                ToastUtils.error(it)
            }, true)
    }

    //获取树型小区通用列表
    fun getGroupTree(groupParams: DeviceGroupEntity) {
        // Fills `community`, which is reset to an empty list on failure.
        add(DeviceApi.getGroupTree(groupParams.getBody())
                .io_main()
                .subscribeBy({
                    this.community.value = it
                }, {
                    this.community.value = arrayListOf()
                    ToastUtils.error(it)
                }, true))
    }

    //远程开门
    fun remoteOpen(encodeGuardId: String?) {
        // The waiting tip is shown before the request is sent, so it appears even if the request
        // then fails.
        ToastUtils.success(R.string.open_door_wait_tip)
        add(DeviceApi
                .remoteOpen(encodeGuardId)
                .io_main()
                .subscribeBy({
                    this.remoteOpened.value = it
                }, {
                    // A failure publishes false, so observers of `remoteOpened` hear about both
                    // outcomes.
                    this.remoteOpened.value = false
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 设置电桩名字
     */
    fun setPortName(mChargePortBody: ChargePortEntity) {
        // On success `portNumber` receives the `number` from the entity that was sent, not a value
        // from the server.
        add(DeviceApi.setPortName(mChargePortBody.getBody())
                .io_main()
                .subscribeBy({
                    if (it == true) {
                        this.portNumber.value = mChargePortBody.number
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 添加充电卡
     */
    fun addChargeCard(mChargeCardParams: ChargeCardEntity) {
        // Not passed to `add`. `chargeCard` receives the created card from the server on success.
        DeviceApi.addChargeCard(mChargeCardParams.getBody())
            .io_main()
            .subscribeBy({
                this.chargeCard.value = it
            }, {
                ToastUtils.error(it)
            }, true)
    }

    //楼栋隐藏
    fun shieldGroup(groupId: String?, hide: Boolean) {
        // Sends the group `id` and the `hide` flag.
        val params = hashMapOf<String, Any?>()
        params["id"] = groupId
        params["hide"] = hide
        add(DeviceApi.shieldGroup(params.getBody())
                .io_main()
                .subscribeBy({
                    if (it == true) {
                        // `deviceHidden` echoes the flag that was sent, so observers learn whether
                        // the group is now hidden or shown.
                        this.deviceHidden.value = hide
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 通过分享添加设备
     */
    fun addDeviceByShare(params: DeviceShareEntity) {
        // `deviceAddedByShare` receives the raw result, and errors only toast.
        add(DeviceApi.addDeviceByShare(params.getBody())
                .io_main()
                .subscribeBy({
                    this.deviceAddedByShare.value = it
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 获取内部会议短号列表
     */
    fun getInternalLineList() {
        // Posts with `postValue` in both outcomes.
        add(DeviceApi.getInternalLineList()
            .io_main()
            .subscribeBy({
                shortNumbers.postValue(it)
            }, {
                ToastUtils.error(it)
                // The empty list is posted after the toast, so `shortNumbers` always gets a value
                // for each request.
                shortNumbers.postValue(arrayListOf())
            }, true))
    }

    //小区排序
    fun sortDeviceGroup(sortGroupIds: java.util.ArrayList<String>) {
        // The ordered id list is serialized as the body. Any result type is accepted into
        // `houseNumFilterList`, and errors are silent.
        add(DeviceApi.sortDeviceGroup(sortGroupIds.getBody())
                .io_main()
                .subscribeBy({
                    this.houseNumFilterList.value = it
                }, {

                }, true))
    }

    //新增设备
    fun addDeviceV2(@Body body: RequestBody) {
        // The caller supplies an already built `RequestBody`, so no `getBody` conversion happens
        // here. `guard` receives the list of created devices.
        add(DeviceApi.addDeviceV2(body)
                .io_main()
                .subscribeBy({
                    this.guard.value = it
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * Sends the port code. Only a result of exactly true sets `portUnbound`; anything else shows
     * the generic failure toast.
     */
    fun unbindPort(mPortCode: String?) {
        add(DeviceApi
                .unbindPort(mPortCode)
                .io_main()
                .subscribeBy({
                    if (it == true) {
                        this.portUnbound.value = it
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    //新增小区
    fun addDeviceGroup(addParams: DeviceGroupEntity) {
        // `communityType` receives the group entity returned for the new group.
        add(DeviceApi
                .addDeviceGroup(addParams.getBody())
                .io_main()
                .subscribeBy({
                    this.communityType.value = it
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 更新充电卡
     */
    fun updateChargeCard(mChargeCardParams: ChargeCardEntity) {
        // Not passed to `add`. `chargeCardUpdated` receives the server's card on success.
        DeviceApi.updateChargeCard(mChargeCardParams.getBody())
            .io_main()
            .subscribeBy({
                this.chargeCardUpdated.value = it
            }, {
                ToastUtils.error(it)
            }, true)
    }

    //新增场景
    fun addScene(addParams: SceneCardEntity) {
        // `sceneAdded` receives the created scene, and errors only toast.
        add(DeviceApi.addScene(addParams.getBody())
                .io_main()
                .subscribeBy({
                    this.sceneAdded.value = it
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    //修改设备参数
    fun updateDeviceConfig(updateConfigParams: UpdateDeviceConfigParams) {
        // Not passed to `add`. `deviceParamsUpdated` receives the raw result, so false is
        // published too.
        DeviceApi.updateDeviceConfig(updateConfigParams.getBody())
            .io_main()
            .subscribeBy({
                this.deviceParamsUpdated.value = it
            }, {
                ToastUtils.error(it)
            }, true)
    }

    //关联某个电桩
    fun associationPort(mPortList: ArrayList<ChargePortEntity>) {
        // The whole port list is serialized as the body. Only a result of exactly true sets
        // `portAssociated`.
        add(DeviceApi.associationPort(mPortList.getBody())
                .io_main()
                .subscribeBy({
                    if (it == true) {
                        this.portAssociated.value = it
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    //更新设备
    fun updateDevice(updateDeviceParams: DeviceEntity) {
        // Also used by `blueToothSwitch` after it renames a device, so that rename is persisted
        // through this path.
        add(DeviceApi
            .updateDevice(updateDeviceParams.getBody())
            .io_main()
            .subscribeBy({ status ->
                if (status == true) {
                    // On success the entity that was sent is published as the new device state.
                    this.deviceSelected.value = updateDeviceParams
                } else {
                    // On a false result the same entity goes to `guardList` along with the failure
                    // toast, so observers receive the entity in both outcomes.
                    guardList.value = updateDeviceParams
                    ToastUtils.error(R.string.operation_failed)
                }
            }, {
                ToastUtils.error(it)
                // A request error also publishes the entity into `guardList`, after the toast.
                guardList.value = updateDeviceParams
            }, true))
    }

    //蓝牙开关
    fun blueToothSwitch(deviceBody: DeviceEntity, status: String?, curLightStatus: String?) {
        // The device `code` is sent under the key `imei`, alongside the requested status.
        val params = hashMapOf<String, Any?>()
        params["imei"] = deviceBody.code
        params["status"] = status
        add(DeviceApi.blueToothSwitch(params.getBody()).io_main().subscribeBy({
                    if (it == true) {
                        val name = deviceBody.name
                        // A rename happens only for names that start with "app" and contain
                        // "_rtmp". Every other successful switch goes to `guardDeleted`.
                        if (name != null && name.startsWith("app") && name.contains("_rtmp")) {
                            // Toggles a light-status segment in the name. With `curLightStatus`
                            // "1", the name "app_cam_rtmp" becomes "app_cam_1_rtmp", and
                            // "app_cam_1_rtmp" becomes "app_cam_rtmp" again. `replace` acts on
                            // every occurrence, and a null status is inserted as the text "null".
                            deviceBody.name = if (name.contains("_${curLightStatus}_rtmp")) {
                                name.replace("_${curLightStatus}_rtmp", "_rtmp")
                            } else {
                                name.replace("_rtmp", "_${curLightStatus}_rtmp")
                            }
                            // `deviceBody` has been changed in place, so the renamed entity is
                            // what `updateDevice` sends and later publishes.
                            updateDevice(deviceBody)
                        } else {
                            guardDeleted.value = deviceBody
                        }
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                }, true))
    }

    //编辑场景
    fun updateScene(updateParams: SceneCardEntity) {
        // `sceneUpdated` receives the raw result of the edit.
        add(DeviceApi
                .updateScene(updateParams.getBody())
                .io_main()
                .subscribeBy({
                    this.sceneUpdated.value = it
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * 使用充电功能
     */
    fun chargeAddUseId(mDeviceCode: String?, type: Int, isShowLoading: Boolean = true) {
        // Both handlers are empty, and as in `getChargeCanLinkPort` the subscription is registered
        // through `add` only when `type` is 0.
        DeviceApi.chargeAddUseId(mDeviceCode, type)
            .io_main()
            .subscribeBy({
            }, {
            }, isShowLoading).apply {
                if (type == 0) {
                    add(this)
                }
            }
    }

    //更新状态
    fun updateSceneStatus(mSceneId: String?, mStatus: Int?, isShowOperateTip: Boolean = false) {
        // Not passed to `add`. Sends the scene `id` and the new `status`, either of which may be
        // null.
        val param = hashMapOf<String, Any?>()
        param["id"] = mSceneId
        param["status"] = mStatus
        DeviceApi
                .updateSceneStatus(param.getBody())
                .io_main()
                .subscribeBy({
                    // A result other than exactly true is ignored here without a toast.
                    if (it == true) {
                        if (isShowOperateTip) {
                            ToastUtils.success(R.string.operate_success)
                        }
                        // `sceneStatus` echoes the status that was sent.
                        this.sceneStatus.value = mStatus
                    }
                }, {
                    ToastUtils.error(it)
                }, true)
    }

    /**
     * 绑定充电桩
     */
    fun chargePileBindQrCode(mBindParams: ChargingBindQrCodeParams) {
        // Not passed to `add`. Both outcomes show a toast, and only a result of exactly true sets
        // `chargeBound`.
        DeviceApi
            .chargePileBindQrCode(mBindParams.getBody())
            .io_main()
            .subscribeBy({
                if (it == true) {
                    this.chargeBound.value = it
                    ToastUtils.success(R.string.operate_success)
                } else {
                    ToastUtils.error(R.string.operation_failed)
                }
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /**
     * Sends the share `id` with the new permission list. Request errors are silent.
     */
    fun updateSharePermission(id: String?, permissionList: ArrayList<Int>) {
        val params = hashMapOf<String, Any?>()
        params["id"] = id
        params["permissionList"] = permissionList
        add(DeviceApi.updateSharePermission(params.getBody()).io_main().subscribeBy({
                    if (it == true) {
                        // On success the list that was sent is published, so observers receive
                        // exactly what the caller passed.
                        this.permissionList.value = permissionList
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                }, true))
    }

    /**
     * 清除设备缓存
     */
    fun clearDeviceCache(mDeviceCode: String?) {
        // The success toast appears for any result value, because the handler does not inspect it.
        DeviceApi.clearDeviceCache(mDeviceCode)
            .io_main()
            .subscribeBy({
                ToastUtils.success(R.string.operate_success)
            }, {
                ToastUtils.error(it)
            }, true)
    }

    //获取最新版本
    fun getLastVersion(deviceBody: DeviceEntity) {
        // Maps the device category to `sysType`. For example, `typeParentValue` 1 gives 2, 3 gives
        // 3, and 4 or 5 give 1. Any other category gives 4 when `typeValue` is 6002 and 0
        // otherwise, so parent 2 with type 6002 yields 4.
        val hardwareLibraryParam = HardwareLibraryParam().apply {
            when (deviceBody.typeParentValue) {
                1 -> {
                    sysType = 2
                }
                3 -> {
                    sysType = 3
                }
                4, 5 -> {
                    sysType = 1
                }
                else -> {
                    sysType = if (deviceBody.typeValue == 6002) 4 else 0
                }
            }
        }

        // This `subscribeBy` call takes no third argument and is not passed to `add`. A request
        // error is silent.
        DeviceApi
            .getLastVersion(hardwareLibraryParam.getBody())
            .io_main()
            .subscribeBy({ list ->
                val url = StringBuffer()
                // The five buffers are filled in the same order, so the Nth comma-separated item
                // in each one describes the same release.
                val size = StringBuffer()
                val md5 = StringBuffer()
                val type = StringBuffer()
                val code = StringBuffer()

                list
                        ?.filter {
                            // True when, at the first dot-separated segment that differs, the
                            // offered code's segment is larger than the local version's. For
                            // example, local "1.2.3" against offered "1.3.0" is newer at the
                            // second segment. A null local version compares every segment against
                            // 0.
                            fun isVersionNewer(): Boolean {
                                // Index-out-of-range and number-format exceptions land in the
                                // catch and count as not newer. For example, local "1.2" against
                                // offered "1.2.1" fails when it reads the third local segment.
                                return try {
                                    val localVersion = deviceBody.version?.split(".")
                                    val newVersion = it.code?.split(".")
                                    if (newVersion != null) {
                                        newVersion.forEachIndexed { index, s ->
                                            if (s.toInt() > (localVersion?.get(index)?.toInt() ?: 0)) {
                                                return true
                                            }
                                            if (s.toInt() < (localVersion?.get(index)?.toInt() ?: 0)) return false
                                        }
                                    }
                                    // Equal versions, or a null offered code, reach this line and
                                    // are treated as not newer.
                                    false
                                } catch (e: Exception) {
                                    Logger.log(TAGG, e.toString())
                                    false
                                }
                            }

                            // `userIds` is a comma-separated list, and the device `code` must
                            // equal one entry exactly.
                            fun checkUserIds() = it.userIds?.split(",")
                                ?.find {
                                    it == deviceBody.code
                                } != null

                            // A release is kept when it is newer and is either open to all devices
                            // (empty `userIds`) or lists this device.
                            isVersionNewer() && (it.userIds.isNullOrEmpty() || checkUserIds())
                        }?.forEach {
                            // A separator is written before every item except the first. Two kept
                            // releases with codes "2.0" and "2.1" give the string "2.0,2.1".
                            if (code.isNotEmpty()) {
                                code.append(",")
                            }
                            code.append(it.code ?: "")


                            if (type.isNotEmpty()) {
                                type.append(",")
                            }
                            type.append(it.modelType ?: "")


                            if (url.isNotEmpty()) {
                                url.append(",")
                            }
                            url.append(it.apkAddress ?: "")


                            if (size.isNotEmpty()) {
                                size.append(",")
                            }
                            size.append(it.size ?: "")


                            if (md5.isNotEmpty()) {
                                md5.append(",")
                            }
                            md5.append(it.md5 ?: "")
                        }

                // Only `url` decides whether an upgrade is sent. If every kept release has a null
                // `apkAddress`, the buffer stays empty and the no-new-version tip shows.
                if (url.isEmpty()) {
                    ToastUtils.success(R.string.no_new_version_hint)
                } else {
                    // The joined strings go to `upgradeDevice`, which sends them under matching
                    // keys.
                    upgradeDevice(deviceBody, type.toString(), url.toString(), size.toString(), md5.toString(), code.toString())
                }
            }, {

            })
    }

    /**
     * 删除充电卡
     */
    fun deleteChargeCard(mChargeCardId: String?) {
        // Not passed to `add`. Only a result of exactly true sets `chargeCardDeleteResult`.
        DeviceApi
            .deleteChargeCard(mChargeCardId)
            .io_main()
            .subscribeBy({
                if (it == true) {
                    this.chargeCardDeleteResult.value = it
                } else {
                    ToastUtils.error(R.string.operation_failed)
                }
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /**
     * 发送写入设备信息
     */
    fun writeInfoSend(deviceId: String) {
        // The device id is wrapped under the key `writeDeviceId`. This call is not registered
        // through `add`, and success is silent.
        DeviceApi.writeInfoSend(mapOf("writeDeviceId" to deviceId).getBody())
            .io_main()
            .subscribeBy({

            }, {
                ToastUtils.error(it)
            }, true)
    }

    /**
     * 删除充电记录
     */
    fun deleteChargeRecord(mRecordId: String?) {
        // Only a result of exactly true sets `recordDeleted`; anything else shows the generic
        // failure toast.
        add(DeviceApi
            .deleteChargeRecord(mRecordId)
            .io_main()
            .subscribeBy({
                if (it == true) {
                    this.recordDeleted.value = it
                } else {
                    ToastUtils.error(R.string.operation_failed)
                }
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 停止写入设备信息
     */
    fun writeInfoStop(deviceId: String) {
        // The id is passed directly rather than as a body. Success is silent.
        DeviceApi.writeInfoStop(deviceId)
            .io_main()
            .subscribeBy({

            }, {
                ToastUtils.error(it)
            }, true)
    }

    //删除设备
    fun deleteDevice(deviceBody: DeviceEntity) {
        // Only the device's `id` is sent, under the key `id`.
        val params = hashMapOf<String, Any?>()
        params["id"] = deviceBody.id
        add(DeviceApi
                .deleteDevice(params.getBody())
                .io_main()
                .subscribeBy({
                    if (it == true) {
                        // Publishes the constant true rather than the server value, which here is
                        // already known to be true.
                        this.deviceDeleted.value = true
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    //删除小区
    fun deleteDeviceGroup(groupId: String?) {
        val params = hashMapOf<String, Any?>()
        params["id"] = groupId
        add(DeviceApi.deleteDeviceGroup(params.getBody())
            .io_main()
            .subscribeBy({
                // The deletion result is published into `deviceAdded`.
                deviceAdded.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * 删除场景
     *
     * @param mContext Context
     * @param mSceneCardId String
     */
    fun deleteSceneWithConfirm(mContext: Context, mSceneCardId: String?) {
        // No request is made until the user confirms. Dismissing the dialog sends nothing.
        val dialog = CommonConfirmDialog(mContext)

        dialog.setData(R.string.confirm_del_sure_tip)
        dialog.setConfirmText(R.string.sure_delete_text, true)
        dialog.setSureResponse {
            DeviceApi
                .deleteScene(mSceneCardId)
                .io_main()
                .subscribeBy({
                    // A successful delete reloads the scene list through `getSceneList`, which is
                    // how observers learn of the change.
                    getSceneList()
                }, {
                    ToastUtils.error(it)
                }, true)
                .apply {
                    // The subscription is registered through `add` only when the confirm callback
                    // runs.
                    add(this)
                }
        }
        dialog.show()
    }

    /**
     * 灌溉
     */
    fun deviceCloudIrrigate(mDeviceCode: String?, pumpingCondition: Int) {
        add(DeviceApi.deviceCloudIrrigate(mDeviceCode, pumpingCondition).io_main().subscribeBy({
                    if (it == true) {
                        // `pumpingCondition` echoes the condition that was sent, and request
                        // errors are silent.
                        this.pumpingCondition.value = pumpingCondition
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                }, true))
    }

    /**
     * 设备匹配
     *
     * @param deviceId String
     */
    fun deviceMatch(deviceId: String?) {
        // The success handler is empty, so only an error is visible, as a toast.
        add(DeviceApi
                .deviceMatch(deviceId)
                .io_main()
                .subscribeBy({
                }, {
                    ToastUtils.error(it)
                }, true))
    }

    //更新硬件版本
    private fun upgradeDevice(deviceBody: DeviceEntity, type: String, url: String, size: String, md5: String, code: String) {
        // Sends the device `code` as `imei`, or an empty string when it is null. The other values
        // are the parallel comma-joined lists built by `getLastVersion`.
        val params = hashMapOf<String, Any?>()
        params["imei"] = deviceBody.code ?: ""
        params["types"] = type
        params["url"] = url
        params["size"] = size
        params["code"] = code
        params["md5"] = md5
        add(DeviceApi
                .upgrade(params.getBody())
                .io_main()
                .subscribeBy({
                    // Sets true for any success result, because the handler does not inspect the
                    // response.
                    this.hardwareUpdated.value = true
                }, {
                    ToastUtils.error(it)
                }, true))
    }
}
