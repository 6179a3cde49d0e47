package securityapi

import android.content.Context

/** Opens account-security pages for pages of other modules. */
interface SecurityComponent {
    fun openCommonDevices(context: Context)
}
