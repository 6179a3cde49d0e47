/*
 * Shows the shared list of selected album entries as a three-column grid and lets the user add
 * more to it, either by recording with the camera or by picking from the material library. Tapping
 * a cell saves its position in AlbumDataManager and opens SeeVideoActivity, which reads that
 * position and the same selected list from the SelectionConfig holder. Results from the camera are
 * appended to the holder list, and results from the preview make the grid refresh. The bottom
 * button closes the screen with RESULT_OK.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumBaseAdapter
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.utils.AlbumDataManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SeeAllVideoActivity : Hilt_SeeAllVideoActivity() {

    override fun getLayoutId() = R.layout.activity_base_list

    companion object {
        const val REQUESTCODE = 9913
        /**
         * Launches for a result under REQUESTCODE; the from extra defaults to 0 and changes what
         * the continue-record button does.
         */
        fun startActivity(activity: Activity, from: Int = 0) {
            val intent = Intent(activity, SeeAllVideoActivity::class.java)
            intent.putExtra("from", from)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    override fun showToolbar() = true

    override fun initToolbar() {
        val right = arrayListOf(
            HeadEntity(
                getString(R.string.remake_icon),
                getString(R.string.continue_record),
                R.color.color_yellow_1
            ),
            HeadEntity(getString(R.string.library_icon), getString(R.string.material_library))
        )
        toolbar?.setRightList(right)
        // Items are matched by their icon string in topTX, not by their position in the toolbar
        // list.
        toolbar?.setItemClickListener { _, item, _ ->
            when (item.topTX) {
                getString(R.string.remake_icon) -> {
                    // With from = 1 this screen just closes, returning to its caller; any other
                    // value opens the camera under REQUESTCODE, and onActivityResult appends what
                    // it returns.
                    if (1 == intent.getIntExtra("from", 0)) finish()
                    else CameraActivity.startActivity(this, REQUESTCODE)
                }
                getString(R.string.library_icon) -> {
                    AlbumSelector.create(this@SeeAllVideoActivity)
                        .reOpenAlbum()
                        .setCanGif(true)
                        .setCompresss(false)
                        .start()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.all_ressources)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        baseRefreshLayout?.isEnabled = false
        // The grid shows the holder's selected list, so edits made through the holder by the
        // camera result or by the preview screen appear here after a notify.
        adapter.list = SelectionConfig.AlbumSelectionHolder.getInstance().getSelectedList()
        // Throws if the base layout has no recycler view; the lateinit field is set here before
        // any later use.
        recyclerView = baseRecyclerView!!
        recyclerView.init(adapter, 3)
        recyclerView.addItemDecoration(GridSpaceDecoration2(3, dp2px(6)))
    }

    @Inject
    lateinit var adapter: AlbumBaseAdapter
    lateinit var recyclerView: RecyclerView

    override fun bindEventListener() {
        adapter.setItemClickListener { _, _, position ->
            AlbumDataManager.getInstance().type = position
            SeeVideoActivity.startActivity(this)
        }
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // The result carries the same intent this screen was started with, so the caller gets
            // back its own extras.
            val intent = intent
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The button bar is added by code and pinned to the bottom, and the refresh layout is
        // placed above it so the grid ends where the bar begins; both casts need baseContentView
        // to be a RelativeLayout.
        val bottomLayout = View.inflate(this, R.layout.include_common_btn, null)
        baseContentView?.addView(bottomLayout)
        (bottomLayout?.layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.ALIGN_PARENT_BOTTOM,
            -1
        )
        (baseRefreshLayout?.layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.ABOVE,
            bottomLayout.id
        )
        bottomLayout.layoutParams.height = dp2px(65)
        singleClickListener.setViews(bottomLayout.findViewById(R.id.common_btn))
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Either request code only needs a redraw, because the other screen has already
            // changed the shared list.
            if (requestCode == SeeVideoActivity.REQUESTCODE || requestCode == 9903) {
                adapter.notifyDataSetChanged()
            }
            // Entities handed back from the camera
            if (requestCode == REQUESTCODE) {
                if (data != null) {
                    // A missing extra ends handling here with no refresh; the extra is cast
                    // unchecked to a list of AlbumEntity.
                    val selecteds = data.getSerializableExtra("data") ?: return
                    val list = SelectionConfig.AlbumSelectionHolder.getInstance().getSelectedList()
                    list.addAll(selecteds as ArrayList<AlbumEntity>)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
