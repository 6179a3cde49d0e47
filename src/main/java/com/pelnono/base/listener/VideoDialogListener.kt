/*
 * Callback that receives an Android Configuration change, which may be null.
 */
package com.pelnono.base.listener

import android.content.res.Configuration

interface VideoDialogListener {
    fun onConfigurationChanged(newConfig: Configuration?)
}
