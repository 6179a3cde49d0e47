/*
 * Fluent builder over a SelectionConfig for one picker launch. The constructors choose the config
 * and set albumType, each setter writes straight into it and returns this for chaining, and
 * forResult or start opens AlbumPickerActivity. The config is not put into the intent. The first
 * two constructors reset and reuse the shared instance through SelectionConfig.create(), while the
 * third uses whatever config the caller passes. The selector supplies the activity at launch time
 * through its weak reference.
 */
package com.pelnono.media.model

import com.yh.app_core.log.Logger

import android.content.Intent
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.ui.AlbumPickerActivity

class AlbumSelectionModel {

    private val selector: AlbumSelector
    var selectionConfig: SelectionConfig

    /**
     * create() resets the shared config, so any selection left by an earlier picker is dropped
     * here.
     */
    constructor(selector: AlbumSelector, albumType: Int) {
        this.selector = selector
        selectionConfig = SelectionConfig.create()
        selectionConfig.albumType = albumType
    }

    /**
     * This is the crop variant: the same shared reset, then isChop is set from the argument.
     */
    constructor(selector: AlbumSelector, albumType: Int, isChop: Boolean) {
        this.selector = selector
        selectionConfig = SelectionConfig.create()
        Logger.log("dev", "albumType===$albumType")
        selectionConfig.albumType = albumType
        selectionConfig.isChop = isChop
        Logger.log("dev", "albumType===" + selectionConfig.albumType)
    }

    /**
     * Keeps the given config's selection, counts and flags; only albumType is overwritten.
     */
    constructor(selector: AlbumSelector, albumType: Int, selectionConfig: SelectionConfig) {
        this.selector = selector
        this.selectionConfig = selectionConfig
        selectionConfig.albumType = albumType
    }

    /**
     * 设置是否可选 gif
     * @param gif
     */
    fun setCanGif(gif: Boolean): AlbumSelectionModel {
        selectionConfig.isCanGif = gif
        return this
    }

    /**
     * 是否可选不适当内容
     */
    fun setCanNsfw(isCanNsfw: Boolean): AlbumSelectionModel {
        selectionConfig.setCanNsfw(isCanNsfw)
        return this
    }

    /**
     * 是否是裁剪
     * @param isChop
     */
    fun setChop(isChop: Boolean): AlbumSelectionModel {
        selectionConfig.isChop = isChop
        return this
    }

    /**
     * 設置是否壓縮
     * @param isCompress
     */
    fun setCompresss(isCompress: Boolean): AlbumSelectionModel {
        selectionConfig.setCompress(isCompress)
        return this
    }

    /**
     * 最大数
     * @param maxCount
     */
    fun setMaxCount(maxCount: Int): AlbumSelectionModel {
        selectionConfig.maxCount = maxCount
        return this
    }

    /**
     * 媒体列表
     * @param selectAlbumList
     */
    fun setSelectAlbumList(selectAlbumList: ArrayList<AlbumEntity>): AlbumSelectionModel {
        // Stores the caller's list itself, not a copy, so later add and remove calls through
        // updateSelection change that same list.
        selectionConfig.selectAlbumList = selectAlbumList
        return this
    }

    fun forResult(requestCode: Int) {
        val activity = selector.getActivity()
        // If the activity has already been collected, nothing is launched and no error is raised.
        if (activity != null) {
            val intent: Intent = Intent(activity, AlbumPickerActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun start() {
        // Unlike forResult, a collected activity makes the !! throw a NullPointerException.
        val mActivity = selector.getActivity()!!
        AlbumPickerActivity.startActivity(mActivity)
    }
}
