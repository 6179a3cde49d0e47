package userapi

import com.pelnono.base.App
import com.pelnono.user.repository.Service
import okhttp3.RequestBody

/** The user API calls of the internal-line screens: accounts found by mobile number. */
object UserApi {
    private val service: Service by lazy { App.instance.httpManager.getRetrofit()!!.create(Service::class.java) }

    /** phone is the path segment in front of the route, option the platform header. */
    fun getUserByMobiles(phone: String, key: String, body: RequestBody, option: String) =
        service.getUserByMobiles(phone, key, body, option)
}
