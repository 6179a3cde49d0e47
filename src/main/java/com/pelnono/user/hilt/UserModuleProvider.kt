/*
 * Declares a Hilt entry point installed in the singleton component, letting code outside injection
 * obtain a QuickLoginHelper from the application-level graph.
 */
package com.pelnono.user.hilt

import com.pelnono.user.helper.QuickLoginHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

interface UserModuleProvider {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface QuickLoginContextProviderEntryPoint {
        val instance: QuickLoginHelper
    }
}
