package entrypoint

import agreementapi.AgreementApiComponent
import com.pelnono.componet_doorban.service.PropertyHomePageComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import securityapi.SecurityComponent

/** What pages of other modules take from the chat app's activity graph. */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface ChatActivityInjector {
    val agreementApiImpl: AgreementApiComponent
    val propertyHomePageImpl: PropertyHomePageComponent
    val securityImpl: SecurityComponent
}
