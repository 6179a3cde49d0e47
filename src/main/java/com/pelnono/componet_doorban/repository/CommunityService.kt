/*
 * Declares the Retrofit endpoints for owners and residents, entrance-guard devices, work orders,
 * key-card and bill delay applications, monitors and NVR channel binding, visitor approval and
 * communities. Each method describes one HTTP call: Retrofit builds the request from the
 * annotations, sends the RequestBody or the query and path values as given, and returns the server
 * reply as HttpResult inside an RxJava Observable. Every path is relative with no leading slash,
 * so Retrofit resolves it against the base URL, including any path that base URL carries. Kotlin
 * fills in default arguments before Retrofit's proxy sees the call, so Java callers must pass
 * every argument, headers included.
 */
package com.pelnono.componet_doorban.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.DelayApplyEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.GuardKeyEntity
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.monitor.entity.AddMonitorEntity

import com.pelnono.base.network.HeaderUtils

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every endpoint takes its headers as a default argument. Kotlin evaluates that default at each
 * call, not once, so each request carries the headers HeaderUtils.getHeaders() returns at that
 * moment. Pass an explicit map to override them for one call.
 */
interface CommunityService {
    /**
     * The body is sent unchanged, so its media type and JSON content come from whoever builds the
     * RequestBody. The created owner comes back as a ResidentEntity.
     */
    @POST("deviceservice/ownerController/add")
    fun addOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ResidentEntity>>

