package agreementapi

import android.app.Activity
import android.os.Parcelable

/** Opens an application's user agreement; agreeing answers RESULT_OK to requestCode. */
interface AgreementApiComponent {
    fun openAgreement(activity: Activity, add: Boolean, application: Parcelable, requestCode: Int)
}
