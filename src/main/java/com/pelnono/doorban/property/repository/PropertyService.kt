/*
 * Declares the HTTP endpoints for the door-access property module: residential communities, house
 * numbers, owners and visitors, access cards and keys, access devices, notices and broadcasts,
 * billing, and clock-in points. Retrofit turns each method into a request, and every result comes
 * back as an RxJava Observable that wraps the server reply in HttpResult. Most paths sit under
 * deviceservice, and the billing and internal-line calls use the billing and im prefixes. Callers
 * either pass simple values as query or path parameters, or serialize a RequestBody themselves for
 * the body-based calls. The interface keeps no state, so calls may be made in any order.
 */
package com.pelnono.doorban.property.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.componet_doorban.model.entity.BillFormEntity
import com.pelnono.componet_doorban.model.entity.BillResultEntity
import com.pelnono.componet_doorban.model.entity.BillUnitEntity
import com.pelnono.componet_doorban.model.entity.BillVariableEntity
import com.pelnono.componet_doorban.model.entity.BillVariableGroupEntity
import com.pelnono.componet_doorban.model.entity.CheckPointMethodEntity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.DeviceBroadcastEntity
import com.pelnono.componet_doorban.model.entity.DeviceNoticeEntity
import com.pelnono.componet_doorban.model.entity.DeviceTypeEntity
import com.pelnono.componet_doorban.model.entity.ExpireDoorBanCardEntity
import com.pelnono.componet_doorban.model.entity.FaceFeatureVo
import com.pelnono.componet_doorban.model.entity.FormulaEntity
import com.pelnono.componet_doorban.model.entity.GroupCheckInRecordEntity
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.model.entity.GuardCardEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.GuardKeyEntity
import com.pelnono.componet_doorban.model.entity.HouseChargeStateEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.KeyCardEntity
import com.pelnono.componet_doorban.model.entity.KeyStatusEntity
import com.pelnono.componet_doorban.model.entity.LimitResidentEntity
import com.pelnono.componet_doorban.model.entity.ListBillVariableEntity
import com.pelnono.componet_doorban.model.entity.OperateLogEntity
import com.pelnono.componet_doorban.model.entity.OwnerCardEntity
import com.pelnono.componet_doorban.model.entity.OwnerStructEntity
import com.pelnono.componet_doorban.model.entity.RecordDetailEntity
import com.pelnono.componet_doorban.model.entity.RecordListWithStatEntity
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.UpdateChargeConfigParams
import com.pelnono.device.model.entity.GetShortNumbs
import com.pelnono.device.model.entity.WriteDoorKeyEntity

import com.pelnono.base.network.HeaderUtils

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method ends with a header map whose Kotlin default is HeaderUtils.defaultHeaders(). Kotlin
 * evaluates that default again on each call that leaves it out, so a caller can pass its own map
 * to replace the default headers for one request. Retrofit leaves out a query parameter whose
 * value is null, but it throws when a Path value is null, so the path-based billing and
 * house-owner calls need non-null ids. getExpireGuardCardList is overloaded: one version lists
 * expiring cards and the other posts a new end time. Several pairs share a path, such as the two
 * entranceGuardCard/list GETs, which differ only in their query parameters.
 */
interface PropertyService {

