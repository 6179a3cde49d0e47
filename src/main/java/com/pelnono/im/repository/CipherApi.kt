/*
 * Singleton CipherService that forwards every call to a Retrofit-created proxy, so callers can use
 * CipherApi directly without building the service themselves.
 */
package com.pelnono.im.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

object CipherApi : CipherService {
    /**
     * Created once, on first access to the object; at that point it throws a NullPointerException
     * if httpManager has no Retrofit instance.
     */
    private val delegate: CipherService =
            App.getInstance().httpManager.getRetrofit()!!.create(CipherService::class.java)

    /**
     * 获取会话密钥
     * @param authorization String
     * @param body RequestBody
     */
    @Timeout(timeout = 20)
    @POST("im/Groups/GetSessionKey")
    override fun getSessionKeys(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<ArrayList<String>>> {
        // The proxy's Observable is cold, so no request is sent until a caller subscribes.
        return delegate.getSessionKeys(authorization, body)
    }
}
