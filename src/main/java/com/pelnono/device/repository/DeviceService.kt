/*
 * Declares the HTTP endpoints the app calls for devices and their groups, scenes, charging piles,
 * ports and cards, intercom short-number lines, hardware versions, LAN and GB28181 device lists,
 * and video storage, as one Retrofit interface with no state of its own. A caller gets an
 * implementation from a Retrofit instance and invokes a method. Retrofit then fills the relative
 * path from @Path arguments, appends @Query arguments, sends the caller-built RequestBody
 * unchanged, and adds the header map. Each reply is decoded into HttpResult around the declared
 * entity type, so the converter on that Retrofit instance must handle every type listed here.
 */
package com.pelnono.device.repository

import com.pelnono.base.network.HeaderUtils

import com.pelnono.base.model.HttpResult
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.model.entity.ChargePayEntity
import com.pelnono.device.model.entity.ChargePileDetailEntity
import com.pelnono.device.model.entity.ChargePileNumEntity
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.device.model.entity.ChargeRecordEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceLogEntity
import com.pelnono.device.model.entity.DeviceShareListEntity
import com.pelnono.device.model.entity.DeviceSimEntity
import com.pelnono.device.model.entity.DeviceTypeEntity
import com.pelnono.device.model.entity.GetShortNumbs
import com.pelnono.device.model.entity.HardwareLibrary
import com.pelnono.device.model.entity.PageChargeRecordEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.monitor.entity.ListLanEntity
import com.pelnono.monitor.entity.VideoStorageEntity

import io.reactivex.Observable

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query


/**
 * Retrofit service for the device, charging, scene, short-number and video-storage endpoints.
 * Every method's last parameter defaults to a shared header map. Kotlin evaluates that default on
 * each call, so a caller that passes nothing gets the map as it is at call time, not at the time
 * the service was created. Passing a map explicitly replaces the default entirely rather than
 * merging with it. Retrofit rejects a header map that holds a null key or value. All paths are
 * relative and have no leading slash, so they are appended to the base URL's path, which has to
 * end in "/". Most methods return Observable, but getChargeRecordListByCode and getDeviceLogs return
 * Deferred, so the Retrofit instance that builds this interface needs a call adapter for both
 * return types.
 */
interface DeviceService {

