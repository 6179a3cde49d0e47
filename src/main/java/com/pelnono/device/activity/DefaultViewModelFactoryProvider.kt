/*
 * Supplies the activity's default ViewModel factory on each call, reading it from the activity
 * when invoked rather than when this provider is built.
 */
package com.pelnono.device.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    private val activity: ComponentActivity = activity

    override fun invoke(): ViewModelProvider.Factory = this.activity.defaultViewModelProviderFactory

}
