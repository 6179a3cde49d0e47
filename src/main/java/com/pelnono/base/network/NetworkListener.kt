package com.pelnono.base.network

/**
 * Marks a method of an object given to NetworkManager.addListener: it is called with the new
 * [NetType] when the network changes to [netType] (any change for AUTO) or is lost.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkListener(val netType: NetType = NetType.AUTO)
