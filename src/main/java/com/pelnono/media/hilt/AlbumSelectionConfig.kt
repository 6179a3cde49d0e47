/*
 * Holds album picker options and the ordered list of selected entries in one shared instance,
 * reached through instance or through cleanInstance, which first restores defaults. Entries are
 * matched by sourcePath; totals and counts include only entries whose sourcePath passes isExit,
 * while the selection number counts every entry.
 */
package com.pelnono.media.hilt

import com.pelnono.base.extensions.isExit
import com.pelnono.media.extensions.formatFileSize
import com.pelnono.media.model.AlbumEntity

/**
 * 相册选择...
 */
class AlbumSelectionConfig {
    var isEnabled = true //是否要禁用
    var isCrop = false   //是否要裁剪
    var isSingleSelect = false  //是否是单选
    var isShowOriginal = false  //显示原图
    var isShowCamera = true //显示相机
    var maxSelectCount = 99    //最大可选数量
    var mediaType: Int = 0    //媒体类型
    var selectAlbumList = ArrayList<AlbumEntity>() //选择相册的数据


    /**
     * Unchecking removes the first entry with the same sourcePath and returns at once, so
     * iteration never continues over the changed list; checking appends with no duplicate check.
     */
    fun updateSelection(isCheck: Boolean, albumEntity: AlbumEntity) {
        if (!isCheck) {
            kotlin.run {
                selectAlbumList.forEach {
                    if (it.sourcePath == albumEntity.sourcePath) {
                        selectAlbumList.remove(it)
                        return
                    }
                }
            }
        } else {
            selectAlbumList.add(albumEntity)
        }
    }

    /**
     * 得到选择总大小...
     */
    fun getSelectedTotalSize(): Long {
        var totalSize = 0L
        selectAlbumList.forEach {
            if (it.sourcePath.isExit()){
                totalSize += it.size
            }
        }
        return totalSize
    }

    fun getSelectedSizeText(): String {
        val mSize = getSelectedTotalSize()
        // A zero total shows as an empty string instead of "0.00MB".
        return if (mSize == 0L) {
            ""
        } else {
            mSize.formatFileSize()
        }
    }

    /**
     * 得到每一个item的选择
     */
    fun getSelectionNumber(albumEntity: AlbumEntity): String {
        val size: Int = selectAlbumList.size
        if (size > 0) {
            var index = 0
            do {
                val i = index
                index++
                if (selectAlbumList[i].sourcePath == albumEntity.sourcePath) {
                    // Position is 1-based: a match in the second slot returns "2"; no match or an
                    // empty list returns "".
                    return "" + index
                }
            } while (index < size)
        }
        return ""
    }


    /**
     * 获取选中的已存在的个数
     */
    fun getSelectedCount(): Int {
        var count = 0
        selectAlbumList.forEach {
            if (it.sourcePath.isExit()){
                count++
            }
        }
        return count
    }

    fun reset() {
        isEnabled = true
        isCrop = false
        isSingleSelect = false
        isShowOriginal = false
        isShowCamera = true
        maxSelectCount = 99
        // A new list is assigned rather than cleared, so a reference taken earlier keeps its
        // items; mediaType is not reset.
        selectAlbumList = ArrayList()
    }

    companion object {

        private object SingletonHolder {
            val instance = AlbumSelectionConfig()
        }

        val instance: AlbumSelectionConfig
            get() {
                return SingletonHolder.instance
            }


        /**
         * 每一次要进行配置生效...
         */
        val cleanInstance: AlbumSelectionConfig
            get() {
                // Resets the shared object in place, so every holder of instance sees the defaults
                // too.
                instance.reset()
                return instance
            }
    }
}
