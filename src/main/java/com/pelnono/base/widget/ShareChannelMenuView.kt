/*
 * Lays out share channel entries in a four-column grid inside a RelativeLayout, backed by
 * ShareChannelMenuAdapter. The init block inflates the binding at construction. The adapter and
 * the grid are built only in onFinishInflate, which Android calls after inflating this view from
 * XML. Both property setters forward straight to the adapter, so they must not run before
 * onFinishInflate, or the lateinit adapter throws.
 */
package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnono.base.R
import com.pelnono.base.adapter.ShareChannelMenuAdapter
import com.pelnono.base.adapter.decoration.GridSpaceDecoration
import com.pelnono.base.databinding.LayoutShareChannelMenuBinding
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getInflater
import com.pelnono.base.extensions.init
import com.pelnono.base.model.ShareChannelMenuModel

/**
 * @description 分享菜单
 */
class ShareChannelMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context,attrs, defStyleAttr, defStyleRes) {
    private lateinit var shareChannelMenuAdapter: ShareChannelMenuAdapter;

    private lateinit var binding: LayoutShareChannelMenuBinding

    /**
     * This JVM name keeps the property setter from clashing with the explicit setShareMenus
     * function, which has the same JVM signature.
     */
    @set:JvmName("assignShareMenus")
    var shareMenus= arrayListOf<ShareChannelMenuModel>()
        set(value){
            field=value
            shareChannelMenuAdapter.setData(field)
        }

    private fun initView() {
        this.binding= DataBindingUtil.inflate(getInflater(context),R.layout.layout_share_channel_menu,this,true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        shareChannelMenuAdapter= ShareChannelMenuAdapter()
        // The span count of 4 here matches the GridLayoutManager's 4 columns below.
        binding.rlvShareGridMenu.addItemDecoration(GridSpaceDecoration(4, 15.dp2px(), true))
        val layoutManager = GridLayoutManager(context, 4)
        binding.rlvShareGridMenu.layoutManager = layoutManager
        init(binding.rlvShareGridMenu,shareChannelMenuAdapter,layoutManager)
    }

    fun setShareMenus(menus: ArrayList<ShareChannelMenuModel>) {
        shareMenus = menus
    }

    fun setItemClickListener(listener: Function3<View, ShareChannelMenuModel, Int, Unit>?) {
        itemClickListener = listener
    }

    /**
     * Renamed for the same reason as assignShareMenus, so it does not clash with
     * setItemClickListener above.
     */
    @set:JvmName("assignItemClickListener")
    var itemClickListener: Function3<View, ShareChannelMenuModel, Int,Unit>?=null
        set(value) {
            field=value
            shareChannelMenuAdapter.setItemClickListener(field);
        }

    /**
     * Runs after the property initializers above it; the shareMenus initializer writes its backing
     * field directly and skips the setter, so the not-yet-created adapter is never touched.
     */
    init {
        initView()
    }


}
