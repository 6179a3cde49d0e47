/*
 * Declares the Retrofit endpoints for collected addresses: a paged list by page and limit,
 * deletion by locationId, and saving from a prebuilt request body. Every call sends the token in
 * the Authorization header and returns an RxJava Observable wrapping HttpResult.
 */
package com.pelnono.location.api

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.ListPaged
import com.pelnono.location.db.table.LocationTable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CollectedAddressService {

    @POST("ativityservice/colladdress/list")
    fun listAddresses(
        @Header("Authorization") token: String,
        @Query(value = "page") page: Int,
        @Query(value = "limit") limit: Int
    ): Observable<HttpResult<ListPaged<LocationTable>>>

    @POST("ativityservice/colladdress/delete")
    fun deleteAddress(
        @Header("Authorization") token: String,
        @Query(value = "locationId") locationId: Long
    ): Observable<HttpResult<String>>

    @POST("ativityservice/colladdress/save")
    fun saveAddress(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Long>>
}
