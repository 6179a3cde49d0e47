package lineapi

import com.pelnono.base.App
import com.pelnono.imbase.internal_line.repository.InternalLineService
import okhttp3.RequestBody
import repository.ShortGroupSource

/** The signed-in user's headers for an internal-line request. */
fun getToken(): Map<String, String> = ShortGroupSource.getHeaders()

/** The internal-line API; the requests that take a bare Authorization value name it token. */
object InternalLineApi : InternalLineService by App.instance.httpManager.getRetrofit()!!.create(InternalLineService::class.java) {
    private val service by lazy { App.instance.httpManager.getRetrofit()!!.create(InternalLineService::class.java) }

    override fun batchJoinShortGroup(token: String, shortNumbId: Long, body: RequestBody) =
        service.batchJoinShortGroup(token, shortNumbId, body)

    override fun getInfoByExtId(token: String, extId: Long) = service.getInfoByExtId(token, extId)

    override fun invitePersonnelByMobile(token: String, body: RequestBody) = service.invitePersonnelByMobile(token, body)
}
