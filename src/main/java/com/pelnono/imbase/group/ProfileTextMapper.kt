/*
 * Turns numeric visibility, permission and school-level codes into localized strings from the
 * app's resources. One shared instance, held in a nested object, is reached through getInstance.
 * getPermissionText works from the role list in the optional config and passes each role through
 * getVisibilityText. It falls back to fixed type/scope pairs only when the config is null or its
 * list is empty.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.content.Context
import com.pelnono.imbase.R
import com.pelnono.user.model.entity.VisitCardConfig

class ProfileTextMapper {
    companion object {
        private val instance: ProfileTextMapper = InstanceHolder.instance

        fun getInstance() = instance
    }

    private object InstanceHolder {
        val instance = ProfileTextMapper()
    }

    /**
     * Unknown codes are logged and give an empty string rather than an error, so callers may get
     * blank text.
     */
    fun getVisibilityText(context: Context, visibility: Int): String {
        return when (visibility) {
            1 -> context.getString(R.string.friends_of_friends_are_visible)
            0 -> context.getString(R.string.of_friends)
            99 -> context.getString(R.string.for_all_to_see)
            6 -> context.getString(R.string.only_visible_to_oneself)
            7 -> context.getString(R.string.specify_invisibility)
            4 -> context.getString(R.string.the_group_is)
            5 -> context.getString(R.string.strangers_can_see)
            8 -> context.getString(R.string.exclude_friends_visible)
            else -> {
                Logger.log("else")
                ""
            }
        }
    }

    /**
     * For example, with a null config, type 1 and scope 2 give the friends-only string, type 3
     * with any scope gives the only-visible-to-oneself string, and type 1 with scope 5 gives "".
     */
    fun getPermissionText(context: Context, type: Int, scope: Int, config: VisitCardConfig?): String {
        return if (config != null && config.permissionps.isNotEmpty()) {
            var permission = ""
            // Each role's text is followed by a space, so the result ends with a trailing space. A
            // role code that maps to "" still adds its space.
            for (index in config.permissionps) {
                permission += getVisibilityText(context, index.roleType)
                permission += " "
            }
            permission
        } else if (type == 1 && (scope == 1 || scope == 3 || scope == 4)) {
            // 公开资料给所有人可见
            context.getString(R.string.for_all_to_see)
        } else if (type == 1 && (scope == 2)) {
            // 公开资料给好友可见
            context.getString(R.string.of_friends)
        } else if ((type == 1 && scope == 0) || (type == 2 || type == 3 || type == 4 || type == 5)) {
            // 公开资料仅自己可见 OR 保密
            context.getString(R.string.only_visible_to_oneself)
        } else {
            ""
        }
    }

    /**
     * Levels outside 0 to 6 give the no-option string instead of an empty one.
     */
    fun getSchoolText(context: Context, level: Int) = when (level) {
        0 -> context.getString(R.string.school_primary)
        1 -> context.getString(R.string.school_junior)
        2 -> context.getString(R.string.school_senior)
        3 -> context.getString(R.string.school_specialized)
        4 -> context.getString(R.string.school_undergraduate)
        5 -> context.getString(R.string.school_master)
        6 -> context.getString(R.string.school_doctor)
        else -> context.getString(R.string.no_option)
    }

}
