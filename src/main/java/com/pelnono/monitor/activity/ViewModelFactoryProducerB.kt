/*
 * Returns the given activity's default ViewModel factory on every call, so it can serve as a
 * factory producer.
 */
package com.pelnono.monitor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

 class ViewModelFactoryProducerB(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
     override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
