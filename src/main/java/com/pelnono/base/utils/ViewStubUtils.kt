/*
 * Inflates a ViewStub only once and caches the result cast to T, returning null when no stub was
 * given.
 */
package com.pelnono.base.utils

import android.view.ViewStub

class ViewStubUtils<T>(val viewStub: ViewStub? = null) {

    var inflateView: T? = null

    fun getViewStubInflateView(): T? {
        // 只在第一次调用时 inflate，之后返回缓存的 View
        if (inflateView != null) return inflateView
        if (viewStub != null) {
            inflateView = viewStub.inflate() as T
        }
        return inflateView
    }
}
