package com.pelnono.device.ble

import android.content.Intent

/** The Bluetooth broadcasts a screen reacts to. */
interface BtInterface {
    fun btBondStatusChange(intent: Intent)

    fun btFinishDiscovery(intent: Intent)

    fun btFoundDevice(intent: Intent)

    fun btPairingRequest(intent: Intent)

    fun btStartDiscovery(intent: Intent)

    fun btStatusChanged(intent: Intent)
}
