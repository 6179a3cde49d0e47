/*
 * Holds album-picker state: media type, crop and GIF flags, a maximum count and the selected
 * entries. One shared instance, created lazily by SingletonHolder, is reached through getShared,
 * instance and AlbumSelectionHolder.getInstance. create() resets that same object instead of
 * building a new one, so every holder of it sees the reset. Selection helpers match entries by
 * sourcePath, and counts and sizes skip any entry whose path fails isExit.
 */
package com.pelnono.media.album

import com.pelnono.base.extensions.isExit
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.media.model.AlbumEntity

class SelectionConfig {

    /**
     * media type
     */
    var albumType = 0

    /**
     * 是否是裁剪
     */
    var isChop = false

    /**
     * 是否可选 gif
     */
    var isCanGif = false

    /**
     * 已选中的媒体列表
     */
    var selectAlbumList: ArrayList<AlbumEntity> = ArrayList()

    /**
     * 最大可选数量
     */
    var maxCount = 99

    /**
     * reset never clears this, so it carries over from one create() call to the next.
     */
    var isShowOriginal = false

    fun getSelectedList(): ArrayList<AlbumEntity> = selectAlbumList

    fun setSelectedList(list: ArrayList<AlbumEntity>) {
        selectAlbumList = list
    }

    /**
     * The one shared config, under the name that pickers and previews use.
     */
    object AlbumSelectionHolder {
        @JvmStatic
        fun getInstance(): SelectionConfig = getShared()
    }

    companion object {
        val instance: SelectionConfig
            get() = getShared()

        fun getShared(): SelectionConfig {
            return SingletonHolder.config
        }

        /**
         * Returns the shared object, not a new one; reset clears the GIF flag, crop flag, max
         * count and selection, but leaves albumType and isShowOriginal as they were.
         */
        fun create(): SelectionConfig {
            val selectionConfig: SelectionConfig = getShared()
            selectionConfig.reset()
            return selectionConfig
        }
    }

    /**
     * A Kotlin object is initialised on first access, so the single config is built the first time
     * getShared runs.
     */
    private object SingletonHolder {
        val config = SelectionConfig()
    }

    fun reset() {
        isCanGif = false
        isChop = false
        maxCount = 99
        // A fresh list replaces the old one rather than clearing it, so a list passed in through
        // setSelectedList keeps its contents.
        selectAlbumList = ArrayList()
    }

    fun setCanNsfw(canNsfw: Boolean) {
    }

    fun setCompress(compress: Boolean) {
    }

    /**
     * For example, three selected entries with one failing isExit give 2.
     */
    val existingCount: Int get() {
        var count = 0
        for (entity in selectAlbumList) {
            if (entity.sourcePath.isExit()) {
                count++
            }
        }
        return count
    }

    /**
     * 获得媒体全部大小
     */
    fun getTotalSize(): Long {
        var oldLen: Long = 0
        for (albumEntity in selectAlbumList) {
            if (albumEntity.sourcePath.isExit()) {
                oldLen += albumEntity.size
            }
        }
        return oldLen
    }

    /**
     * 获得格式化后的媒体全部大小
     */
    fun getTotalSizeText(): String {
        val oldLen = getTotalSize()
        var text = ""
        // A total of zero yields an empty string rather than "0.00MB".
        if (oldLen != 0L) {
            text = CacheUtils.formatSize(oldLen)
        }
        return text
    }

    /**
     * update select item
     */
    fun updateSelection(isAdd: Boolean, entity: AlbumEntity) {
        // Removal drops only the first entry with the same sourcePath. Adding does not check for
        // duplicates, so adding an entry twice and removing it once leaves one copy.
        if (!isAdd) {
            val iterator = selectAlbumList.iterator()
            while (iterator.hasNext()) {
                val albumEntity = iterator.next()
                if (albumEntity.sourcePath == entity.sourcePath) {
                    iterator.remove()
                    break
                }
            }
        } else {
            selectAlbumList.add(entity)
        }
    }

    /**
     * get position in selected list
     */
    fun getSelectionIndex(entity: AlbumEntity): String {
        // The result is the 1-based position as text, so the third selected entry gives "3"; an
        // absent entry gives "".
        for ((index, item) in selectAlbumList.withIndex()) {
            if (item.sourcePath == entity.sourcePath) {
                return "${index + 1}"
            }
        }
        return ""
    }
}
