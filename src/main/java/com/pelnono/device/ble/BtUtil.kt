package com.pelnono.device.ble

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Bluetooth search: a BLE scan (or a classic discovery) whose devices, filtered by name prefix,
 * are kept in devices and handed to the found-device callback once each.
 */
@SuppressLint("MissingPermission")
object BtUtil {

    val devices = ArrayList<BluetoothDevice>()

    private var filterDeviceName: String? = null

    private var onFoundDevice: ((BluetoothDevice, ScanRecord?) -> Unit)? = null

    private val adapter: BluetoothAdapter? get() = BluetoothAdapter.getDefaultAdapter()

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            found(result.device, result.scanRecord)
        }
    }

    private fun found(device: BluetoothDevice, scanRecord: ScanRecord?) {
        val prefix = filterDeviceName
        if (prefix != null && device.name?.startsWith(prefix) != true) return
        if (devices.contains(device)) return
        devices.add(device)
        onFoundDevice?.invoke(device, scanRecord)
    }

    fun setOnFoundDevice(listener: ((BluetoothDevice, ScanRecord?) -> Unit)?) {
        onFoundDevice = listener
    }

    fun setFilterDeviceName(name: String?) {
        filterDeviceName = name
    }

    fun isOpenBlue(): Boolean = adapter?.isEnabled == true

    /** Asks the user to turn Bluetooth on, or starts the search when it is on. */
    fun searchDeviceOrOpenBluetooth(activity: Activity, isClassic: Boolean) {
        val bluetoothAdapter = adapter ?: return
        if (!bluetoothAdapter.isEnabled) {
            activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return
        }
        devices.clear()
        if (isClassic) bluetoothAdapter.startDiscovery() else bluetoothAdapter.bluetoothLeScanner?.startScan(scanCallback)
    }

    fun cancelDiscovery() {
        val bluetoothAdapter = adapter ?: return
        if (bluetoothAdapter.isEnabled) bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
        bluetoothAdapter.cancelDiscovery()
    }

    fun registerBluetoothReceiver(receiver: BroadcastReceiver, context: Context) {
        context.registerReceiver(receiver, IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        })
    }

    fun unregisterBluetoothReceiver(receiver: BroadcastReceiver, context: Context) {
        context.unregisterReceiver(receiver)
    }

    /** Starts pairing with the device when pair is true; false when pairing did not start. */
    fun pairBluetoothFn(device: BluetoothDevice, pair: Boolean): Boolean = pair && device.createBond()
}
