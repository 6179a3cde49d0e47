package com.pelnono.user.ui

import android.app.Activity

/**
 * Sets this window's screen brightness, from 0 (dark) to 1 (full); the face check screens show
 * at full brightness.
 */
fun Activity.setBrightness(brightness: Float) {
    val params = window.attributes
    params.screenBrightness = brightness
    window.attributes = params
}