    /**
     * Only a success flag comes back, so a caller that needs the updated record has to fetch it
     * again.
     */
    @POST("deviceservice/ownerController/update")
    fun modifyOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * Both values travel in the query string of a POST that has no body. withNexLevel is a
     * non-null Boolean, so it is always sent, for example ?ownerId=12&withNexLevel=false. Retrofit
     * leaves a null ownerId out of the query.
     */
    @POST("deviceservice/ownerController/delete")
    fun deleteOwner(@Query("ownerId") ownerId: String?, @Query("withNexLevel") withNexLevel: Boolean = false,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * isClear is the only optional query value: while it is null, Retrofit drops it. A call with
     * id "7", status 1 and residentType 2 therefore sends
     * ?id=7&status=1&residentType=2&withNexLevel=false. The two Ints are always sent.
     */
    @POST("deviceservice/ownerController/audit")
    fun auditOwner(@Query("id") ownerId: String?, @Query("status") status: Int, @Query("residentType") residentType: Int,
        @Query("isClear") isClear: Boolean? = null, @Query("withNexLevel") withNexLevel: Boolean = false,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<OwnerHouseNumEntity>>

    /**
     * When ownerId is null, this GET goes out with no query parameters at all.
     */
    @GET("deviceservice/entranceGuard/ownerKey/list")
    fun getOwnerKeyList(@Query("ownerId") ownerId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<ArrayList<GuardKeyEntity>>>

    /**
     * Returns the same GuardKeyEntity list shape as getOwnerKeyList, but filtered by communityId
     * instead of ownerId.
     */
    @GET("deviceservice/entranceGuard/communityKey/list")
    fun getCommunityKeyList(@Query("communityId") communityId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<ArrayList<GuardKeyEntity>>>

    /**
     * houseNumType is a non-null Int, so every request carries a level, while a null communityId
     * is omitted.
     */
    @GET("deviceservice/houseNum/tree")
    fun getHouseNumTreeList(
        @Query("communityId") communityId: String?,
        @Query("houseNumType") houseNumType: Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders(),
    ): Observable<HttpResult<ArrayList<HouseCellEntity>>>

    /**
     * Has the same shape as addOwner, with a body in and a ResidentEntity out, but posts to the
     * register route.
     */
    @POST("deviceservice/ownerController/register")
    fun regOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ResidentEntity>>

    /**
     * Posts under resident/ rather than ownerController/ and returns the created ResidentEntity.
     */
    @POST("deviceservice/resident/add")
    fun addResident(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ResidentEntity>>

    /**
     * Returns the ResidentEntity that results from accepting the join.
     */
    @POST("deviceservice/ownerController/join")
    fun ownerAcceptJoin(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ResidentEntity>>

    /**
     * Like modifyOwner, this returns only a success flag, not the updated resident.
     */
    @POST("deviceservice/resident/update")
    fun updateResident(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * The value is sent under the query key ownerId, even though the route deletes a resident.
     */
    @POST("deviceservice/resident/delete")
    fun delResident(@Query("ownerId") ownerId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * The id is sent under the query key id, with no request body.
     */
    @POST("deviceservice/ownerController/exit")
    fun residentExit(@Query("id") id: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>


    /**
     * endTime is a non-null Long, so it is always sent as the raw number, for example endTime=0,
     * with no unit conversion here. The reply is typed HttpResult<Any>, so its payload has no
     * compile-time shape.
     */
    @POST("deviceservice/resident/audit")
    fun auditResident(@Query("id") ownerId: String?, @Query("status") status: Int, @Query("residentType") residentType: Int,
        @Query("endTime") endTime: Long,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<Any>>

    /**
     * A null code is dropped from the query, which leaves a POST with neither parameters nor body.
     * Like auditResident, the reply payload is untyped.
     */
    @POST("deviceservice/resident/joinByCode")
    fun joinByCode(@Query("code") code: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Any>>

    /**
     * Adds a single resident from a posted body and returns it as a ResidentEntity.
     */
    @POST("deviceservice/resident/addByEstate")
    fun addResidentByProperty(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ResidentEntity>>

    /**
     * The body carries several residents. The reply is declared as a List, not the ArrayList that
     * most list endpoints here use.
     */
    @POST("deviceservice/resident/addBatchByEstate")
    fun addBatchResidentByProperty(@Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<List<ResidentEntity>>>

    /**
     * Adds a member under a resident and returns the created ResidentEntity.
     */
    @POST("deviceservice/resident/member/add")
    fun addResidentMember(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ResidentEntity>>

    ///////////////////////////门禁设备/////////////////////////////
    @GET("deviceservice/entranceGuard/list")
    fun getGuardList(@Query("communityId") communityId: String?, @Query("houseNumId") houseNumId: String? = null,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders(),
    ): Observable<HttpResult<ArrayList<GuardEntity>>>

    /**
     * communityId goes in the query while the type filter travels in the POST body. A null
     * communityId is dropped from the URL, but the body is still sent.
     */
    @POST("deviceservice/entranceGuard/listByType")
    fun getDeviceListByType(@Query("communityId") communityId: String?,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<ArrayList<GuardEntity>>>

    /**
     * guardId fills the {id} segment. Retrofit URL-encodes it and throws IllegalArgumentException
     * while building the request if it is null, so a value is required despite the nullable type.
     */
    @GET("deviceservice/entranceGuard/{id}")
    fun getDeviceDetailInfo(@Path("id") guardId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<GuardEntity>>

    /**
     * The id is sent as entranceGuardId, the same key that remoteOpen uses.
     */
    @POST("deviceservice/entranceGuard/delete")
    fun deleteGuard(@Query("entranceGuardId") guardId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * Face data for a device goes entirely in the body, and only a success flag comes back.
     */
    @POST("deviceservice/entranceGuard/face/update")
    fun deviceUpdateFace(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * The url is sent as a query value, so Retrofit percent-encodes it and characters such as ?
     * and & inside it do not break the outer request. This call and remoteOpen use the
     * device/device/ prefix rather than deviceservice/.
     */
    @POST("device/device/openByUrl")
    fun openGuardByUrl(@Query("url") url: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * Opens the door by guard id rather than by URL. A null id is dropped, which leaves a bare
     * POST.
     */
    @POST("device/device/remoteOpen")
    fun remoteOpen(@Query("entranceGuardId") guardId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * Has the same GuardEntity list shape and communityId filter as getGuardList, on the
     * write-card route.
     */
    @GET("deviceservice/entranceGuard/writeCard/list")
    fun getWriteGuardList(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ArrayList<GuardEntity>>>

    /**
     * Another community-filtered GuardEntity list, this one from the view route.
     */
    @GET("deviceservice/entranceGuard/view/list")
    fun getGuardViewTalkList(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ArrayList<GuardEntity>>>

    /**
     * Another community-filtered GuardEntity list, from the broadcast route. The trailing comma
     * after the header map is only Kotlin syntax.
     */
    @GET("deviceservice/entranceGuard/broadcast/list")
    fun getBroadcastDeviceList(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders(),): Observable<HttpResult<ArrayList<GuardEntity>>>


    ///////////////////////////服务单/////////////////////////////
    @POST("deviceservice/workOrder/add")
    fun addWorkOrder(@Body body: RequestBody, @HeaderMap header: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<WorkOrderEntity>>

    /**
     * The work-order methods name their map parameter header rather than headers, so a caller that
     * passes it by name must write header = .... Each one posts a body and gets the affected
     * WorkOrderEntity back.
     */
    @POST("deviceservice/workOrder/open")
    fun openWorkOrder(@Body body: RequestBody, @HeaderMap header: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<WorkOrderEntity>>

    /**
     * The allocation details travel only in the body, and the reply is the WorkOrderEntity.
     */
    @POST("deviceservice/workOrder/allot")
    fun allotWorkOrder(@Body body: RequestBody, @HeaderMap header: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<WorkOrderEntity>>

    /**
     * The urgent action posts a body and returns the WorkOrderEntity.
     */
    @POST("deviceservice/workOrder/urgent")
    fun urgentWorkOrder(@Body body: RequestBody, @HeaderMap header: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<WorkOrderEntity>>

    /**
     * Adds feedback from a body and returns the WorkOrderEntity that now holds it.
     */
    @POST("deviceservice/workOrder/feedback")
    fun feedbackWorkOrder(@Body body: RequestBody, @HeaderMap header: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<WorkOrderEntity>>

    /**
     * This delete sends its target in a body rather than as an id query, unlike deleteMonitor or
     * deleteGuard.
     */
    @POST("deviceservice/workOrder/feedback/delete")
    fun deleteFeedback(@Body body: RequestBody, @HeaderMap header: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<WorkOrderEntity>>

    /**
     * The close action posts a body and returns the WorkOrderEntity.
     */
    @POST("deviceservice/workOrder/close")
    fun closeWorkOrder(@Body body: RequestBody, @HeaderMap header: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<WorkOrderEntity>>

    /**
     * The list is fetched with a POST so that the filters can travel in the body. The map
     * parameter here is also named header.
     */
    @POST("deviceservice/workOrder/list")
    fun getWorkOrderList(@Body body: RequestBody, @HeaderMap header: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ArrayList<WorkOrderEntity>>>

    /**
     * This method names its parameter headers, unlike the other work-order methods. A null id
     * makes Retrofit throw while building the request.
     */
    @GET("deviceservice/workOrder/{id}")
    fun getWorkOrderById(@Path("id") id: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<WorkOrderEntity>>

    ///////////////////////一卡通/////////////////////////
    @GET("deviceservice/keyCard/delayApply/detail")
    fun getKeyCardDelayApplyDetail(@Query("cardId") cardId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<DelayApplyEntity>>

    /**
     * The key-card reapply sends only cardId as a query, whereas reapplyBill posts a full body.
     */
    @POST("deviceservice/keyCard/reapply")
    fun reapplyKeyCard(@Query("cardId") cardId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * The key-card paid check is a POST with cardId in the query.
     */
    @POST("deviceservice/keyCard/paid")
    fun searchKeyCardPaid(@Query("cardId") cardId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * Returns the same DelayApplyEntity as getKeyCardDelayApplyDetail, but keyed by billId.
     */
    @GET("deviceservice/bill/delayApply/detail")
    fun getDelayApplyDetail(@Query("billId") billId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<DelayApplyEntity>>

    /**
     * Unlike reapplyKeyCard, the reapply data goes in a RequestBody.
     */
    @POST("deviceservice/bill/reapply")
    fun reapplyBill(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * Unlike the key-card paid check, this one is a GET, so billId appears in the URL of a GET
     * request.
     */
    @GET("deviceservice/bill/paid")
    fun searchBillPaid(@Query("billId") billId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders(),
    ): Observable<HttpResult<Boolean>>

    ///////////////////////监控/////////////////////////
    @POST("deviceservice/monitor/list")
    fun getDoorMonitors(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    /**
     * Posts several monitors in one body and returns the created AddMonitorEntity list.
     */
    @POST("deviceservice/monitor/batch/add")
    fun batchAddDoorMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    /**
     * Adds one monitor and returns it as an AddMonitorEntity.
     */
    @POST("deviceservice/monitor/add")
    fun addDoorMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<AddMonitorEntity>>

    /**
     * Updates a monitor from a body and returns only a success flag.
     */
    @POST("deviceservice/monitor/update")
    fun updateDoorMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * A null id is dropped from the query, which leaves a POST with no parameters.
     */
    @POST("deviceservice/monitor/delete")
    fun deleteMonitor(@Query("id") id: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * Channel settings go in the body. The route differs from updateDoorMonitor, which updates the
     * monitor itself.
     */
    @POST("deviceservice/monitor/channel/update")
    fun updateMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * The clear request describes in its body which partition to clear.
     */
    @POST("deviceservice/monitor/partition/clear")
    fun clearDoorMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>


    /**
     * This is the only endpoint that sends a single Authorization header instead of the
     * HeaderUtils map. Only App.instance.getUserInfo.key goes with the scan request, read when
     * the call is made. The key path segment is URL-encoded by Retrofit before it is placed in the
     * path.
     */
    @POST("deviceservice/monitor/relation/code/scan/{key}")
    fun nvrScanCode(@Path("key") key: String?,
        @Header("Authorization") authorization: String = App.instance.getUserInfo.key,
    ): Observable<HttpResult<Boolean>>

    /**
     * Unlike nvrScanCode, which sends only an Authorization header, this confirm step sends the
     * full HeaderUtils map. Both calls put the key in the path, so a null key throws.
     */
    @POST("deviceservice/monitor/relation/code/confirm/{key}")
    fun codeConfirm(@Path("key") key: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * channel is a non-null Int and is always sent, while a null id is dropped from the query.
     */
    @POST("deviceservice/monitor/channel/relate/clear")
    fun deleteMonitorChannel(@Query("id") id: String?, @Query("channel") channel: Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * This is the batch form of updateMonitor, and all channel updates travel in a single body.
     */
    @POST("deviceservice/monitor/channel/update/batch")
    fun batchMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    ///////////////////////社区通讯录-住户/////////////////////////

    @GET("deviceservice/resident/ownerResident/list/{houseId}")
    fun getResidentListByHouseId(
        @Path("houseId") houseId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<ArrayList<ResidentEntity>>>

    /**
     * houseNumId fills {id}. As with every path parameter here, a null value makes Retrofit throw
     * instead of building the request.
     */
    @GET("deviceservice/houseNum/residents/{id}")
    fun getQueryResidentsByHouseId(
        @Path("id") houseNumId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<ArrayList<ResidentEntity>>>

    /**
     * Fetches registration details by id as a query value, not as a path segment.
     */
    @GET("deviceservice/ownerController/registerInfo/get")
    fun getResidentRegisterInfo(
        @Query("id") id: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<ResidentEntity>>

    ///////////////////////访客审批/////////////////////////

    @POST("deviceservice/visitorApply/authorization")
    fun authorization(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()): Observable<HttpResult<Boolean>>

    /**
     * Rejects by id alone in the query, whereas authorization posts a full body.
     */
    @POST("deviceservice/visitorApply/refuse")
    fun refuse(@Query("visitorApplyId") visitorApplyId: String?, @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders(),
    ): Observable<HttpResult<Boolean>>

    ///////////////////////社区/////////////////////////

    @GET("deviceservice/community/{id}")
    fun getCommunityInfo(@Path("id") communityId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<CommunityEntity>>

    /**
     * This is the only endpoint whose only parameter is the header map. Which communities come
     * back therefore depends only on the headers sent.
     */
    @GET("deviceservice/community/list")
    fun getCommunityList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<ArrayList<CommunityEntity>>>

}
