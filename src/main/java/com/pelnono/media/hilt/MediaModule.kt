package com.pelnono.media.hilt

import com.pelnono.media.model.MediaInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Media objects for injection: a fresh MediaInfo each time and the shared selection config.
 */
@Module
@InstallIn(SingletonComponent::class)
class MediaModule {

    @Provides
    fun mediaInfo(): MediaInfo = MediaInfo()

    @Provides
    fun albumSelectionConfig(): AlbumSelectionConfig = AlbumSelectionConfig.instance
}
