package repository

import com.pelnono.base.App
import com.pelnono.imbase.internal_line.repository.InternalLineService
import okhttp3.RequestBody

/** The internal-line requests that the lists and scans make, under the names they call. */
object ShortGroupRepository {
    private val service: InternalLineService by lazy {
        App.instance.httpManager.getRetrofit()!!.create(InternalLineService::class.java)
    }

    fun exitShortGroup(headers: Map<String, String>, shortNumbId: Long) = service.exitShort(headers, shortNumbId)

    /** Removes a short number (or one of its extensions) as the body names it. */
    fun removeShortGroup(headers: Map<String, String>, body: RequestBody) = service.remove(headers, body)

    /** Disbands a whole internal line. */
    fun removeShortGroup(headers: Map<String, String>, groupId: Long) = service.dismiss(headers, groupId)

    fun removeMember(headers: Map<String, String>, body: RequestBody) = service.remove(headers, body)

    fun setManager(headers: Map<String, String>, body: RequestBody) = service.setManage(headers, body)

    fun transferManager(headers: Map<String, String>, body: RequestBody) = service.transferManage(headers, body)

    fun getInfoByCode(headers: Map<String, String>, body: RequestBody) = service.getInfoByCodeParam(headers, body)

    fun getShortNumbList(headers: Map<String, String>, groupId: Long) = service.shortNumbList(headers, groupId)
}
