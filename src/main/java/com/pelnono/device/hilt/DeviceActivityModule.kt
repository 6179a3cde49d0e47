package com.pelnono.device.hilt

import com.pelnono.audio.api.AudioHomePageImpl
import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.device.api.DeviceMainHomeComponent
import com.pelnono.device.api.DeviceMainHomeImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
class DeviceActivityModule {
    @Provides
    fun provideDeviceMainHome(): DeviceMainHomeComponent = DeviceMainHomeImpl()

    @Provides
    fun provideAudioHomePage(): IAudioHomePage = AudioHomePageImpl()
}
