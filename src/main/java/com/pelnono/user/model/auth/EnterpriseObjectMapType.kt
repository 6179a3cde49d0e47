/*
 * Codes for the kind of entry in EnterpriseObjectMap: 0 for department and 1 for personnel.
 */
package com.pelnono.user.model.auth

@Retention(AnnotationRetention.SOURCE)
annotation class EnterpriseObjectMapType {
    companion object {
        var DEPARTMENT = 0
        var PERSONNEL = 1
    }
}
