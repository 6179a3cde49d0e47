package com.pelnono.media.cachekey

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Key of an original image in Glide's disk cache: the source key, then the signature.
 */
class DataCacheKey(private val sourceKey: Key, private val signature: Key) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest)
        signature.updateDiskCacheKey(messageDigest)
    }

    override fun equals(other: Any?): Boolean =
        other is DataCacheKey && sourceKey == other.sourceKey && signature == other.signature

    override fun hashCode(): Int = 31 * sourceKey.hashCode() + signature.hashCode()
}
