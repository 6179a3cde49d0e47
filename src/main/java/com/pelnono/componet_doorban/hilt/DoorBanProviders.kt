package com.pelnono.componet_doorban.hilt

import android.content.Context
import com.pelnono.componet_doorban.service.AddCommunityComponent
import com.pelnono.componet_doorban.service.DelayApplyKeyValidityComponent
import com.pelnono.componet_doorban.service.IBeaConService
import com.pelnono.componet_doorban.service.IOwnerDoorBan
import com.pelnono.componet_doorban.service.IWorkOrderCommunity
import com.pelnono.componet_doorban.service.InviteResidentComponent
import com.pelnono.componet_doorban.service.OwnerAuthDetailImpl
import com.pelnono.componet_doorban.service.OwnerKeyCaseComponent
import com.pelnono.componet_doorban.service.PropertyHomePageComponent
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

// Each provider hands the generated component what one module method makes.

object OwnerDoorBanProvider {
    @JvmStatic fun create(module: DoorBanActivityModule): IOwnerDoorBan = module.provideOwnerDoorBan()
}

object WorkOrderCommunityProvider {
    @JvmStatic fun create(module: DoorBanActivityModule): IWorkOrderCommunity = module.provideWorkOrderCommunity()
}

object DelayApplyKeyValidityTimeProvider {
    @JvmStatic fun create(module: DoorBanActivityModule): DelayApplyKeyValidityComponent = module.provideDelayApplyKeyValidity()
}

object OwnerKeyCaseProvider {
    @JvmStatic fun create(module: DoorBanActivityModule): OwnerKeyCaseComponent = module.provideOwnerKeyCase()
}

object AddCommunityProvider {
    @JvmStatic fun create(module: DoorBanActivityModule): AddCommunityComponent = module.provideAddCommunity()
}

object InviteResidentProvider {
    @JvmStatic fun create(module: DoorBanActivityModule): InviteResidentComponent = module.provideInviteResident()
}

object OwnerAuthOrDetailProvider {
    @JvmStatic fun create(module: DoorBanActivityModule): OwnerAuthDetailImpl = module.provideOwnerAuthDetail()
}

object PropertyHomePageProvider {
    @JvmStatic fun create(module: DoorBanActivityModule): PropertyHomePageComponent = module.providePropertyHomePage()
}

/** The beacon manager and the region that the beacon service scans, one each for the app. */
@Module
@InstallIn(SingletonComponent::class)
class DoorModule {
    fun provideBeaconManager(context: Context): BeaconManager = BeaconManager.getInstanceForApplication(context)

    fun provideWildcardRegion(): Region = Region("wildcardRegion", null, null, null)
}

object BeaconManagerProvider {
    @JvmStatic fun create(module: DoorModule, context: Context): BeaconManager = module.provideBeaconManager(context)
}

object WildcardRegionProvider {
    @JvmStatic fun create(module: DoorModule): Region = module.provideWildcardRegion()
}

/** Sets the members that Hilt injects into the beacon service. */
object BeaconServiceInjector {
    @JvmStatic fun injectBeaconManager(instance: IBeaConService, value: BeaconManager) {
        instance.beaconManager = value
    }

    @JvmStatic fun injectWildcardRegion(instance: IBeaConService, value: Region) {
        instance.wildcardRegion = value
    }
}