    /**
     * 设备分享权限修改
     */
    @POST("device/device/share/permission/update")
    fun updateSharePermission(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 调整声音
     */
    @POST("device/device/volume/audition")
    fun deviceVoice(
        @Query("deviceId") deviceId: String?,
        @Query("volume") volume: Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 更新设备
     */
    @POST("device/device/update")
    fun updateDevice(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 添加场景
     */
    @POST("device/scene/add")
    fun addScene(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<SceneCardEntity>>

    /**
     * 场景列表
     */
    @GET("device/scene/list")
    fun getSceneList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<SceneCardEntity>>>

    /**
     * 删除场景
     */
    @POST("device/scene/delete/{id}")
    fun deleteScene(
        @Path("id") mDeviceId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 刷脸异常信息推送
     */
    @POST("device/device/faceException/push")
    fun pushFaceException(
        @Query("id") deviceId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 蓝牙开关
     */
    @POST("device/device/button/switch")
    fun blueToothSwitch(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 更新场景
     */
    @POST("device/scene/update")
    fun updateScene(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 更新场景状态
     */
    @POST("device/scene/status/update")
    fun updateSceneStatus(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 获取设备网络状态列表
     */
    @GET("device/device/list/status")

    fun deviceStatusList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceGroupEntity>>>
    /**
     * 设备分组树形列表
     */
    @POST("device/device/group/tree")
    fun getGroupTree(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceGroupEntity>>>
    @GET("device/charging/getBoundPort/{code}")
    fun getChargeBoundPort(
        @Path("code") code: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<ChargePortEntity>>>
    /**
     * 获取充电记录列表
     */
    @GET("device/charging/getChargeRecord")
    fun getChargeRecordList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<ChargeRecordEntity>>>

    /**
     * 分页获取充电记录详情
     */
    @POST("device/charging/charging/details")
    fun getChargeRecordListByCode(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Deferred<HttpResult<PageChargeRecordEntity>>

    @POST("device/device/clear/{code}")
    fun clearDeviceCache(
        @Path("code") code: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 短号列表
     */
    @GET("im/InternalLine/{groupid}/ShortNumbList")
    fun getShortNumList(
        @Path("groupid") groupId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<GetShortNumbs>>

    /**
     * Decodes into the same ArrayList<DeviceGroupEntity> as getGroupTree and deviceStatusList. A
     * field added to or renamed in that entity therefore changes how all three responses are
     * parsed. The request body is passed through untouched, so its JSON shape and content type are
     * set entirely by whoever builds the RequestBody.
     */
    @POST("device/device/groupAndDevice/tree")
    fun getGroupAndDeviceTree(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceGroupEntity>>>
    /**
     * Lists intercom lines under the "im/" prefix rather than "device/". Because every path here
     * is relative, both prefixes resolve against the same base URL, so they must be served from
     * one host and path root. It returns ShortNumberEntity items, while getShortNumList returns a
     * single GetShortNumbs for the group id placed in its path.
     */
    @GET("im/InternalLine/GroupList")
    fun getInternalLineList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<ShortNumberEntity>>>
    /**
     * 使用二维码激活桩配口
     */
    @POST("device/charging/bindQrCode")
    fun chargePileBindQrCode(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 邀请短号成员加入
     */
    @POST("im/InternalLine/Invite")
    fun inviteInternalLine(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 通过二维码获取桩配
     */
    @GET("device/charging/getByQrCode/{code}")
    fun getChargeByQrCode(
        @Path("code") mCode: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<String>>
    /**
     * 获取硬件插孔信息
     */
    @GET("device/charging/getLocation/{deviceCode}/{code}")
    fun getChargePortLocation(
        @Path("deviceCode") deviceCode: String?,
        @Path("code") code: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 设备对码配置回传接口
     */
    @POST("device/device/match")
    fun deviceMatch(
        @Query("id") deviceId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 桩配设备获取
     */
    @GET("device/charging/getCharging/{code}")
    fun getChargeInfoByCode(
        @Path("code") code: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ChargePileDetailEntity>>

    /**
     * Uses the "root/" prefix, again relative to the shared base URL. Although a single body is
     * sent, the reply is typed as a list of HardwareLibrary. Callers therefore have to handle
     * zero, one or several entries, and an empty list decodes as a normal result rather than an
     * error.
     */
    @POST("root/AppAbout/GetHardwareLastVersion")
    fun getLastVersion(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<HardwareLibrary>>>

    /**
     * Reads SIM details for one device through a GET with the id in the path. The Observable
     * Retrofit returns is cold, so each subscription, including a retry or a second subscriber,
     * sends a new HTTP request. The header map, however, is the one evaluated when this method was
     * called. Resubscribing the same Observable after the headers change still sends the old
     * values, so a fresh map needs a fresh call to this method.
     */
    @GET("device/device/simInfo/{id}")
    fun getDeviceSimInfo(
        @Path("id") mDeviceId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<DeviceSimEntity>>

    @POST("device/device/reboot")
    fun rebootDevice(
        @Query("deviceId") deviceId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 桩配端口解绑
     */
    @POST("device/charging/unbind/{code}")
    fun unbindPort(
        @Path("code") code: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 桩配口列表
     */
    @POST("device/charging/getChargingNum")
    fun getChargeNumList(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<ChargePileNumEntity>>>
    /**
     * Renames a charging port, with everything the server needs carried in the caller-built body.
     * A non-2xx status arrives as an HttpException in onError. A 2xx reply is decoded into
     * HttpResult whatever it holds, so a refusal that the server reports inside that wrapper does
     * not reach onError and has to be checked by the caller. This applies to every Observable
     * method here.
     */
    @POST("device/charging/setName")
    fun setPortName(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 获取可绑定端口
     */
    @GET("device/charging/getPort/{code}")
    fun getChargeCanLinkPort(
        @Path("code") mDeviceCode: String?,
        @Query("type")type:Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 桩配端口关联
     */
    @POST("device/charging/association")
    fun associationPort(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 删除充电记录
     */
    @GET("device/charging/deleteChargeRecord/{id}")
    fun deleteChargeRecord(
        @Path("id") mRecordId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 添加用户id
     */
    @POST("device/charging/addUserId/{code}")
    fun chargeAddUseId(
        @Path("code") mDeviceCode: String?,
        @Query("type")type:Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 设备添加接口
     */
    @POST("device/device/v2/add")
    fun addDeviceV2(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceEntity>>>
    /**
     * 设备分组修改
     */
    @POST("device/device/group/update")
    fun modifyDeviceGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 设备分组 添加
     */
    @POST("device/device/group/add")
    fun addDeviceGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<DeviceGroupEntity>>

    /**
     * 排除列表
     */
    @POST("device/device/group/shield")
    fun shieldGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * encry分享查询对应的接口
     */
    @POST("device/device/share/status/{id}")
    fun getShareStatus(
        @Path("id") shareId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Int>>


    /**
     * 获取设备列表
     */
    @POST("device/device/list")
    fun getDeviceList(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceEntity>>>

    /**
     * 按类型获取设备列表
     */
    @POST("device/device/listDevice/{type}")
    fun getDeviceListByType(
        @Path("type") mAuthType: Int,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceEntity>>>


    /**
     * 修改配置
     */
    @POST("device/device/configs/update")
    fun updateDeviceConfig(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 充电补差
     */
    @POST("device/charging/payCharge")
    fun payCharge(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ChargePayEntity>>

    /**
     * 充值卡删除
     */
    @GET("device/chargingCard/deleteById")
    fun deleteChargeCard(
        @Query("id") mChargeCardId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>


    /**
     * 获取充值卡列表
     */
    @GET("device/chargingCard/list")
    fun getChargeCardList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<ChargeCardEntity>>>

    /**
     * 设备异常列表
     */
    @POST("deviceservice/entranceGuard/detailLog/list")
    fun getDeviceLogs(
        @Body body: RequestBody,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Deferred<HttpResult<ArrayList<DeviceLogEntity>>>

    /**
     * 门开关异常推送
     */
    @POST("deviceservice/entranceGuard/detailLog/update")
    fun updateDeviceLogSwitch(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 录屏存储查询
     */
    @POST("deviceservice/videoStorage/list")
    fun videoStorageList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<VideoStorageEntity>>>

    /**
     * 编辑视频录屏存储
     */
    @POST("deviceservice/videoStorage/update")
    fun videoStorageUpdate(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 录屏存储删除
     */
    @POST("deviceservice/videoStorage/delete/{id}")
    fun videoStorageDel(
        @Path("id") id: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 录屏存储添加
     */
    @POST("deviceservice/videoStorage/add")
    fun videoStorageAdd(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<VideoStorageEntity>>

    /**
     * Builds the URL from two path segments. The code is URL-encoded, and the Int status is
     * converted with toString, so code "C1" with status 1 gives "device/device/pumping/C1/1". A
     * null code stops the request from being built. The status range is not checked here, so any
     * Int, negative included, is sent as it is. No body is declared, so Retrofit sends an empty
     * one for this POST.
     */
    @POST("device/device/pumping/{code}/{status}")
    fun deviceCloudIrrigate(
        @Path("code") code: String?,
        @Path("status") status: Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
    /**
     * 远程开锁
     */
    @POST("device/device/remoteOpen")
    fun remoteOpen(
        @Query("entranceGuardId") guardId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>


    /**
     * 设备分享关系解除
     */
    @POST("device/device/share/cancel")
    fun deviceShareCancel(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 分享设备添加
     */
    @POST("device/device/addByShare")
    fun addDeviceByShare(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 设备分享
     */
    @POST("device/device/share")
    fun deviceShare(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 设备分享列表
     */
    @POST("device/device/share/list")
    fun deviceShareList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceShareListEntity>>>

    /**
     * Lan设备列表
     */
    @POST("device/streamMedia/listLanDevice")
    fun listLanDevice(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ListLanEntity>>

    /**
     * GB28181-设备列表
     */
    @POST("device/streamMedia/listDeviceGB28181")
    fun listDeviceGB28181(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceEntity>>>

    /**
     * 设备删除
     */
    @POST("device/device/delete")
    fun deleteDevice(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 删除设备分组
     */
    @POST("device/device/group/delete")
    fun deleteDeviceGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 设备分组排序
     */
    @POST("device/device/group/sort")
    fun sortDeviceGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Any>>



    /**
     * 注册充值卡
     */
    @POST("device/chargingCard/add")
    fun addChargeCard(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ChargeCardEntity>>

    /**
     * 修改充值卡
     */
    @POST("device/chargingCard/update")
    fun updateChargeCard(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ChargeCardEntity>>

    /**
     * 设备写卡
     */
    @POST("device/chargingCard/writeInfo/send")
    fun writeInfoSend(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 充值卡退款
     */
    @POST("device/chargingCard/refund")
    fun refundChargeCardMoney(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 停止设备写卡
     */
    @GET("device/chargingCard/writeInfo/stop")
    fun writeInfoStop(
        @Query("writeDeviceId") deviceId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>

    /**
     * 设备升级接口
     */
    @POST("device/device/upgrade")
    fun upgrade(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<String>>

    /**
     * Returns only the top level as an ArrayList<DeviceTypeEntity>. Any nesting below that comes
     * from DeviceTypeEntity's own fields and the converter, not from this declaration. An empty
     * list decodes normally and is not reported through onError.
     */
    @POST("device/deviceType/tree")
    fun getDeviceTypeTree(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<DeviceTypeEntity>>>

    /**
     * 播放状态调用
     */
    @POST("device/device/playStatus")
    fun playStatus(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
}
