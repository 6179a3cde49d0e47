/*
 * Starts a background scan of the package com.pelnono.template.impl and stores each result in the
 * scanner's editable dispatcher map under its key. init returns before the scan finishes, so a
 * lookup made right after calling it may not find the dispatchers yet.
 */
package com.pelnono.template.utils

import android.content.Context
import com.pelnono.template.scanner.CommonBusniessMapScanner
import dispatcher.BaseDetailDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger

/**
 * 初始化扫描，开放到外面自己去调用.
 */
object Template{
    private var tag = "template"

    /**
     * 使用前调用此方法，传入Context
     */
    fun init(context: Context){
        // GlobalScope ties the scan to no lifecycle, and each call to init starts another scan.
        GlobalScope.launch(Dispatchers.IO) {
            val mapScanner = CommonBusniessMapScanner.INSTANCE
            // Logs the thread name under the tag dev to show that the scan runs on an IO thread.
            Logger.e("dev", "scanner thread:" + Thread.currentThread().name)
            mapScanner.scanPackage<Any>(context, "com.pelnono.template.impl",
                object : CommonBusniessMapScanner.OnScanResult {
                    override fun onScanReusltLisener(key: String, classObj: Any?) {
                        // Each result must be a non-null BaseDetailDispatcher or this cast throws;
                        // the type argument is not checked.
                        mapScanner.getEditableDispatcherMap().put(key, classObj as BaseDetailDispatcher<Any>)
                    }
                })
        }

    }
}
