package com.pelnono.base.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.yh.app_core.log.Logger
import java.lang.reflect.Method

/** Tells the registered objects' [NetworkListener] methods of each change of network. */
class NetworkStateReceiver : BroadcastReceiver() {

    private val observers = HashMap<Any, List<Method>>()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val type = currentType(context)
        synchronized(observers) { HashMap(observers) }.forEach { (observer, methods) ->
            methods.forEach { method ->
                val wanted = method.getAnnotation(NetworkListener::class.java)!!.netType
                if (wanted == NetType.AUTO || wanted == type || type == NetType.NONE) {
                    try {
                        method.invoke(observer, type)
                    } catch (e: Exception) {
                        Logger.error("NetworkStateReceiver", e)
                    }
                }
            }
        }
    }

    private fun currentType(context: Context): NetType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        if (info == null || !info.isConnected) return NetType.NONE
        if (info.type == ConnectivityManager.TYPE_WIFI) return NetType.WIFI
        return if (info.extraInfo?.lowercase()?.contains("cmwap") == true) NetType.CMWAP else NetType.CMNET
    }

    fun registerObserver(observer: Any) {
        val methods = observer.javaClass.methods.filter {
            it.isAnnotationPresent(NetworkListener::class.java) && it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] == NetType::class.java
        }
        synchronized(observers) { observers[observer] = methods }
    }

    fun unregisterObserver(observer: Any) {
        synchronized(observers) { observers.remove(observer) }
    }

    fun unregisterAllObservers() {
        synchronized(observers) { observers.clear() }
    }
}
