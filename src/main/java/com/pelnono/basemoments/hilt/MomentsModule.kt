package com.pelnono.basemoments.hilt

import com.pelnono.basemoments.db.table.ContentModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The one moment that the moments screens hand on to each other: the list copies the tapped moment into it before the detail, publish or members screen opens. */
@Module
@InstallIn(SingletonComponent::class)
class MomentsModule {
    @Provides
    @Singleton
    fun contentModel(): ContentModel = ContentModel()
}
