package keys

import com.pelnono.base.App

/**
 * Names of the values kept in MMKV.
 */
object KeyProvider {
    /** The unique keys of the IM packets already handled, per user; read at start and written as packets pass. */
    fun uniqueKeyCacheKey(): String = "im_unique_keys_" + App.instance.getUserInfo.id

    fun duplicateUkKey(): String = uniqueKeyCacheKey()

    /** The push token the server accepted, as ImViewModel.setPushToken stores it. */
    fun pushTokenKey(): String = "apptoken"
}
