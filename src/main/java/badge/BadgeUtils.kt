package badge

import android.content.Context
import android.content.Intent

/**
 * The unread count on the launcher icon, sent as the badge broadcast that launchers with
 * numbered badges read (package, launcher class and count).
 */
object BadgeUtils {

    fun applyCount(context: Context, count: Int): Boolean {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return false
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
            putExtra("badge_count", count)
            putExtra("badge_count_package_name", context.packageName)
            putExtra("badge_count_class_name", launcher.className)
        })
        return true
    }

    fun removeCount(context: Context): Boolean = applyCount(context, 0)
}
