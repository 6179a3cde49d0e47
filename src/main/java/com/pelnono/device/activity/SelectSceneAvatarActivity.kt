/*
 * Shows a grid of cached scene icons and returns the chosen icon's key to the caller. initView
 * records the screen width and item spacing, and initValue then builds the grid from them.
 * initValue reads the icon entries on the IO dispatcher and switches to the main thread to fill
 * the adapter or show the empty view. A tap puts the icon key in the result under "avatar".
 * Rotation and other configuration changes recompute the column count.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.entity.IconEntity
import com.pelnono.device.R
import com.pelnono.device.adapter.SelectSceneAvatarAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SelectSceneAvatarActivity : Hilt_SelectSceneAvatarActivity<LayoutRecyclerviewBinding>() {

    private var mScreenWidth: Int = 0
    private var mItemSpace: Float = 0f
    private lateinit var mGridLayoutManager: GridLayoutManager

    @Inject
    lateinit var mAdapter: SelectSceneAvatarAdapter

    // Number of columns that fit a 48dp item plus spacing into the screen width
    private fun getSpanCount(): Int {
        // Uses the width and spacing set in initView; if both were still zero this would return 0,
        // which GridLayoutManager rejects. Example: a 1080px width, 36px spacing and 144px item
        // give (1080 - 36) / (144 + 36) = 5 columns.
        return (mScreenWidth - mItemSpace.toInt()) / (resources.getDimension(R.dimen.dp_48).toInt() + mItemSpace.toInt())
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The result carries only the icon key, not the whole IconEntity.
        mAdapter.setItemClickListener { _, item, _ ->
            val intent = Intent()
            intent.putExtra("avatar", item.iconkey)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initValue() {
        super.initValue()
        // The layout manager is kept in a field so onConfigurationChanged can change its span
        // count later.
        mGridLayoutManager = GridLayoutManager(this, getSpanCount())
        b.baseRecyclerView.layoutManager = mGridLayoutManager
        b.baseRecyclerView.adapter = mAdapter
        lifecycleScope.launch(Dispatchers.IO) {
            // Load the cached icons stored under the icon key prefix and keep only scene icons
            val mSceneIconList = App.instance.mmkv.allKeys()
                ?.filter { it.startsWith(AgreementUrlProvider.getIconKeyPrefix()) }
                ?.map { App.instance.mmkv.decodeParcelable(it, IconEntity::class.java) ?: IconEntity() }
                ?.filter { it.categoryKey == "scene" }
            withContext(Dispatchers.Main) {
                if (mSceneIconList.isNullOrEmpty()) {
                    b.baseEmptyView.setEmptyView(true)
                } else {
                    b.baseEmptyView.setEmptyView(false)
                    mAdapter.setData(mSceneIconList as ArrayList<IconEntity>)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mScreenWidth = getScreenWidthPx()
        setHeadTitle(R.string.scene_avatar_text)
        mItemSpace = resources.getDimension(R.dimen.dp_12)
        b.baseRecyclerView.addItemDecoration(CommonRlvDecoration(mItemSpace.toInt(), true))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val screenWidthPx = getScreenWidthPx()
        // A fresh pixel width is used only if it differs from the stored one and a width was
        // already stored. Otherwise the width comes from the new configuration's dp value
        // converted to pixels.
        mScreenWidth = if (screenWidthPx != mScreenWidth && mScreenWidth != 0) {
            getScreenWidthPx()
        } else {
            dp2px(newConfig.screenWidthDp)
        }
        mGridLayoutManager.spanCount = getSpanCount()
        // Rebinds every item so cells are redrawn for the new column count.
        mAdapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * The caller matches this code in its activity result handling to pick up the "avatar"
         * extra.
         */
        const val REQUEST_CODE = 30412

        fun startActivityForResult(mActivity: Activity) {
            val intent = Intent(mActivity, SelectSceneAvatarActivity::class.java)
            mActivity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
