/*
 * Ranges nearby beacons from a Hilt-enabled IntentService. onCreate must run first, because it
 * builds the BeaconManager and the region that onStartCommand later uses. Each start command
 * either stops or starts ranging, depending on the intent's action.
 */
package com.pelnono.componet_doorban.service

import android.app.IntentService
import android.app.Service
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import com.yh.app_core.log.Logger
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.BeaconManager

@AndroidEntryPoint
class IBeaConService(name: String) : Hilt_IBeaConService(name) {
    lateinit var beaconManager: BeaconManager
    lateinit var wildcardRegion: Region

    /**
     * Android instantiates services through a no-argument constructor, so this one supplies the
     * worker name "beaconService".
     */
    constructor() : this("beaconService") {
        Logger.log("casey", "start IBeaConService")
    }

    override fun onCreate() {
        super.onCreate()
        beaconManager = BeaconManager.getInstanceForApplication(this)
        // All three identifiers are null, so the region matches any beacon.
        wildcardRegion = Region("wildcardRegion", null, null, null)
    }


    private fun startBeacon() {
        beaconManager.startRangingBeacons(wildcardRegion)
    }

    private fun stopBeacon() {
        Logger.log("casey", "-------stopBeacon")
        beaconManager.stopMonitoring(wildcardRegion)
        beaconManager.stopRangingBeacons(wildcardRegion)
        // Logs how many regions remain monitored after stopping.
        Logger.log("casey", "regions=====${beaconManager.monitoredRegions.size}")
    }

    override fun onHandleIntent(intent: Intent?) {
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, such as the one from a sticky restart, takes the else branch and resumes
        // ranging.
        return if (null != intent && "com.app.yl.beacon.STOP" == intent.action) {
            stopBeacon()
            Service.START_NOT_STICKY
        } else {
            startBeacon()
            Service.START_STICKY
        }
    }

    companion object {

    }
}
