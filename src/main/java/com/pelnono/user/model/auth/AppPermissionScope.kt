/*
 * Names the two app permission scope values: 0 for all and 1 for specified.
 */
package com.pelnono.user.model.auth

/**
 * 应用权限范围
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AppPermissionScope {
    companion object {
        const val ALL = 0
        const val SPECIFIED = 1
    }
}