    /**
     * 获取已有小区列表
     */
    @GET("deviceservice/community/list")
    fun getExistCommunityList(
        @Query("enterpriseId") enterpriseId:Long,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<ArrayList<CommunityEntity>>>


    /**
     * 根据统计ID获取门禁记录列表
     */
    @GET("deviceservice/entranceGuard/record/listByStatId")
    fun getGuardRecordList(
        @Query("statId") statId:String?,
        @Query("pageNumber") pageNumber:Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort:String?="openTime",
        @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<RecordDetailEntity>>>


    /**
     * 获取vistor访客登记列表
     */
    @GET("deviceservice/visitorApply/visitor/list")
    fun getVisitorList(
        @Query("communityId") communityId:String?,
        @Query("pageNumber") pageNumber:Int,
        @Query("pageSize") pageSize: Int,
        @Query("isValid") isValid:Boolean,
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<ResidentEntity>>>


    /**
     * 获取操作日志列表
     */
    @GET("deviceservice/handleLog/list")
    fun getOperateLogList(
        @Query("communityId") communityId:String?,
        @Query("pageNumber") pageNumber:Int,
        @Query("pageSize") pageSize: Int,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<OperateLogEntity>>>

    /**
     *撤销操作
     */
    @GET("deviceservice/handleLog/revoke")
    fun revokeOperateLog(
        @Query("id") id:String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<Boolean>>




    /**
     * 获取到期门禁卡列表
     */
    @GET("deviceservice/entranceGuardCard/expire/list")
    fun getExpireGuardCardList(
        @Query("communityId") communityId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("userType") userType: Int,
        @Query("q") rule_str: String? = null,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<ExpireDoorBanCardEntity>>>


    /****
     * 恢复停用业主
     */
    @POST("deviceservice/ownerController/recover")
    fun residentRecover(
        @Query("ownerId") ownerId:String?,
        @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<Boolean>>


    /***
     * 停用业主
     */
    @POST("deviceservice/ownerController/stop")
    fun residentStop(
        @Query("ownerId") ownerId:String?,
        @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<Boolean>>




    /**
     * 获取钥匙卡列表
     */
    @POST("deviceservice/keyCard/list")
    fun getKeyCardList(
        @Body requestBody: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<KeyCardEntity>>>

    /**
     * 获取公共钥匙列表
     */
    @GET("deviceservice/entranceGuard/commonKey/list")
    fun getCommonKeyList(
        @Query("belongPk") belongPk: String?,
        @Query("type") type: Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<GuardKeyEntity>>>




    /***
     * 删除访客
     */
    @POST("deviceservice/visitorApply/visitor/delete")
    fun deleteVisitor(
        @Query("id") id:String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<Boolean>>


    /**
     * 更新加入小区申请
     */
    @POST("deviceservice/community/apply/update")
    fun updateJoinCommunity(
        @Body requestBody: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<Boolean>>




    /**
     * 申请加入小区
     */
    @POST("deviceservice/community/apply/add")
    fun applyJoinCommunity(
        @Body requestBody: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<Any>>

    /**
     * 添加通行记录
     */
    @POST("deviceservice/entranceGuard/record/add")
    fun addEnterRecord(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Any>>
    /**
     * 修改通行记录
     */
    @POST("deviceservice/entranceGuard/record/update")
    fun updateEnterRecord(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 删除通行记录
     */
    @POST("deviceservice/entranceGuard/record/delete")
    fun deleteEnterRecord(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 恢复已删除通行记录
     */
    @POST("deviceservice/entranceGuard/record/deleteRecover")
    fun deleteRecoverEnterRecord(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 逻辑删除通行记录
     */
    @POST("deviceservice/entranceGuard/record/deleteLogic")
    fun deleteLogicEnterRecord(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 添加注册码
     */
    @POST("deviceservice/visitorApply/visitor/code/add")
    fun addVisitorRegisterCode(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ResidentEntity>>


    /**
     * 添加访客人脸
     */
    @POST("deviceservice/visitorApply/visitor/face/add")
    fun addVisitorRegisterFace(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ResidentEntity>>


    /**
     * 获取门禁设备状态
     */
    @Timeout(timeout = 20)
    @GET("deviceservice/entranceGuard/status/list")
    fun getEntranceGuardStatus(
        @Query("communityId") communityId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<GuardEntity>>>

    /**
     * 通过外部联系人批量添加业主
     */
    @Timeout(timeout = 20)
    @POST("deviceservice/resident/addOwnerByExternalContact")
    fun addBatchResidentByProperty(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<ResidentEntity>>>

    /**
     * 更新业主卡状态
     */
    @POST("deviceservice/ownerController/cardStatus/update")
    fun updateResidentCardStatus(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ResidentCardEntity>>


    /**
     * 更新业主钥匙状态
     */
    @POST("deviceservice/ownerController/keyStatus/update")
    fun updateKeyStatus(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取业主钥匙状态列表
     */
    @GET("deviceservice/ownerController/keyStatus/list")
    fun getKeyStatusList(
        @Query("ownerId") ownerId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<KeyStatusEntity>>>

    /**
     * 删除业主所有钥匙
     */
    @POST("deviceservice/entranceGuard/key/deleteAll")
    fun deleteAllKey(
        @Query("ownerId") ownerId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>
    /**
     * 删除门禁钥匙
     */
    @POST("deviceservice/entranceGuard/key/delete")

    fun deleteGuardKey(
        @Query("associatedId") associatedId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>
    /**
     * 分配门禁钥匙
     */
    @POST("deviceservice/entranceGuard/key/allot")
    fun allotGuardKey(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>





    /**
     * 修改钥匙卡
     */
    @Timeout(timeout = 20000)
    @POST("deviceservice/keyCard/update")
    fun updateKeyCard(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<OwnerCardEntity>>

    /**
     * 延期钥匙卡
     */
    @POST("deviceservice/keyCard/delay")
    fun delayKeyCard(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Any>>




    /***
     * 获取下级门牌及住户
     */
    @POST("deviceservice/houseNum/nextWithResidentAndHgId/list")
    fun getNextHouseNumWithResidentAndHgIdList(
        @Query("parentId") parentId:String?,
        @Body requestBody: RequestBody,
        @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<OwnerStructEntity>>

    /***
     * 获取未分配门禁卡列表
     */
    @GET("deviceservice/entranceGuardCard/list")
    fun getUnDistributeGuardCardList(
        @Query("communityId") communityId: String?,
        @Query("type") type: Int = 3,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<GuardCardEntity>>>

    /**
     * 修改门禁卡有效期
     */
    @POST("deviceservice/entranceGuardCard/endTime/update")
    fun getExpireGuardCardList(@Query("houseNumId") houseNumId: String?,
                               @Query("endTime") endTime: Long,
                               @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>


    /**
     * 删除门禁卡
     */
    @POST("deviceservice/entranceGuardCard/delete")
    fun deleteGuardCard(@Query("id") guardCardId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>


    /**
     * Stops an access-card write by posting to deviceservice/entranceGuardCard/write/stop. The
     * request has no query and no body, so the header map is the only data it sends.
     * stopWriteCardFn further down targets the same path with the same signature and return type,
     * so the two methods send identical requests. A change to the stop endpoint has to be made in
     * both places, or the two will drift apart. The result is a Boolean inside HttpResult, as with
     * the other delete and stop calls here. The caller unwraps it from HttpResult and decides what
     * counts as success.
     */
    @POST("deviceservice/entranceGuardCard/write/stop")
    fun stopWriteGuardCard(@HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>


    /**
     *写门禁卡钥匙
     */
    @POST("deviceservice/entranceGuardCard/key/write")
    fun writeGuardCard(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<ArrayList<GuardCardEntity>>>


    /**
     * 通过手机写门禁卡
     */
    @POST("deviceservice/entranceGuardCard/key/writeByPhone")
    fun writeGuardCardByNfc(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<WriteDoorKeyEntity>>


    /**
     *添加门禁设备
     */
    @POST("deviceservice/entranceGuard/add")
    fun addGuard(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<GuardEntity>>


    /**
     *修改门禁设备信息
     */
    @POST("deviceservice/entranceGuard/update")
    fun updateGuard(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>

    /**
     *批量绑定门禁设备
     */
    @POST("deviceservice/entranceGuard/bind/batch")
    fun batchUpdateGuard(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>


    /**
     *绑定门禁设备
     */
    @POST("deviceservice/entranceGuard/match")
    fun deviceMatch(@Query("id") deviceId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>


    /**
     *分配门禁卡
     */
    @POST("deviceservice/entranceGuardCard/allot")
    fun allotGuardCard(@Query("id") cardId: String?,
                       @Query("ownerId") ownerId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>


    /**
     *根据小区ID和业主ID获取门禁卡
     */
    @GET("deviceservice/entranceGuardCard/list")
    fun getGuardCardList(@Query("communityId") communityId: String?,
                         @Query("ownerId") ownerId:String?,
                         @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<ArrayList<GuardCardEntity>>>




    /**
     *获取写卡设备列表
     */
    @GET("deviceservice/entranceGuard/writeCard/list")
    fun getWriteCardList(@Query("communityId") communityId: String?,
                         @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<ArrayList<GuardEntity>>>


    /**
     *推送人脸设备异常
     */
    @POST("deviceservice/entranceGuard/faceException/push")
    fun pushFaceException(@Query("id") id: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>


    /**
     *重启小区下所有设备
     */
    @POST("deviceservice/entranceGuard/rebootByCommunityId")
    fun rebootAllDevice(
        @Query("communityId") communityId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<Boolean>>


    /**
     *重启设备
     */
    @POST("deviceservice/entranceGuard/reboot")
    fun rebootDevice(
        @Query("entranceGuardId") entranceGuardId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<Boolean>>



    /***
     * 按类型获取门牌列表
     */
    @GET("deviceservice/houseNum/listByType")
    fun getHouseNumListByType(
        @Query("communityId") communityId:String?,
        @Query("type") type:Int,
        @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<ArrayList<HouseNumEntity>>>



    /**
     * 添加多级门牌
     */
    @POST("deviceservice/houseNum/add")
    fun addHouseNum(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ):Observable<HttpResult<HouseNumEntity>>




    /**
     * 获取顶级门牌
     */
    @GET("deviceservice/houseNum/top/list")
    fun getTopHouseNumList(
        @Query("communityId") communityId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<HouseNumEntity>>>


    /**
     * 获取物业小区列表
     */
    @POST("deviceservice/community/estateCommunity/list")
    fun getEstateCommunityList(
        @Body requestBody: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<CommunityEntity>>>




    /**
     * 创建小区
     */
    @POST("deviceservice/community/add")
    fun addCommunity(
        @Body body: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<CommunityEntity>>


    /**
     * 解散小区
     */
    @POST("deviceservice/community/delete")
    fun disbandCommunity(
        @Query("communityId") communityId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>




    /**
     * 获取房间列表
     */
    @GET("deviceservice/houseNum/room/list")
    fun getRoomList(
        @Query("floorId") floorId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<HouseNumEntity>>>


    /**
     * 获取楼层列表
     */
    @GET("deviceservice/houseNum/floor/list")
    fun getFloorList(
        @Query("buildingId") buildingId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<HouseNumEntity>>>


    /**
     * 获取楼栋列表
     */
    @GET("deviceservice/houseNum/building/list")
    fun getBuildingList(
        @Query("communityId") communityId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    /**
     * 获取各级门牌列表
     */
    @GET("deviceservice/houseNum/next/list")
    fun getNextHouseNumList(
        @Query("parentId") parentId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<HouseNumEntity>>>


    /**
     * 获取内线短号列表
     */
    @GET("im/InternalLine/{groupid}/ShortNumbList")
    fun getShortNumList(
        @Path("groupid") groupId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<GetShortNumbs>>


    /**
     * 邀请内线
     */
    @POST("im/InternalLine/Invite")
    fun inviteInternalLine(
        @Body requestBody: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 删除门牌
     */
    @POST("deviceservice/houseNum/delete")
    fun deleteHouseNum(
        @Query("houseNumId") houseNumId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 更新门牌号
     */
    @POST("deviceservice/houseNum/update")
    fun updateHouseNum(
        @Query("houseNumId") houseNumId: String?,
        @Query("num") num: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 更新房屋面积
     */
    @POST("deviceservice/houseNum/area/update")
    fun updateHouseArea(
        @Query("houseNumId") houseNumId: String?,
        @Query("area") area: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 获取设备型号列表
     */
    @GET("deviceservice/deviceModel/list")
    fun getDeviceTypeList(
        @Query("type") type: Int?,

        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<DeviceTypeEntity>>>


    /**
     * 获取业主钥匙列表
     */
    @GET("deviceservice/entranceGuard/key/listByOwner")
    fun getOwnerKeyList(
        @Query("ownerId") ownerId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<GuardKeyEntity>>>

    /**
     * 获取门禁卡钥匙列表
     */
    @GET("deviceservice/entranceGuardCard/key/list")
    fun getGuardCardKeyList(
        @Query("cardId") cardId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<GuardKeyEntity>>>


    /**
     *获取公示列表
     */
    @GET("deviceservice/notice/list")
    fun getNoticeList(
        @Query("deviceId") deviceId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<DeviceNoticeEntity>>>


    /**
     * 写钥匙卡
     */
    @POST("deviceservice/keyCard/write")
    fun writeKeyCardFn(
        @Body requestBody: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ResidentCardEntity>>


    /**
     * 向写卡设备发送钥匙卡信息
     */
    @POST("deviceservice/keyCard/writeInfo/send")
    fun writeKeyCardByWriteDeviceFn(
        @Body requestBody: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 停止写卡
     */
    @POST("deviceservice/entranceGuardCard/write/stop")
    fun stopWriteCardFn(
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /***
     * 获取单个业主卡列表
     */
    @GET("deviceservice/ownerController/card/list")
    fun getOwnerCardList(
        @Query("ownerId") ownerId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<ResidentCardEntity>>>


    /**
     * Deletes key cards through the keyCard endpoint group, which also holds list, update, delay
     * and write. Unlike deleteGuardCard, which sends a single id as a query parameter, this call
     * takes a caller-built RequestBody. The interface fixes neither the content type nor the
     * fields of that body, so whatever builds it has to match what the server expects for
     * keyCard/delete. The reply is only a Boolean in HttpResult and carries no refreshed card
     * data. A screen that shows key cards therefore has to reload them, for example through
     * getKeyCardList or getOwnerCardList, to show the change.
     */
    @POST("deviceservice/keyCard/delete")
    fun deleteKeyCardFn(
        @Body requestBody: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>



    /****
     * 查询房屋业主
     */
    @GET("deviceservice/houseNum/owner/{id}")
    fun queryHouseNumOwner(
        @Path("id") houseNumId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Any>>


    /**
     * 设置房屋布防
     */
    @POST("deviceservice/houseNum/defense")
    fun houseNumDefense(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 获取已缴费的列表
     */
    @GET("deviceservice/bill/paid/list")
    fun getPaidList(
        @Query("communityId") statId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("q") queryContext: String? = null,

        @HeaderMap
        header: Map<String, String> = HeaderUtils.defaultHeaders()

    ): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>>

    /**
     * 获取无账单的列表
     */
    @GET("deviceservice/bill/none/list")
    fun getNoneList(
        @Query("communityId") statId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("q") queryContext: String? = null,

        @HeaderMap
        header: Map<String, String> = HeaderUtils.defaultHeaders()

    ): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>>


    /**
     * 获取未缴费的列表
     */
    @GET("deviceservice/bill/noPay/list")
    fun getNoPayList(
        @Query("communityId") statId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("q") queryContext: String? = null,

        @HeaderMap
        header: Map<String, String> = HeaderUtils.defaultHeaders()

    ): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>>


    /**
     * 获取收费配置
     */
    @GET("deviceservice/bill/config/{communityId}")
    fun getChargeConfig(
        @Path("communityId") communityId: String?,
        @HeaderMap
        header: Map<String, String> = HeaderUtils.defaultHeaders()

    ): Observable<HttpResult<UpdateChargeConfigParams>>

    /**
     *修改收费状态
     */
    @POST("deviceservice/bill/status/update")
    fun updateChargeStatus(
        @Body body: RequestBody,
        @HeaderMap
        header: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 更新收费配置
     */
    @POST("deviceservice/bill/config/update")
    fun updateChargeConfig(
        @Body body: RequestBody,

        @HeaderMap
        header: Map<String, String> = HeaderUtils.defaultHeaders()

    ): Observable<HttpResult<Boolean>>

    /**
     * 删除公示信息
     */
    @POST("deviceservice/notice/delete")
    fun deleteNotice(
        @Query("noticeId") noticeId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 获取计费单位列表
     */
    @POST("billing/billingUnit/list")
    fun getBillUnitList(
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<BillUnitEntity>>>

    /**
     * 按类型获取计费变量
     */
    @GET("billing/billingVariable/findAll/{communityId}/{type}")
    fun getBillVariableListByType(
        @Path("communityId") communityId: String?,
        @Path("type") type: Int?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ListBillVariableEntity>>


    /**
     * 获取计费变量组列表
     */
    @POST("billing/billingVariableGroup/list/{communityId}")
    fun getVariableGroupList(
        @Path("communityId") communityId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<BillVariableGroupEntity>>>

    /**
     *获取计费方法列表
     */
    @POST("billing/billingMethod/list/{communityId}")
    fun getBillFormulaList(
        @Path("communityId") communityId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<FormulaEntity>>>

    /**
     * 添加计费变量
     */
    @POST("billing/billingVariable/add")
    fun addBillVariable(
        @Body body: RequestBody, @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<BillVariableEntity>>

    /**
     * 编辑计费变量
     */
    @POST("billing/billingVariable/edit")
    fun editBillVariable(
        @Body body: RequestBody, @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     *根据id删除计费变量
     */
    @POST("billing/billingVariable/delete/{id}")
    fun deleteBillVariable(
        @Path("id") billId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 编辑排序
     */
    @POST("billing/billingVariable/editSort")
    fun editSortVariableFn(
        @Body body: RequestBody, @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 新增计费变量组
     */
    @POST("billing/billingVariableGroup/add")
    fun addVariableGroupFn(
        @Body body: RequestBody, @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<BillVariableGroupEntity>>


    /**
     * 删除计费变量组
     */
    @POST("billing/billingVariableGroup/remove/{id}")
    fun delVariableGroupId(
        @Path("id") groupId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /*****
     * 添加计费公式
     */
    @POST("billing/billingMethod/create")
    fun createBillMethod(
        @Body body: RequestBody, @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String>>

    /**
     *计算计费公式
     */
    @POST("billing/billingMethod/bill")
    fun calculateBillFormula(
        @Body body: RequestBody, @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<BillResultEntity>>


    /**
     *修改计费公式
     */
    @POST("billing/billingMethod/update")
    fun updateBillMethod(
        @Body body: RequestBody, @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String>>


    /**
     *删除计费公式
     */
    @POST("billing/billingMethod/remove/{id}")
    fun deleteBillFormula(
        @Path("id") billId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     *获取计费表格列表
     */
    @POST("billing/billingTable/list/{communityId}")
    fun getBillFormList(
        @Path("communityId") communityId: String?,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<BillFormEntity>>>


    /**
     *通过手机写门禁卡UID
     */
    @POST("deviceservice/entranceGuardCard/UID/writeByPhone")
    fun writeDoorBanCardByNfc(
        @Body requestBody: RequestBody,

        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Any>>

    /*****
     * 添加分组打卡记录
     */
    @POST("deviceservice/clockPoint/groupClockRecord/add")
    fun addGroupCheckRecordList(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<GroupCheckInRecordEntity>>

    /*****
     * 查看分组打卡列表
     */
    @POST("deviceservice/clockPoint/groupClockRecord/list")
    fun getGroupCheckRecordList(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<GroupCheckInRecordEntity>>>

    /*****
     * 删除分组打卡记录
     */
    @POST("deviceservice/clockPoint/groupClockRecord/delete")
    fun deleteGroupCheckRecord(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>




    /*****
     * 获取打卡记录及统计
     */
    @POST("deviceservice/entranceGuard/clockRecord/listWithStat")
    fun getCheckInRecordListWithState(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<RecordListWithStatEntity>>


    /*****
     * 分页获取通行记录
     */
    @POST("deviceservice/entranceGuard/v2/record/list")
    fun getAccessRecordList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Body body: RequestBody,
        @HeaderMap header: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<GuardAccessRecordEntity>>>


    /*****
     * 分页获取通行记录及统计
     */
    @POST("deviceservice/entranceGuard/record/listWithStat")
    fun postRecordListWithState(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Body body: RequestBody,
        @HeaderMap header: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<RecordListWithStatEntity>>


    /**
     * 获取人脸采集记录
     */
    @POST("deviceservice/clockPoint/faceFeature/list")
    fun getFaceFeaturePageList(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<FaceFeatureVo>>



    /**
     * 获取打卡记录列表
     */
    @GET("deviceservice/clockPoint/record/list")
    fun getCheckInAccessRecordList(
        @Query("communityId") communityId: String?,
        @Query("houseNumId") houseNumId: String?,
        @Query("beginTime") beginTime: Long?,
        @Query("endTime") endTime: Long?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders(),
    ): Observable<HttpResult<ArrayList<GuardAccessRecordEntity>>>


    /**
     * 获取打卡点方式列表
     */
    @POST("deviceservice/clockPoint/method/list")
    fun getCheckInPointMethodList(
        @Body requestBody: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders(),
    ): Observable<HttpResult<ArrayList<CheckPointMethodEntity>>>


    /**
     * 批量添加打卡点方式
     */
    @POST("deviceservice/clockPoint/method/batchAdd")
    fun batchAddCheckPointMethod(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<CheckPointMethodEntity>>>


    /**
     * Removes clock-in point methods. It is the delete side of batchAddCheckPointMethod and
     * getCheckInPointMethodList, and all three use the clockPoint/method path with a RequestBody
     * the caller builds. The batch add returns the created CheckPointMethodEntity list, but this
     * delete returns only a Boolean. A caller that keeps a local list of methods has to drop the
     * removed entries itself or fetch the list again. The signature does not show whether one body
     * can name several methods at once, so that depends on the body the caller sends.
     */
    @POST("deviceservice/clockPoint/method/delete")
    fun deleteCheckPointMethod(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>




    /**
     * 导出打卡记录
     */
    @GET("deviceservice/clockPoint/record/export")
    fun getExportRecordExport(
        @Query("communityId") communityId: String?,
        @Query("houseNumId") houseNumId: String?,
        @Query("beginTime")  beginTime: Long?,
        @Query("endTime")  endTime: Long?,
        @Query("ownerId") ownerId:String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String>>

    /**
     * 获取受限住户列表
     */
    @GET("deviceservice/ownerController/limit/list")
    fun getLimitAccessMemberList(
        @Query("communityId") communityId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<LimitResidentEntity>>>


    /**
     * Deletes a community broadcast by posting a caller-built RequestBody to
     * notice/broadcast/delete. Broadcasts are created with addDeviceBroadcast, which returns a
     * DeviceBroadcastEntity. They are pushed with sendDeviceBroadcast, halted with
     * stopDeviceBroadcast, and listed per community with getDeviceBroadcastList. The entity
     * returned on add or listed there is where a caller gets the data it puts into this body. Only
     * a Boolean comes back, so the broadcast list has to be reloaded or changed locally to stay in
     * step with the server.
     */
    @POST("deviceservice/notice/broadcast/delete")
    fun delDeviceBroadcast(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * Halts a broadcast by posting to notice/broadcast/stop, with the same body-in and Boolean-out
     * shape as delete and send. Stop and delete are separate requests, and nothing in this
     * interface makes one call the other. Code that wants a broadcast both stopped and removed
     * therefore has to issue both calls itself. Because each call returns its own Observable, one
     * way to run them in order is to chain the two Observables, so that the second starts only
     * after the first emits.
     */
    @POST("deviceservice/notice/broadcast/stop")
    fun stopDeviceBroadcast(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


      /**
     * 批量添加房屋
     */
    @Timeout(timeout = 20000)
    @POST("deviceservice/houseNum/add/batch")
    fun batchAddHouseNum(
        @Body body: RequestBody,
        @HeaderMap
        headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    /**
     * 排序公示
     */
    @POST("deviceservice/notice/sort")
    fun sortNotice(@Body body: RequestBody,
                   @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>



    /**
     * 添加公示
     */
    @POST("deviceservice/notice/add")
    fun addNotice(@Body body: RequestBody,
    @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<String>>



    /**
     * 发布公告信息
     */
    @POST("deviceservice/notice/release")
    fun releaseNotice(@Query("deviceId") deviceId: String?,
                      @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>



    /**
     * 添加小区广播
     */
    @POST("deviceservice/notice/broadcast/add")
    fun addDeviceBroadcast(@Body body: RequestBody,
                   @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<DeviceBroadcastEntity>>

    /**
     * 发布小区广播
     */
    @POST("deviceservice/notice/broadcast/send")
    fun sendDeviceBroadcast(@Body body: RequestBody,
                           @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<Boolean>>

    /**
     * 获取小区广播列表
     */
    @GET("deviceservice/notice/broadcast/list")
    fun getDeviceBroadcastList(@Query("communityId") communityId: String?,
                   @HeaderMap headers:Map<String,String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<ArrayList<DeviceBroadcastEntity>>>






}
