package settingmodule

import agreementapi.AgreementApiComponent
import agreementapi.AgreementApiImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import securityapi.SecurityComponent
import securityapi.SecurityImpl

@Module
@InstallIn(ActivityComponent::class)
class SettingActivityModule {
    @Provides
    fun provideAgreementApi(): AgreementApiComponent = AgreementApiImpl()

    @Provides
    fun provideSecurity(): SecurityComponent = SecurityImpl()
}

/** Hands the generated component what the module makes. */
object AgreementApiProvider {
    @JvmStatic fun create(module: SettingActivityModule): AgreementApiComponent = module.provideAgreementApi()
}

object SecurityProvider {
    @JvmStatic fun create(module: SettingActivityModule): SecurityComponent = module.provideSecurity()
}
