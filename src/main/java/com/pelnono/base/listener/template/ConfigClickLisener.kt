/*
 * Generic click callback receiving the current Activity and optional data of type T.
 */
package com.pelnono.base.listener.template

import android.app.Activity

interface ConfigClickLisener<T> {
    fun  onClick(activity: Activity,data: T?)
}
