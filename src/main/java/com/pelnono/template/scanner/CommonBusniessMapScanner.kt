/*
 * A process-wide singleton keeps a map from id strings to detail dispatchers, and it also finds
 * dispatcher classes inside a package by reflection. scanPackage does not write to the map itself.
 * It hands each id and object to the callback, which can store them through fastPutCreaterFactory.
 * A later entry with the same key replaces the earlier one.
 */
package com.pelnono.template.scanner

import android.content.Context
import android.text.TextUtils
import com.pelnono.base.utils.ClassesReader
import com.blankj.utilcode.util.ReflectUtils
import dispatcher.BaseDetailDispatcher
import java.util.ArrayList
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

class CommonBusniessMapScanner {
    companion object{
        val INSTANCE : CommonBusniessMapScanner by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonBusniessMapScanner()
        }

        @Suppress("UNCHECKED_CAST")
        fun fastPutCreaterFactory(key:String,baseDetailDisptacher : BaseDetailDispatcher<*>){
            // The cast is unchecked, so a dispatcher of any type parameter is stored as
            // BaseDetailDispatcher<Any>.
            INSTANCE.getEditableDispatcherMap()[key] = baseDetailDisptacher as BaseDetailDispatcher<Any>
        }
    }
    private val dispatchers: MutableMap<String, BaseDetailDispatcher<Any>> = HashMap()
    /**
     * This returns the same live map, not a copy, so it shows later registrations.
     */
    val dispatcherMap : Map<String, BaseDetailDispatcher<Any>> get() = dispatchers
    fun getDispatcher(mode:String?) : BaseDetailDispatcher<Any>? {
        // A null or unknown mode gives null.
        return dispatchers[mode]
    }

    fun getEditableDispatcherMap() : MutableMap<String, BaseDetailDispatcher<Any>> {
        return dispatchers
    }

    fun <T> scanPackage(context: Context, packageName: String, scanResult: OnScanResult) {
        val classes = ClassesReader.reader(packageName, context)

        // skip nested and anonymous classes
        val classTemp: MutableList<Class<*>> = ArrayList<Class<*>>()
        for (aClass in classes) {
            // Class names that contain "$" are dropped, for example Foo$Bar or Foo$1.
            if (!aClass.name.contains("$")) {
                classTemp.add(aClass)
            }
        }
        for (aClass in classTemp) {
            try {
                // Each class needs a public no-argument constructor; a class without one throws,
                // is logged, and is skipped.
                val obj = ReflectUtils.reflect(aClass).newInstance().get<Any>()
                val initId =
                    ReflectUtils.reflect(obj).method("initId").get<String>()

                // An empty or null id means the class is not reported.
                if (TextUtils.isEmpty(initId)){
                    continue
                }
                scanResult.onScanReusltLisener(initId, obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface OnScanResult {
        fun onScanReusltLisener(key: String, classObj: Any?)
    }

}
