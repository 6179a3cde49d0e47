/*
 * Drives the opt-in flow that starts and stops beacon or BLE scanning by sending IBeaConService a
 * START or STOP action. openConnection walks a chain of nested callbacks: location permission,
 * then a Bluetooth permission on API 31 and above, then a Bluetooth-on check, an
 * ActivityRequestHelper request and the overlay permission, and only then saveTypeAndStartService.
 * The chosen type is kept in MMKV under KeyProvider.beaconTypeKey() and copied into beaconType,
 * and -1 means scanning is off.
 */
package com.pelnono.componet_doorban.beacon

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.toastShort
import com.pelnono.base.helper.ActivityRequestHelper
import com.pelnono.base.utils.Permission
import com.blankj.utilcode.util.RomUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.service.IBeaConService
import keys.KeyProvider
import com.yh.app_core.log.Logger
import org.altbeacon.beacon.BeaconManager

class BeaconManageUtils {

    companion object {
        /**
         * The shared instance comes from SingletonHolder, and getInstance returns this same
         * object.
         */
        @JvmField val instance = SingletonHolder.holder

        fun getInstance(): BeaconManageUtils = instance
    }

    private object SingletonHolder {
        val holder = BeaconManageUtils()
    }

    /**
     * Read from MMKV once, when the singleton is built, and -1 when nothing is stored. After that,
     * the field and the stored key are written separately, so they can differ.
     */
    var beaconType = App.instance.mmkv.decodeInt(KeyProvider.beaconTypeKey(), -1)

    private fun ensureBluetoothEnabled(activity: Activity, onResponse: () -> Unit) {
        // When checkAvailability reports Bluetooth off, onResponse runs only from the dialog's
        // confirm callback, right after the enable request. Otherwise it runs at once.
        if (!BeaconManager.getInstanceForApplication(activity).checkAvailability()) {
            CommonConfirmDialog(activity).apply {
                setData("蓝牙未开启，请先打开蓝牙?")
                setConfirmText(R.string.sure_to_open_text)
                setSureResponse {
                    BluetoothAdapter.getDefaultAdapter().enable()
                    onResponse.invoke()
                }
                show()
            }
        } else {
            onResponse.invoke()

        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun checkLocationPermission(activity: Activity, type: Int, onResponse: (() -> Unit)?) {
        checkPermission(activity, {
            checkBluetoothPermission(activity) {
                ActivityRequestHelper.request(activity, 6, 110) {
                    val resultListener = object : PermissionResultCallback {
                        override fun permissionResult(isOpen: Boolean) {
                            if (isOpen) {
                                saveTypeAndStartService(type, activity, onResponse)
                                requestDisablePowerKeep(activity)
                            }
                        }
                    }
                    // This is set before the overlay check, so it holds the new type even if the
                    // grant is refused and resultListener does nothing.
                    beaconType = type
                    if (WindowPermissionUtils.hasPermission(activity)) {
                        saveTypeAndStartService(type, activity, onResponse)
                        requestDisablePowerKeep(activity)
                    } else {
                        ToastUtils.error(R.string.permission_window)
                        WindowPermissionUtils.requestPermission(activity, resultListener)

                    }
                }
            }
        }, Permission.LOCATION)
    }

    private fun openPowerKeeperSettings(context: Activity) {
        val intent = Intent()
        intent.component = ComponentName(
            "com.miui.powerkeeper",
            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
        )
        intent.putExtra("package_name", context.packageName)
        intent.putExtra("package_label", context.getString(R.string.app_name))
        context.startActivityForResult(intent, 1)
    }

    private fun requestDisablePowerKeep(activity: Activity) {
        // The power-keeper screen and its toast appear only when RomUtils.isXiaomi() returns true;
        // on other devices this step does nothing.
        if (RomUtils.isXiaomi()) {
            openPowerKeeperSettings(activity)
            toastShort(activity.getString(R.string.request_close_power_keep))
        }
    }

    /**
     * 储存扫描类型，并开启guard的beacon打开服务
     * @param type: 扫描类型
     * @param activity: 上下文
     */
    private fun saveTypeAndStartService(type: Int, activity: Activity, onResponse: (() -> Unit)?) {
        // onResponse runs before the type is stored and the service is started. restoreConnection
        // passes null here.
        onResponse?.invoke()
        App.instance.mmkv.encode(KeyProvider.beaconTypeKey(), type)
        activity.startService(
            Intent(
                activity,
                IBeaConService::class.java
            ).setAction("com.app.yl.beacon.START")
        )
    }

    /**
     * 8.0之后获取蓝牙权限
     */
    private fun checkBluetoothPermission(activity: Activity, onResponse: () -> Unit) {
        Logger.e("mira", "SDK_INT: ${Build.VERSION.SDK_INT}")
        val sdkInt = Build.VERSION.SDK_INT
        // R is API 30, so the runtime Bluetooth permission is requested only on API 31 and above.
        // Older versions go straight to the enabled check.
        if (sdkInt > Build.VERSION_CODES.R) {
            checkPermission(activity, {
                ensureBluetoothEnabled(activity, onResponse)
            }, Permission.BLUT_TOOTH)

        } else {
            ensureBluetoothEnabled(activity, onResponse)
        }

    }

    fun openConnection(activity: Activity, type: Int, onResponse: (() -> Unit)?) {
        //8.0以上手机才可以开启扫描功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Type 2 picks the beacon tip and any other value picks the BLE tip. The type itself
            // is passed on unchanged.
            ToastUtils.success(
                activity.getString(
                    if (type == 2) R.string.confirm_beacon_open_tip else R.string.confirm_ble_open_tip
                ), false
            )
            checkLocationPermission(activity, type, onResponse)

        } else {
            ToastUtils.success(activity.getString(R.string.device_version_lowerthen8))

        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun restoreConnection(activity: Activity) {
        //开启扫描
        val storedType = App.instance.mmkv.decodeInt(KeyProvider.beaconTypeKey(), -1)
        if (storedType == -1) return
        saveTypeAndStartService(storedType, activity, null)
    }

    /**
     * 停止监听beacon设备
     */
    fun stopBeaconService(context: Context) {
        // Memory and storage are both reset to -1 before STOP is sent, so a later
        // restoreConnection returns early.
        beaconType = -1
        App.instance.mmkv.encode(KeyProvider.beaconTypeKey(), -1)
        context.startService(
            Intent(
                context,
                IBeaConService::class.java
            ).setAction("com.app.yl.beacon.STOP")
        )
    }
}
