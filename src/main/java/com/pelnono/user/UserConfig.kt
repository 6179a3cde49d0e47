/*
 * Holds the string key for the overseas area type. The key's value is the same as the constant's
 * name.
 */
package com.pelnono.user

class UserConfig {
    companion object {
        // 海外区域类型
        const val HG_MEMBER_AREA_TYPE = "HG_MEMBER_AREA_TYPE"
    }
}
