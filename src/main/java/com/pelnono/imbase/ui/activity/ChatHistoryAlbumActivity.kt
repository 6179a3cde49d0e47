/*
 * Shows a chat's history pictures in a grid taken from a MediaInfo passed by intent, and opens a
 * preview when one is tapped. The companion startActivity stores the MediaInfo under
 * "extra_data_model", getIntentData reads it back into mediaInfo, initValue gives its
 * mediaInfoBeans to the injected adapter, and the click listener indexes that same list by
 * position.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatHistoryAlbumAdapter
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ChatHistoryAlbumActivity : Hilt_ChatHistoryAlbumActivity() {
    @Inject
    lateinit var historyAlbumAdapter: ChatHistoryAlbumAdapter
    /**
     * Lateinit and assigned only in getIntentData, so any read before that throws.
     */
    lateinit var mediaInfo: MediaInfo
    private var baseRecyclerView: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list_base
    }

    override fun getIntentData() {
        super.getIntentData()
        // Throws if the extra is absent or not a MediaInfo, because the cast targets a non-null
        // type; callers of startActivity should pass a non-null mediaInfo.
        mediaInfo = intent.getSerializableExtra("extra_data_model") as MediaInfo
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The position indexes mediaInfoBeans, the list handed to the adapter in initValue, and
        // the item there must be an AlbumEntity for the cast to succeed.
        historyAlbumAdapter.setItemClickListener { _, _, position ->
            //点击去预览
            ShowBigMediaActivity.startActivity(
                this,
                mediaInfo,
                (mediaInfo.mediaInfoBeans[position] as AlbumEntity).albumType == 2,
                0L,
                false
            )
        }
    }

    override fun initValue() {
        super.initValue()
        historyAlbumAdapter.setData(mediaInfo.mediaInfoBeans)
    }

    override fun initView() {
        super.initView()
        findView<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        setHeadTitle(R.string.histroy_pic)
        baseRecyclerView = findView<RecyclerView>(R.id.baseRecyclerView)
        // The 3 here matches the count given to GridSpaceDecoration2 on the next line.
        baseRecyclerView?.init(historyAlbumAdapter, 3)
        baseRecyclerView?.addItemDecoration(GridSpaceDecoration2(3, dp2px(6)))
    }

    companion object {
        fun startActivity(context: Context, mediaInfo: MediaInfo?) {
            val intent = Intent(context, ChatHistoryAlbumActivity::class.java)
            intent.putExtra("extra_data_model", mediaInfo)
            context.startActivity(intent)
        }
    }
}
