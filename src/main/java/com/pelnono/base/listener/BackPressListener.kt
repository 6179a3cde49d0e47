package com.pelnono.base.listener

/** A page that handles the back key itself returns true. */
interface BackPressListener {
    fun onBackPressed(): Boolean
}
