package com.pelnono.base.extensions

import android.util.Log

/** Writes this text to the log under [tag] at the given priority (Log.DEBUG unless told). */
fun String.printMsg(tag: String = "Logger", level: Int = Log.DEBUG) {
    Log.println(level, tag, this)
}
