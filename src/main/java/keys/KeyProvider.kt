package keys

import com.pelnono.base.App

/**
 * Names of the values kept in MMKV.
 */
object KeyProvider {
    /** The unique keys of the IM packets already handled, per user; read at start and written as packets pass. */
    fun uniqueKeyCacheKey(): String = "im_unique_keys_" + App.instance.getUserInfo.id

    /** The beacon scan type the door-access app stored, per user; -1 when none. */
    fun beaconTypeKey(): String = "beacon_type_" + App.instance.getUserInfo.id

    /** The community the property manager last switched to, per user. */
    fun communityIdKey(): String = "community_id_" + App.instance.getUserInfo.id

    /** Whether the home list's old default entries are still to be cleared once, per user. */
    fun deleteHomeDefaultAppKey(): String = "delete_home_default_app_" + App.instance.getUserInfo.id

    fun ignoreVersionKey(code: Int): String = "ignore_version_$code"

    /** The push token the server accepted, as ImViewModel.setPushToken stores it. */
    fun pushTokenKey(): String = "apptoken"

    /** Whether a function of a permission group is switched on (system-permission detail page); on when never set. */
    fun permissionKey(groupType: Int, functionType: Int): String = "permission_${groupType}_$functionType"

}
