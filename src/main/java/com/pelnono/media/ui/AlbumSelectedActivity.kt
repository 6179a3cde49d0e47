/*
 * Lists the shared selection from SelectionConfig in the injected adapter and opens for a result
 * with REQUESTCODE 9905. onResume re-reads isMultiSelect and refreshes the done button, so changes
 * made on other screens show on return.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumBaseAdapter
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumDataManager
import javax.inject.Inject

/**
 *
 * @description ;已选图片页面
 */
class AlbumSelectedActivity : Hilt_AlbumSelectedActivity<AlbumEntity>() {

    @Inject
    lateinit var adapter: AlbumBaseAdapter

    override fun adapter(): BaseNormalAdapter<AlbumEntity>  = adapter

    companion object {
        const val REQUESTCODE = 9905

        fun startActivity(activity: Activity){
            activity.startActivityForResult(Intent(activity, AlbumSelectedActivity::class.java), REQUESTCODE)
        }
    }
    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.album_selected))
        //获取已选的图片
        adapter.list = SelectionConfig.getShared().selectAlbumList
        adapter.notifyDataSetChanged()
    }
    override fun onResume() {
        super.onResume()
        setSourceSelected(AlbumDataManager.getInstance().isMultiSelect)
        setDoneBtnState()
    }
}
