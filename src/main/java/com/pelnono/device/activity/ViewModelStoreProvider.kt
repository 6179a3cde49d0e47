/*
 * Returns the activity's ViewModelStore on each call, read when invoked rather than when this
 * provider is built.
 */
package com.pelnono.device.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(activity: ComponentActivity) : () -> ViewModelStore {

    private val activity: ComponentActivity = activity

    override fun invoke(): ViewModelStore = this.activity.viewModelStore

}
