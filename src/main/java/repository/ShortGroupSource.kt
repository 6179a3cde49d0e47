package repository

import com.pelnono.base.App

/** The signed-in user's headers that every internal-line request carries. */
object ShortGroupSource {
    fun getHeaders(): Map<String, String> = mapOf("Authorization" to App.instance.getUserInfo.key)

    // The callers name the same headers in several ways.
    fun getInstance() = getHeaders()
    fun api() = getHeaders()
    fun baseUrl() = getHeaders()
    fun segment() = getHeaders()
    val remote: Map<String, String> get() = getHeaders()
}
