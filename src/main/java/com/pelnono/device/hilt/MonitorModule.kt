package com.pelnono.device.hilt

import com.pelnono.device.model.YHMonitors
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MonitorModule {
    @Provides
    @Singleton
    @JvmName("provideYHMonitors\$componet_device_release")
    internal fun provideYHMonitors(): YHMonitors = YHMonitors()
}
