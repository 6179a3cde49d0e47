/*
 * Shows the labels of one type in a list, with a bottom toolbar item that opens TagEditActivity
 * for that type. The type comes from the "menuType" extra that startActivity sets. initView builds
 * the adapter and fills it from LabelManager, and any RESULT_OK result reloads the list from
 * LabelManager.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.user.R
import com.pelnono.user.adapter.TagListAdapter
import com.pelnono.user.relation.LabelManager

class TagListActivity : BaseActivity() {
    /**
     * Read from the "menuType" extra, defaulting to 0 when absent, so it is non-null once
     * getIntentData has run.
     */
    private var type: Int? = null;
    private var adapter: TagListAdapter? = null

    override fun getIntentData() {
        super.getIntentData()
        type = this.intent.getIntExtra("menuType", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Fetches the current labels for type and hands them to the adapter; it does nothing if called
     * before initView has created the adapter.
     */
    fun initData() {
        val data: ArrayList<LabelModel> =
            LabelManager.getInstance.getLabelsByType(type)
        adapter?.setData(data)
    }

    override fun initView() {
        super.initView()
        setHeadTitle("标签管理")
        adapter = TagListAdapter(type ?: 0)
        // Runs only after the adapter exists; any earlier call would lose the data to the safe
        // call in initData.
        initData()
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        // Pull-to-refresh is turned off, so the list reloads only through onActivityResult.
        findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter!!)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        var data: ArrayList<BottomMenuEntity> = arrayListOf<BottomMenuEntity>();
        data.add(BottomMenuEntity(R.string.company, R.string.add_tag))
        bottomToolBar?.setBottomMenus(data)
        bottomToolBar?.setItemClickListener { item, _, _ ->
            TagEditActivity.startActivity(this, type)
        }
    }

    companion object {
        fun startActivity(context: Activity, type: Int) {
            val intent = Intent(context, TagListActivity::class.java);
            intent.putExtra("menuType", type)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            initData()
        }
    }
}
