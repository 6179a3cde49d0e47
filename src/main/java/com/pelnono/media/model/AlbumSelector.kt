/*
 * Entry point for opening the picker from an Activity. It holds the Activity only through a
 * WeakReference, and each open method builds an AlbumSelectionModel with a fixed albumType, or
 * with the given one.
 */
package com.pelnono.media.model

import android.app.Activity
import com.pelnono.media.album.SelectionConfig
import java.lang.ref.WeakReference

class AlbumSelector private constructor(activity: Activity) {

    /**
     * A weak reference does not keep a finished Activity alive, so get() may return null later.
     */
    private val mActivity: WeakReference<Activity> = WeakReference<Activity>(activity)

    companion object {

        fun create(activity: Activity): AlbumSelector {
            return AlbumSelector(activity)
        }
    }

    fun getActivity(): Activity? {
        return mActivity.get()
    }

    /**
     * 完全打开相册
     */
    fun openAlbum(): AlbumSelectionModel {
        return AlbumSelectionModel(this, 0)
    }

    /**
     * 单独打开裁剪
     */
    fun chopAlbum(): AlbumSelectionModel {
        // Crop mode uses albumType 1 with isChop set to true.
        return AlbumSelectionModel(this, 1, true)
    }

    /**
     * 重新打开相册，沿用共享的选择配置
     */
    fun reOpenAlbum(): AlbumSelectionModel {
        // Passes the shared config without a reset, so the current selection and max count survive
        // the reopen.
        return AlbumSelectionModel(this, 0, SelectionConfig.getShared())
    }

    /**
     * 打开指定类型的相册
     * @param albumType
     */
    fun openAlbum(albumType: Int): AlbumSelectionModel {
        return AlbumSelectionModel(this, albumType)
    }
}
