package com.yh.app_core.log

import android.util.Log

/**
 * App-wide log: one argument is the message under the default tag; with more, the first is the
 * tag and the rest make the message. A trailing Throwable is logged with its stack trace.
 */
object Logger {
    const val DEFAULT_TAG = "Logger"

    private fun out(priority: Int, args: Array<out Any?>) {
        val tag = if (args.size > 1) args[0].toString() else DEFAULT_TAG
        val rest = if (args.size > 1) args.drop(1) else args.toList()
        val error = rest.lastOrNull() as? Throwable
        val text = rest.joinToString(" ") { if (it is Throwable) "" else it.toString() }.trim()
        Log.println(priority, tag, if (error == null) text else text + "\n" + Log.getStackTraceString(error))
    }

    @JvmStatic fun log(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun d(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun debug(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun <T> debug(tag: T?, notes: Any?) = out(Log.DEBUG, arrayOf(tag, notes))
    @JvmStatic fun logd(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun print(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun printLog(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun printTagged(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun logTag(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun logTagged(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun logWithTag(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun logMessage(vararg msg: Any?) = out(Log.DEBUG, msg)
    @JvmStatic fun trace(vararg msg: Any?) = out(Log.VERBOSE, msg)
    @JvmStatic fun verbose(vararg msg: Any?) = out(Log.VERBOSE, msg)
    @JvmStatic fun i(vararg msg: Any?) = out(Log.INFO, msg)
    @JvmStatic fun info(vararg msg: Any?) = out(Log.INFO, msg)
    @JvmStatic fun logi(vararg msg: Any?) = out(Log.INFO, msg)
    @JvmStatic fun logInfo(vararg msg: Any?) = out(Log.INFO, msg)
    @JvmStatic fun warn(vararg msg: Any?) = out(Log.WARN, msg)
    @JvmStatic fun e(vararg msg: Any?) = out(Log.ERROR, msg)
    @JvmStatic fun error(vararg msg: Any?) = out(Log.ERROR, msg)
    @JvmStatic fun <T> error(tag: T?, notes: Any?) = out(Log.ERROR, arrayOf(tag, notes))
    @JvmStatic fun logE(vararg msg: Any?) = out(Log.ERROR, msg)
    @JvmStatic fun loge(vararg msg: Any?) = out(Log.ERROR, msg)
    @JvmStatic fun logError(vararg msg: Any?) = out(Log.ERROR, msg)
    @JvmStatic fun exception(vararg msg: Any?) = out(Log.ERROR, msg)
}
