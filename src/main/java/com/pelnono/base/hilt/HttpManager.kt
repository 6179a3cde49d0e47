/*
 * Holds the networking objects built elsewhere, each possibly null, and hands out the client and
 * the Retrofit instance.
 */
package com.pelnono.base.hilt

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

data class HttpManager(
    private val cookies: SharedPrefsCookiePersistor?,
    private val persistentCookieJar: PersistentCookieJar?,
    private val okHttpClient: OkHttpClient?,
    private val retrofit: Retrofit?
) {

    /**
     * Returns the same client as getOkHttpClient. The cookie fields have no getter but still take
     * part in the generated equals, hashCode and toString.
     */
    fun okHttpClient(): OkHttpClient? {
        return okHttpClient
    }

    fun getRetrofit(): Retrofit? {
        return retrofit
    }

    fun getOkHttpClient(): OkHttpClient? {
        return okHttpClient
    }
}
