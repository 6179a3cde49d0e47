/*
 * Keeps album-picking state in one object that getInstance always returns: how many items are
 * picked, the original-image flag, all folders, the current folder's files and the picked items.
 */
package com.pelnono.media.utils

import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity

class AlbumPickMemoryUtil {

    companion object {
        private val instance = AlbumPickMemoryUtil()
        fun getInstance(): AlbumPickMemoryUtil {
            return instance
        }
    }

    //已选择的数量
    var pickCount: Int = 0

    //是否原图
    var isOriginal: Boolean = false

    //全部文件夹
    var albumFolders: ArrayList<AlbumFolderEntity> = arrayListOf()

    //当前文件夹内文件
    var albums: ArrayList<AlbumEntity> = arrayListOf()

    //已经选择图片
    var selectedAlbums: ArrayList<AlbumEntity> = arrayListOf()

    //清除全部文件夹
    fun clearAlbumFolders() {
        // The emptiness check only skips a needless clear(); the same list object is kept, so
        // anything still holding a reference to it sees it emptied.
        if (albumFolders.isNotEmpty()) {
            albumFolders.clear()
        }
    }
}
