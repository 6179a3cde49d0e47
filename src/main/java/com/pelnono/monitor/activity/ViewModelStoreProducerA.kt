/*
 * Returns the given activity's ViewModelStore on each call, so ViewModels share the activity's
 * scope.
 */
package com.pelnono.monitor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

 class ViewModelStoreProducerA(private val activity: ComponentActivity): () -> ViewModelStore {
    override operator fun invoke() = activity.viewModelStore
}
