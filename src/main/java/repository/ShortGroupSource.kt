package repository

import com.pelnono.base.App

/** The signed-in user's headers that every internal-line request carries. */
object ShortGroupSource {
    fun getHeaders(): Map<String, String> = mapOf("Authorization" to App.instance.getUserInfo.key)
}
