package securityapi

import android.content.Context
import com.pelnono.user.ui.DeviceManageListActivity

/** The login-devices list of account security. */
class SecurityImpl : SecurityComponent {
    override fun openCommonDevices(context: Context) {
        DeviceManageListActivity.startActivity(context)
    }
}
