/*
 * Holds one shared instance with an allowed flag that starts false and can only be changed from
 * inside the class.
 */
package com.pelnono.user.utils

class AddressBookPermissionUtils {
    var allowed = false
        private set

    companion object {
        @JvmStatic
        val instance = SingletonHolder.instance

        private object SingletonHolder {
            val instance = AddressBookPermissionUtils()
        }
    }
}
