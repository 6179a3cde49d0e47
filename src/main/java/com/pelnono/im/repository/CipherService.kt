/*
 * Retrofit interface for fetching session keys: it posts a caller-built body with an Authorization
 * header and yields an HttpResult holding a list of strings.
 */
package com.pelnono.im.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CipherService {
    /**
     * 获取会话密钥
     * @param authorization String
     * @param body RequestBody
     */
    @Timeout(timeout = 20)
    @POST("im/Groups/GetSessionKey")
    fun getSessionKeys(@Header("Authorization")authorization: String, @Body body: RequestBody):
            Observable<HttpResult<ArrayList<String>>>
}
