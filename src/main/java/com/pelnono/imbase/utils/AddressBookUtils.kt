/*
 * Hands out one shared AddressBookUtils, built in a nested holder object and returned by
 * getInstance.
 */
package com.pelnono.imbase.utils

class AddressBookUtils {

    private object InstanceHolder {
        val holder = AddressBookUtils()
    }

    companion object {
        private val singleton = InstanceHolder.holder

        fun getInstance(): AddressBookUtils {
            return singleton
        }
    }

}
