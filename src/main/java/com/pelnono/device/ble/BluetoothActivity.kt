/*
 * Abstract base screen that listens for Bluetooth adapter and device broadcasts while it is
 * started and forwards each one to an overridable hook that does nothing by default. The receiver
 * is registered in onStart. In onStop any discovery is cancelled and the receiver is unregistered.
 * Both steps run only when isShowBleSearch is true. Subclasses override just the hooks they need.
 * Broadcasts with an empty action, or with an action other than the six handled ones, are ignored.
 */
package com.pelnono.device.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.pelnono.base.ui.BaseBindActivity

abstract class BluetoothActivity<V : ViewDataBinding> : BaseBindActivity<V>(), BtInterface {

    /**
     * This flag is read in both onStart and onStop. Set it before onStart and keep it unchanged
     * until onStop, or registering and unregistering the receiver fall out of step.
     */
    protected var isShowBleSearch = true

    override fun btBondStatusChange(intent: Intent) {}

    override fun btFinishDiscovery(intent: Intent) {}

    override fun btFoundDevice(intent: Intent) {}

    override fun btPairingRequest(intent: Intent) {}

    override fun btStartDiscovery(intent: Intent) {}

    override fun btStatusChanged(intent: Intent) {}

    private val mBtReceiver = object : BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            when (action) {
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    btFinishDiscovery(intent)
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    btStatusChanged(intent)
                }
                BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                    btPairingRequest(intent)
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    btStartDiscovery(intent)
                }
                BluetoothDevice.ACTION_FOUND -> {
                    btFoundDevice(intent)
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    btBondStatusChange(intent)
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        if (isShowBleSearch) {
            BtUtil.registerBluetoothReceiver(mBtReceiver, this)
        }
    }

    override fun onStop() {
        if (isShowBleSearch) {
            // Any running discovery is stopped before the receiver is removed, so a scan does not
            // keep going after this screen stops handling its results.
            BtUtil.cancelDiscovery()
            BtUtil.unregisterBluetoothReceiver(mBtReceiver, this)
        }
        super.onStop()
    }

}
