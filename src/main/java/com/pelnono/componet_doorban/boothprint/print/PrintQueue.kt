/*
 * Buffers byte arrays bound for a Bluetooth printer and sends them through a BtService that is
 * created lazily and must report being connected. initContext has to run first, because it stores
 * the context used to build BtService and reads the saved device address from MMKV. Both add
 * methods queue data and call print, which drains the queue in order only once connected;
 * otherwise it starts a connection to the saved address and returns, leaving the data queued for a
 * later call. write sends one array without queueing, tryConnect only opens the connection, and
 * disconnect drops the service and adapter so the next call rebuilds both.
 */
package com.pelnono.componet_doorban.boothprint.print

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.text.TextUtils
import com.pelnono.base.App
import com.yh.app_core.log.Logger

class PrintQueue {

    companion object {
        /**
         * One shared instance, created on first access through the nested holder object.
         */
        val instance = Singleton.holder
    }

    private object Singleton {
        val holder = PrintQueue()
    }


    private var btAddress: String? = null

    @SuppressLint("StaticFieldLeak")
    private lateinit var mContext: Context

    @SuppressLint("StaticFieldLeak")
    private var mBtService: BtService? =
        null // Member object for the services
    private var mAdapter: BluetoothAdapter? = null

    private val mQueue = ArrayList<ByteArray>()

    /**
     * Returns this so calls can chain, e.g. PrintQueue.instance.initContext(ctx).tryConnect().
     */
    fun initContext(_context: Context): PrintQueue {
        mContext = _context
        btAddress = App.instance.mmkv.decodeString("bluetooth_device_address")
        return this
    }

    @Synchronized
    fun add(bytes: ByteArray) {
        mQueue.add(bytes)
        print()
    }

    @Synchronized
    fun add(bytesList: List<ByteArray>) {
        mQueue.addAll(bytesList)
        print()
    }

    @Synchronized
    fun print() {
        try {
            if (mQueue.size <= 0) return
            if (mAdapter == null) {
                mAdapter = BluetoothAdapter.getDefaultAdapter()
            }
            if (mBtService == null) {
                mBtService = BtService(mContext)
            }
            // 3 is the connected state
            if (mBtService?.getState() != 3) {
                //初始化连接
                if (!TextUtils.isEmpty(btAddress)) {
                    mAdapter?.getRemoteDevice(btAddress)?.let {bluetoothDevice->
                        mBtService?.connect(bluetoothDevice)
                        // This return leaves print entirely, because let is inline, so every
                        // queued array stays for the next print call after the connection is up.
                        return
                    }
                    return
                }
            }
            // Each array is removed only after its write call, so index 0 is always the next
            // unsent job and the arrays go out in the order they were added.
            while (mQueue.size > 0) {
                // Tell the BtService to write the queued message bytes
                mBtService?.write(mQueue[0])
                mQueue.removeAt(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike add, this skips the queue, so bytes passed while a connection is still being opened
     * are not kept.
     */
    fun write(bytes: ByteArray?) {
        try {
            if (bytes==null||bytes.isEmpty()) return
            if (mAdapter == null) {
                mAdapter = BluetoothAdapter.getDefaultAdapter()
            }
            if (mBtService == null) {
                mBtService = BtService(mContext)
            }
            // 3 is the connected state
            if (mBtService?.getState() != 3) {
                //初始化连接
                if (!TextUtils.isEmpty(btAddress)) {
                    mAdapter?.getRemoteDevice(btAddress)?.let {bluetoothDevice->
                        mBtService?.connect(bluetoothDevice)
                        return
                    }
                    return
                }
            }

            // Tell the BtService to write the message bytes
            mBtService?.write(bytes)
        } catch (e: Exception) {
            Logger.error("sgl",e.message)
        }
    }

    /**
     * Clearing both fields makes the next print, write or tryConnect build a new BtService and
     * fetch the default adapter again; btAddress is kept.
     */
    fun disconnect(){
        try {
            mBtService?.let {
                it.stop()
                mBtService = null
            }
            mAdapter?.let {
                mAdapter = null
            }
        }catch (e:Exception){

            Logger.error("sgl",e.message)
        }
    }


    fun tryConnect(){
        try {
            // With no saved address there is no device to connect to.
            if (TextUtils.isEmpty(btAddress)) return
            if (mAdapter == null) {
                mAdapter = BluetoothAdapter.getDefaultAdapter()
                if (mAdapter == null) return
            }
            if (mBtService == null) {
                mBtService = BtService(mContext)
            }
            // 3 is the connected state
            if (mBtService?.getState() != 3) {
                //初始化连接
                if (!TextUtils.isEmpty(btAddress)) {
                    mAdapter?.getRemoteDevice(btAddress)?.let { bluetoothDevice ->
                        mBtService?.connect(bluetoothDevice)
                        return
                    }

                }
                // When the service already reports state 3, nothing happens; the connect call is
                // made only when it does not.
                return
            }
        }catch (e:java.lang.Exception){
            Logger.error("sgl",e.message)
        }catch (e:java.lang.Error){
            Logger.error("sgl",e.message)
        }
    }


}
