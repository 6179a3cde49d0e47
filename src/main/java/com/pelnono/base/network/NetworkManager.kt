/*
 * Keeps one process-wide NetworkStateReceiver and passes listeners through to it. Call register()
 * before stop(), because register() stores the Application that stop() uses to unregister the
 * receiver.
 */
package com.pelnono.base.network

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager

class NetworkManager private constructor() {

    lateinit var application: Application

    private val stateReceiver = NetworkStateReceiver()

    /**
     * The holder object is initialized on the first getInstance() call, so every caller gets the
     * same manager.
     */
    private object SingletonHolder {
        val manager = NetworkManager()
    }

    fun register(app: Application) {
        this.application = app
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registers for connectivity-change broadcasts only.
        app.registerReceiver(stateReceiver, filter)
    }

    /** Starts watching the network for the application. */
    fun init(app: Application) = register(app)

    fun addListener(obj: Any?) {
        // A null listener throws NullPointerException here and never reaches the receiver.
        stateReceiver.registerObserver(obj!!)
    }

    /**
     * 注销广播
     */
    fun stop() {
        // Observers are cleared before the receiver is detached from the Application.
        stateReceiver.unregisterAllObservers()
        application.unregisterReceiver(stateReceiver)
    }

    fun removeListener(obj: Any?) {
        stateReceiver.unregisterObserver(obj!!)
    }

    companion object {
        /**
         * 获取单例
         *
         * @return NetworkManager
         */
        fun getInstance(): NetworkManager {
            return SingletonHolder.manager
        }
    }

}
