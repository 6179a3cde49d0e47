/*
 * Keeps album query results and selection flags in one shared instance that AlbumLoaderUtil fills
 * after each load; callers reach it through the companion field or either accessor, and all of
 * them return the same object.
 */
package com.pelnono.media.utils

import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity

class AlbumDataManager {

    private object InstanceHolder {
        private val instance = AlbumDataManager()
        val INSTANCE get() = instance
    }

    var type = 0
    var isMultiSelect = false
    var folders: ArrayList<AlbumFolderEntity> = ArrayList()
    var albums: ArrayList<AlbumEntity> = ArrayList()
    var checkedAlbums: ArrayList<AlbumEntity> = ArrayList()

    fun clearFolders() {
        if (folders.isNotEmpty()) folders.clear()
    }

    companion object {
        @JvmField val instance: AlbumDataManager = InstanceHolder.INSTANCE
        @JvmStatic fun getInstance() = instance
        fun instance() = instance
    }
}
