/*
 * Declares two callbacks: one receives a height when visible, the other runs on release.
 */
package com.pelnono.base.view

interface SnackBarListener {
    fun onVisible(height: Int)
    fun onReleaseDispose()
}
