package com.pelnono.media.cachekey

import com.bumptech.glide.load.o.g_2
import com.pelnono.base.App

/**
 * 用于 Glide 缓存的 key
 */
class UserCacheKey(signature: String?) : g_2(signature) {

    /**
     * Prefixes the current user's id and a dash, so the same signature yields a different value
     * per user.
     */
    override fun a(): String {
        return App.instance().getUserInfo.id.toString() + "-" + super.a()
    }
}
