/*
 * Lets the user pick which kind of moment to publish from a two-column grid of four cards, then
 * opens PublishActivity. The injected ContentModel is the shared state. A tap clears it, stores a
 * RemarkBean whose plateType is the tapped index, and only then starts the publish screen. When
 * the window attaches, a stored record is read on an IO coroutine. If its aType is 6, a dialog
 * offers to continue it by cloning it into the same ContentModel.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.MomentTypeAdapter
import com.pelnono.basemoments.db.MomentsDb
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.MomentsTypeModel
import com.pelnono.basemoments.model.base.RemarkBean
import com.pelnono.base.adapter.decoration.GridSpaceDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SelectMomentTypeActivity : Hilt_SelectMomentTypeActivity() {

    /**
     * Shared holder of the moment being composed; both selectType and the draft dialog write into
     * it before PublishActivity starts.
     */
    @Inject
    lateinit var contentModel: ContentModel

    @Inject
    lateinit var userInfo: GetUserInfo

    companion object {
        // 跳转到当前页面
        fun startActivity(context: Activity) {
            // Launched without a request code, so nothing comes back from this launch to
            // onActivityResult.
            context.startActivity(Intent(context, SelectMomentTypeActivity::class.java))
        }
    }

    @Inject
    lateinit var adapter: MomentTypeAdapter
    override fun getLayoutId() = R.layout.activity_base_list

    lateinit var recyclerView: RecyclerView

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.select_moment_type_title)
        // The list is built locally, so the base layout's pull-to-refresh is switched off and its
        // empty view is dismissed below.
        findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
        // Order matters: each card's index becomes plateType in selectType, and index 3 is the one
        // blocked there.
        val list = arrayListOf(
            MomentsTypeModel(getString(R.string.moment_type_text), getString(R.string.moment_type_text_hint), R.drawable.moment_type_text),
            MomentsTypeModel(getString(R.string.moment_type_textimg), getString(R.string.moment_type_textimg_hint), R.drawable.moment_type_textimg),
            MomentsTypeModel(getString(R.string.moment_type_single), getString(R.string.moment_type_single_hint), R.drawable.moment_type_single),
            MomentsTypeModel(getString(R.string.moment_type_more), getString(R.string.moment_type_more_hint), R.drawable.moment_type_more),
        )
        adapter.setData(list, false)
        adapter.setItemClickListener { _, _, position ->
            selectType(position)
        }
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        // The non-null assertion throws if the layout has no baseRecyclerView.
        recyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)!!
        recyclerView.init(adapter, 2)
        // The decoration's span count of 2 must match the grid's two columns set on the line
        // above.
        recyclerView.addItemDecoration(GridSpaceDecoration(2, dp2px(10), false))
        // Margins change only when the content view's layout params are RelativeLayout params; any
        // other parent keeps its margins.
        getBaseContentView()?.layoutParams?.let {
            if (it is RelativeLayout.LayoutParams) {
                it.setMargins(dp2px(10), 0, dp2px(10), 0)
            }
        }
    }

    private fun selectType(position: Int) {
        // clean runs before the position check, so tapping the fourth card still clears whatever
        // contentModel held.
        contentModel.clean()
        if (position == 3) {
            ToastUtils.error("该功能正在努力开发中...")
            return
        }
        val body = RemarkBean()
        // For example, tapping the second card (position 1) stores plateType 1.
        body.plateType = position
        contentModel.remark = body

        PublishActivity.startActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen only when RESULT_OK arrives under request code 9913; a cancel or any
        // other code keeps it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 9913) {
            finish()
        }
    }

    /**
     * 有个草稿，提示继续还是重新开始
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The database read runs on IO, and the dialog must be built on the main thread, hence the
        // withContext switch.
        lifecycleScope.launch(Dispatchers.IO) {
            val dynamicHistory = MomentsDb.instance().dynamicDao().queryByNo("")
            withContext(Dispatchers.Main) {
                // With no record the comparison is false, so the dialog appears only for an
                // existing record whose aType is 6.
                if (dynamicHistory?.aType == 6) {
                    CommonConfirmDialog(context).also {
                        it.setTitle(R.string.pop_title_normal)
                        it.setData(R.string.continue_last)
                        it.setConfirmText(R.string.confirm)
                        // Only the confirm response is set: it copies the record into
                        // contentModel, opens the publish screen and closes this one.
                        it.setSureResponse {
                            contentModel.clone(dynamicHistory)
                            PublishActivity.startActivity(this@SelectMomentTypeActivity)
                            finish()
                        }
                    }.show()
                }
            }
        }
    }

    override fun showToolbar() = true
}
