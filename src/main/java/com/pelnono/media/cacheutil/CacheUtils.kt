/*
 * Media file helpers: formatting byte counts as MB or GB, reading a file out of Glide's disk cache
 * folder by key, and turning a bare name into a path under MediaPaths.mediaDir.
 */
package com.pelnono.media.cacheutil

import android.content.Context
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.hilt.MyAppGlideModule
import com.pelnono.media.MediaPaths
import com.pelnono.media.cachekey.DataCacheKey
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import java.io.File

object CacheUtils {

    /**
     * 格式化缓存大小
     */
    fun formatSize(size: Long): String {
        return when {
            // A negative size returns a message string instead of a formatted number.
            size < 0 -> "shouldn't be less than zero!"
            // Sizes below 1 GiB are shown in MB to two decimals, with 0.0005 added before
            // rounding; for example, 1,572,864 bytes gives 1.5005, shown as "1.50MB".
            size < 1024 * 1024 * 1024 -> String.format("%.2fMB", size.toDouble() / (1024 * 1024) + 0.0005)
            else -> String.format("%.2fGB", size.toDouble() /(1024 * 1024 * 1024) + 0.0005)
        }
    }

    //通过Glide 拿缓存
    fun getDiskCacheFile(key: DataCacheKey, context: Context): File? {
        try {
            // SafeKeyGenerator derives the entry name the way Glide names its disk cache files, so
            // the lookup finds files Glide wrote into that folder.
            val safeKey: String = SafeKeyGenerator().getSafeKey(key)
            val diskLruCache: DiskLruCache =
                DiskLruCache.open(
                    File(context.cacheDir, "image_manager_disk_cache"),
                    1,
                    1,
                    MyAppGlideModule.DISK_CACHE_SIZE.toLong()
                )
            // use closes the cache after get; any exception is printed, and the method then
            // returns null.
            val value: DiskLruCache.Value? = diskLruCache.use { it.get(safeKey) }
            if (value != null) {
                return value.getFile(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun resolvePath(path: String): String {
        var path = path
        val file = File(path)
        // Only a name that is neither an existing file nor an http path gets the media directory
        // in front; for example, a missing "a.jpg" becomes mediaDir + "a.jpg".
        if (!file.exists() && !path.isHttpPath()) {
            path = MediaPaths.mediaDir + path
        }
        return path
    }
}
