package com.pelnono.base.hilt

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.media.cachekey.UserCacheKey
import java.io.InputStream

/**
 * The app's Glide module (its generated API is ImageLoader): web pictures are fetched and kept in the disk cache
 * ("image_manager_disk_cache") under the signed-in user's key, [UserCacheKey], where the app reads them back.
 */
@GlideModule(glideName = "ImageLoader")
class MyAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(String::class.java, InputStream::class.java, object : ModelLoaderFactory<String, InputStream> {
            override fun build(factory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
                val urls = factory.build(GlideUrl::class.java, InputStream::class.java)
                return object : ModelLoader<String, InputStream> {
                    override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
                        urls.buildLoadData(UserCacheKey(model), width, height, options)

                    override fun handles(model: String) = model.isHttpPath()
                }
            }

            override fun teardown() {}
        })
    }

    companion object {
        const val DISK_CACHE_SIZE = DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE
    }
}
