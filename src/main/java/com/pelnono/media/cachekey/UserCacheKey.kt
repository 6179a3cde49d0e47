/*
 * A Glide URL whose cache key has the current user's id and a hyphen in front, so the same URL is
 * cached separately for each user.
 */
package com.pelnono.media.cachekey

import com.bumptech.glide.load.model.GlideUrl
import com.pelnono.base.App

/**
 * 用于 Glide 缓存的 key
 */
class UserCacheKey(signature: String?) : GlideUrl(signature) {

    override fun getCacheKey(): String {
        return App.instance().getUserInfo.id.toString() + "-" + super.getCacheKey()
    }
}
