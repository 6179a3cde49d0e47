package com.pelnono.componet_doorban

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.pelnono.base.App
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.beacon.BeaconManageUtils
import com.pelnono.componet_doorban.service.IBeaConService
import keys.KeyProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * Opening doors by beacon: switching it on keeps the scan type for the user and starts the
 * beacon service on Robolectric's Bluetooth; switching it off forgets the type and stops the service.
 */
@RunWith(RobolectricTestRunner::class)
class BeaconOpenDoorTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun beaconOpeningStartsAndStopsTheBeaconService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        ShadowSettings.setCanDrawOverlays(true)
        // the community list that the workbench opens, whose beacon switch calls this
        val activity = CommunityFromStartTest.openTile("Community access")

        shadowOf(activity).clearStartedServices()
        var answered = false
        BeaconManageUtils.instance.openConnection(activity, 2) { answered = true }
        assertTrue(answered)
        assertEquals(2, App.instance.mmkv.decodeInt(KeyProvider.beaconTypeKey(), -1))
        val start = shadowOf(activity).nextStartedService
        assertEquals(IBeaConService::class.java.name, start.component!!.className)
        assertEquals("com.app.yl.beacon.START", start.action)

        BeaconManageUtils.instance.stopBeaconService(activity)
        assertEquals(-1, App.instance.mmkv.decodeInt(KeyProvider.beaconTypeKey(), -1))
        assertEquals("com.app.yl.beacon.STOP", shadowOf(activity).nextStartedService.action)
    }

    /** The beacon service, started as the switch starts it, ranges every beacon around. */
    @Test
    fun startedBeaconServiceRangesEveryBeacon() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val start = Intent(app, IBeaConService::class.java).setAction("com.app.yl.beacon.START")
        val service = Robolectric.buildService(IBeaConService::class.java, start).create().startCommand(0, 1).get()
        assertTrue(service.wildcardRegion in service.beaconManager.rangedRegions)
    }
}
