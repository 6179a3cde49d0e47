/*
 * Lists the album folders as a picker screen that is started for a result. Tapping a row writes
 * that folder's path into the result under the key "folderPath" and closes the screen, so the
 * caller can filter its pictures by that folder.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumFoldAdapter
import com.pelnono.media.model.AlbumFolderEntity

class AlbumFolderListActivity : BaseActivity() {
    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, AlbumFolderListActivity::class.java),
                REQUESTCODE
            )
        }

        const val REQUESTCODE = 9904
    }

    /**
     * Assigned in initView; bindEventListener reads it, so calling that first would throw for an
     * uninitialised lateinit.
     */
    lateinit var adapter: BaseNormalAdapter<AlbumFolderEntity>

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.album_group)
        adapter = AlbumFoldAdapter()
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter, WrapContentLinearLayoutManager(context))
        // The list starts with its empty view hidden and pull-to-refresh turned off, since this
        // screen never reloads the folders.
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
    }

    override fun bindEventListener() {
        adapter.setItemClickListener { _, _, position ->
            val list = adapter.list
            // Ignores taps when the list is null or empty, or when the position is past its end.
            if (!list.isNullOrEmpty() && position < list.size) {
                // Reuses the intent that launched this screen as the result data.
                intent.putExtra("folderPath", list[position].folderPath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_base_list
}
