/*
 * Listens for beacons in one fixed region, both ranging and monitoring, using this view as the
 * notifier. Once the stored device type is 2, it takes the beacon with the smallest f(). If that
 * value is under 2.5, it calls DoorApi.openByNumber with the beacon's l().k() and m().k(). After
 * each door response, v0 is called on the region, and a coroutine calls r0 on it again eight
 * seconds later. The requestingDoor flag keeps door requests to one at a time.
 */
package org.altbeacon.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.user.ui.LoadingActivity
import config.KeyProvider
import door.DoorApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.service.BeaconService

/**
 * Text view that monitors and ranges the beacons of [createWildcardRegion],
 * shows the nearest one and requests the door to open when it is close.
 */
class SensorView @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(mContext, attrs, defStyleAttr), RangeNotifier, MonitorNotifier {

    var wildcardRegion = createWildcardRegion()
    /**
     * Set before a request starts and cleared in both the success and error callbacks. While it is
     * true, openDoor returns at once, so repeated ranging callbacks start no new request.
     */
    private var requestingDoor = false
    init {
        val beaconManager = BeaconManager.getInstanceForApplication(mContext)
        beaconManager.setupScanning(context, LoadingActivity::class.java)
        beaconManager.i(this)
        beaconManager.j(this)

        val regions: Collection<Region> = beaconManager.J()
        for (region in regions) {
            beaconManager.t0(region)
        }
        beaconManager.p0(Region("all-region-beacon", Identifier.parse("CDF5132A-A4E2-4FB1-AFCF-C6EB07647825"), null, null))
    }

    override fun didRangeBeaconsInRegion(beacons: Collection<Beacon>?, region: Region?) {
        //检测设备ID 监听开门
        if (beacons != null && !beacons.isEmpty() && region != null) {
            //仅在存储的类型为2时处理
            if (App.instance.mmkv.decodeInt(KeyProvider.deviceTypeKey(), -1) != 2) {
                // A missing key decodes as -1, so a device with no stored type returns here and
                // the text is never updated.
                return
            }
            val beaconManager = BeaconManager.getInstanceForApplication(mContext)
            // Sorting ascending with BeaconDistanceComparator puts the smallest f() at index 0.
            // The isEmpty check above guarantees that index exists.
            var beacon = beacons.sortedWith(BeaconDistanceComparator())[0]
            Logger.log("rowan", "dis:" + beacon.f())
            // For example, an f() of 1.8 starts openDoor, while 3.0 only updates the text below.
            if (beacon.f() < 2.5) {
                openDoor(beacon.l().k(), beacon.m().k()) {
                    // The callback ignores its Boolean, so v0 and the delayed r0 run after both a
                    // successful and a failed request.
                    beaconManager.v0(region)
                    //开启延迟线程 八秒钟后重新打开搜索beacon线程
                    GlobalScope.launch(Dispatchers.IO) {
                        Logger.log("rowan", "current Thread:" + Thread.currentThread().name)
                        delay(8000L)
                        // If BeaconService.i is true when the eight seconds end, r0 is skipped for
                        // this region.
                        if (BeaconService.i)
                            return@launch
                        withContext(Dispatchers.Main) {
                            beaconManager.r0(region)
                        }
                    }
                }

            }
            // Runs for every non-empty ranging result that passes the type check, whether or not a
            // door request started.
            text = "dis:" + beacon.f() + " id2:" + beacon.l() + " id3:" + beacon.m() + " id1:" + beacon.k()
        }
    }

    override fun didEnterRegion(region: Region?) {
        Logger.log("rowan", "didEnterRegion ========")
        val beaconManager = BeaconManager.getInstanceForApplication(mContext)
        if (region != null) {
            beaconManager.e0(false)
            beaconManager.i0(0)
            beaconManager.r0(region)
        }
    }

    override fun didExitRegion(region: Region?) {
        Logger.log("rowan", "didExitRegion ========")
        val beaconManager = BeaconManager.getInstanceForApplication(mContext)
        // Unlike didEnterRegion, which passes 0 to i0 and then calls r0, exiting only passes 10000
        // to i0.
        beaconManager.i0(10000);
    }

    override fun didDetermineStateForRegion(state: Int, region: Region?) {
        Logger.log("rowan", "state========" + state)
    }

    fun openDoor(major: Int, minor: Int, onResponse: ((Boolean) -> Unit)?) {
        // A call that arrives while a request is in flight returns without ever invoking
        // onResponse.
        if (requestingDoor) {
            return
        }
        requestingDoor = true
        Logger.log("rowan", "开始请求开门接口")
        val third = DoorApi.openByNumber(major, minor).io_main()
        third.subscribeBy(onNext = {
            onResponse?.invoke(true)
            requestingDoor = false
        }, onError = {
            onResponse?.invoke(false)
            requestingDoor = false
        }, isKeepSubscribe = false)

    }

    fun createWildcardRegion(): Region {
        return Region(
            "all-region-beacon", Identifier.parse("CDF5132A-A4E2-4FB1-AFCF-C6EB07647825"), null, null
        )
    }

    override fun onDetachedFromWindow() {
        val beaconManager = BeaconManager.getInstanceForApplication(mContext)
        beaconManager.v0(wildcardRegion)
        beaconManager.t0(wildcardRegion)
        // Removing both notifiers before super stops the detached view from receiving the
        // callbacks registered in init.
        beaconManager.removeRangeNotifier(this)
        beaconManager.removeMonitorNotifier(this)
        super.onDetachedFromWindow()
    }

    class BeaconDistanceComparator : Comparator<Beacon> {
        override fun compare(o1: Beacon, o2: Beacon): Int {
            val distance1: Double = o1.f()
            val distance2: Double = o2.f()
            return compareValues(distance1, distance2)
        }

    }
}
