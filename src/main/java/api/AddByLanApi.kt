package api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.network.HeaderUtils
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** Activation of a device found by the LAN search: its address in the query, the QR code's data in the body. */
interface AddByLanService {
    @POST("device/streamMedia/activate")
    fun activate(
        @QueryMap query: Map<String, String>,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Boolean>>
}

object AddByLanApi : AddByLanService by App.instance.httpManager.getRetrofit()!!.create(AddByLanService::class.java)
