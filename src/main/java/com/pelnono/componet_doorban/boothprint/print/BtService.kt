package com.pelnono.componet_doorban.boothprint.print

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.yh.app_core.log.Logger
import java.io.IOException
import java.util.UUID

/**
 * The serial (SPP) connection to the Bluetooth receipt printer: connects on a worker thread and
 * writes the print data to the socket. States: 0 none, 2 connecting, 3 connected.
 */
class BtService(private val context: Context) {
    private var socket: BluetoothSocket? = null

    @Volatile
    private var state = 0

    // bumped by stop(); a connect thread whose value is stale drops its socket
    private var generation = 0

    fun getState(): Int = state

    @SuppressLint("MissingPermission")
    @Synchronized
    fun connect(device: BluetoothDevice) {
        stop()
        state = 2
        val gen = generation
        Thread {
            try {
                val s = device.createRfcommSocketToServiceRecord(SPP)
                try {
                    s.connect()
                } catch (e: IOException) {
                    try {
                        s.close()
                    } catch (ignored: IOException) {
                    }
                    throw e
                }
                synchronized(this@BtService) {
                    if (gen != generation) {
                        s.close()
                        return@Thread
                    }
                    socket = s
                    state = 3
                }
                // the chunks queued while connecting go out now
                PrintQueue.instance.print()
            } catch (e: IOException) {
                Logger.e("print", "connect failed: $e")
                synchronized(this@BtService) {
                    if (gen == generation) state = 0
                }
            }
        }.start()
    }

    fun write(bytes: ByteArray) {
        try {
            socket?.outputStream?.write(bytes)
        } catch (e: IOException) {
            Logger.e("print", "write failed: $e")
            state = 0
        }
    }

    @Synchronized
    fun stop() {
        try {
            socket?.close()
        } catch (e: IOException) {
            Logger.e("print", "close failed: $e")
        }
        socket = null
        state = 0
        generation++
    }

    companion object {
        private val SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
