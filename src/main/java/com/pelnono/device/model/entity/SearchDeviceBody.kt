/*
 * Bundles a Bluetooth device found in a search with its type entity and device code.
 */
package com.pelnono.device.model.entity

import android.bluetooth.BluetoothDevice
import java.io.Serializable

class SearchDeviceBody(val bluetoothDevice: BluetoothDevice, val deviceTypeEntity: DeviceTypeEntity, val deviceCode: String) : Serializable {
    /**
     * Only deviceCode decides equality and the hash, so results sharing a code collapse into one
     * in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchDeviceBody) return false

        if (deviceCode != other.deviceCode) return false

        return true
    }

    override fun hashCode(): Int = deviceCode.hashCode()
}
