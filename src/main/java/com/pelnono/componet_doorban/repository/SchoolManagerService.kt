package com.pelnono.componet_doorban.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.base.network.HeaderUtils
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every call is a POST. The header map defaults to HeaderUtils.defaultHeaders(), evaluated
 * again on each Kotlin call, so callers pass headers only to replace them. Only the batch add
 * carries a Timeout of 20. Deletion sends the resident id as the "ownerId" query parameter with no
 * body, while the other calls send the prepared request body.
 */
interface SchoolManagerService {
    /**
     * 新增住户
     */
    @POST("deviceservice/school/resident/addBatchByEstate")
    @Timeout(timeout = 20)
    fun addBatchResidentByProperty(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<List<ResidentEntity>>>

    /**
     * 更新
     */
    @POST("deviceservice/school/resident/update")
    fun updateResident(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>
    /**
     * 更新
     */
    @POST("deviceservice/school/resident/update/batch")
    fun schoolUpdateBatch(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<List<ResidentEntity>>>

    /**
     * 删除住户
     * @param residentId 住户ID
     */
    @POST("deviceservice/resident/delete")
    fun delResident(
        @Query("ownerId") residentId: String?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 新增业主
     */
    @POST("deviceservice/school/owner/add")
    fun addOwner(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ResidentEntity>>

    /**
     * 修改业主信息
     */
    @POST("deviceservice/school/owner/update")
    fun modifyOwner(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>
}
