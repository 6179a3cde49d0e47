/*
 * Retrofit interface with two kinds of calls. Search and reverse-geocode calls pass a postStr
 * string plus type and tk query values and return z0_2-wrapped TdtResult or TdtSuggests. Address
 * calls send an Authorization header and return n_2-wrapped HttpResult values.
 */
package com.pelnono.location.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.ListPaged
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.model.UserAddresss
import com.pelnono.location.model.tdt.LocationResult
import com.pelnono.location.model.tdt.PoiResult
import com.pelnono.location.model.tdt.TdtResult
import com.pelnono.location.model.tdt.TdtSuggests

import io.reactivex.n_2

import kotlinx.coroutines.z0_2

import headers.HeaderDefaults

import okhttp3.i0_2

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationService{
    /**
     * 逆地址定位
     */
    @GET("geocoder")
    fun geoCoder(@Query("postStr") postStr: String, @Query("type")type:String="geocode", @Query("tk") tk: String, @HeaderMap headers: Map<String, String> = HeaderDefaults.defaultHeaders()): z0_2<TdtResult<LocationResult>>

    /**
     * Uses the same v2/search path and defaults as searchPoi and searchGbCode; only the declared
     * response type differs.
     */
    @GET("v2/search")
    fun searchSuggests(@Query("postStr") postStr: String, @Query("type")type:String="query",@Query("tk") tk: String,@HeaderMap headers: Map<String, String> = HeaderDefaults.defaultHeaders()): z0_2<TdtSuggests>

    @GET("v2/search")
    fun searchPoi(@Query("postStr") postStr: String, @Query("type")type:String="query",@Query("tk") tk: String,@HeaderMap headers: Map<String, String> = HeaderDefaults.defaultHeaders()): z0_2<TdtResult<PoiResult>>

    /**
     * Sends exactly the same request shape as searchPoi, so any difference comes only from the
     * postStr the caller builds.
     */
    @GET("v2/search")
    fun searchGbCode(@Query("postStr") postStr: String, @Query("type")type:String="query",@Query("tk") tk: String,@HeaderMap headers: Map<String, String> = HeaderDefaults.defaultHeaders()): z0_2<TdtResult<PoiResult>>

    /**
     * segment goes directly before user/ and the template adds no separator, so a value of api/
     * yields api/user/UserAddress/AddUserAddress.
     */
    @POST("{segment}user/UserAddress/AddUserAddress")
    fun addUserAddress(@Path("segment")segment:String, @Header("Authorization")token:String, @Body body:i0_2): n_2<HttpResult<UserAddresss>>

    @DELETE("{segment}user/UserAddress/DeleteUserAddress/{id}")
    fun deleteUserAddress(@Path("segment") segment:String,@Header("Authorization")token:String,@Path("id")id:Long): n_2<HttpResult<Boolean>>

    @POST("ativityservice/colladdress/save")
    fun saveCollectedAddress(@Header("Authorization")token:String,@Body body:i0_2): n_2<HttpResult<Long>>

    /**
     * Deletion goes out as a POST with the id in the locationId query value, not in the body.
     */
    @POST("ativityservice/colladdress/delete")
    fun deleteCollectedAddress(@Header("Authorization")token:String,@Query("locationId")locationId:Long): n_2<HttpResult<String>>

    /**
     * page and limit pass through unchanged as query values, and the response wraps one ListPaged
     * of LocationTable rows.
     */
    @POST("ativityservice/colladdress/list")
    fun listCollectedAddresses(@Header("Authorization")token:String,@Query("page")page:Int,@Query("limit")limit:Int): n_2<HttpResult<ListPaged<LocationTable>>>
}
