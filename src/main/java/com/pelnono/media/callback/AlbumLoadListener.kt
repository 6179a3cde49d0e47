/*
 * Callback that receives the loaded folder list and the flat list of album entries together in one
 * call.
 */
package com.pelnono.media.callback

import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity

/**
 * 相册加载回调
 */
interface AlbumLoadListener {
    fun onAlbumsLoaded(
        albumFolders: ArrayList<AlbumFolderEntity>,
        albums: ArrayList<AlbumEntity>
    )
}
