/*
 * Starts an album scan with the shared selection settings and reports completion through
 * successLiveData. The folder and item lists that the loader returns are not kept here, so
 * observers learn only that loading finished.
 */
package com.pelnono.media.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.callback.AlbumLoadListener
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.utils.AlbumLoaderUtil
import com.yh.app_core.log.Logger

class AlbumPickViewModel : BaseViewModel() {

    /**
     * Must be assigned before loadAlbums, which passes it to the loader; reading it while unset
     * throws.
     */
    lateinit var activity: AppCompatActivity

    val successLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun loadAlbums() {

        Logger.logWithTag("sgl", "---------" + SelectionConfig.getShared().albumType)

        AlbumLoaderUtil(
            activity,
            SelectionConfig.getShared().albumType,
            SelectionConfig.getShared().isCanGif,
            object : AlbumLoadListener {
                // 获取结果
                override fun onAlbumsLoaded(
                    albumFolders: ArrayList<AlbumFolderEntity>,
                    albumEntityList: ArrayList<AlbumEntity>
                ) {
                    // Set to true each time the callback runs, however many folders came back.
                    successLiveData.value = true
                }
            }
        ).loadAlbums()
    }
}
