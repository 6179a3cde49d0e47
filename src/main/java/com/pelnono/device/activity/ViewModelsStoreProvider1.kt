package com.pelnono.device.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * On each call, it asks ownerProducer for a ViewModelStoreOwner and returns that owner's
 * viewModelStore, so the owner is resolved lazily.
 */
public class ViewModelsStoreProvider1(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
