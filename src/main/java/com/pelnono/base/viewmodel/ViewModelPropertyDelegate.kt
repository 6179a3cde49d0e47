package com.pelnono.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** `by` delegate: the screen's (activity's or fragment's) own ViewModel of [clazz], made on first read. */
class ViewModelPropertyDelegate<T : ViewModel>(private val clazz: Class<T>) : ReadOnlyProperty<ViewModelStoreOwner, T> {

    private var viewModel: T? = null

    override fun getValue(thisRef: ViewModelStoreOwner, property: KProperty<*>): T =
        viewModel ?: ViewModelProvider(thisRef)[clazz].also { viewModel = it }
}
