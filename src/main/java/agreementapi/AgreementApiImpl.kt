package agreementapi

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.pelnono.agreement.ui.AgreementActivity

/** Opens the agreement page of an application that is added (or removed) from the workbench. */
class AgreementApiImpl : AgreementApiComponent {
    override fun openAgreement(activity: Activity, add: Boolean, application: Parcelable, requestCode: Int) {
        activity.startActivityForResult(
            Intent(activity, AgreementActivity::class.java)
                .putExtra("isFromSelf", add)
                .putExtra("applicationVo", application),
            requestCode
        )
    }
}
