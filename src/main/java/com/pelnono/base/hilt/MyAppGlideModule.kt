package com.pelnono.base.hilt

import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.pelnono.base.App

/** The image cache sizes the app reads beside Glide: its disk cache ("image_manager_disk_cache") and memory cache. */
object MyAppGlideModule {
    const val DISK_CACHE_SIZE = DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE

    fun getMemoryCacheSizeBytes(): Int = MemorySizeCalculator.Builder(App.instance).build().memoryCacheSize
}
