/*
 * Singleton that forwards each CollectedAddressService call unchanged to a Retrofit proxy built
 * from the app's shared HTTP manager, so callers get a ready instance without creating one.
 */
package com.pelnono.location.api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.ListPaged
import com.pelnono.location.db.table.LocationTable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

object CollectedAddressServiceImpl : CollectedAddressService {
    /**
     * 业务Service.
     */
    private val service: CollectedAddressService =
        App.instance.httpManager.getRetrofit()!!.create(CollectedAddressService::class.java)

    /**
     * Retrofit does not read the annotations on these overrides, because every request is made
     * through service.
     */
    @POST("ativityservice/colladdress/list")
    override fun listAddresses(
        @Header("Authorization") token: String,
        @Query(value = "page") page: Int,
        @Query(value = "limit") limit: Int
    ): Observable<HttpResult<ListPaged<LocationTable>>> {
        return service.listAddresses(token, page, limit)
    }

    @POST("ativityservice/colladdress/delete")
    override fun deleteAddress(
        @Header("Authorization") token: String,
        @Query(value = "locationId") locationId: Long
    ): Observable<HttpResult<String>> {
        return service.deleteAddress(token, locationId)
    }

    @POST("ativityservice/colladdress/save")
    override fun saveAddress(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Long>> {
        return service.saveAddress(token, body)
    }
}
