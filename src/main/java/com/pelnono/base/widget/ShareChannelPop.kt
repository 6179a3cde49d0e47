/*
 * A share popup that fills the window and shows a share-channel menu, a cancel button and an
 * optional header supplied by the subclass. Taps on menu items pass through to itemClickListener,
 * and the cancel button dismisses the popup. initEvent uses the views that initView looks up, so
 * initView has to run first.
 */
package com.pelnono.base.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnono.base.R
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.ShareChannelMenuModel
import com.pelnono.base.widget.base.BasePopWindow

import java.util.ArrayList

abstract class ShareChannelPop(context: Context) : BasePopWindow(context) {
    protected lateinit var mTvShareTitle: TextView
    protected lateinit var rlvShareMenu: ShareChannelMenuView
    private lateinit var mTvCancelShare: TextView
    /**
     * Each menu-item tap is forwarded here with the view, the item and its position. While this is
     * null, taps do nothing.
     */
    var itemClickListener: ((view: View, shareChannelMenu: ShareChannelMenuModel, position: Int) -> Unit)? =
        null

    abstract fun topCustomStyleView(cusView: View)

    /**
     * Returning 0 means no custom header, and the header container is then left untouched.
     */
    abstract fun getTopCustomLayoutId(): Int

    override fun getLayoutId(): Int = R.layout.pop_share_channel

    override fun initValue() {
    }

    override fun initEvent() {
        rlvShareMenu.setItemClickListener { view, shareChannelMenu, position ->
            itemClickListener?.invoke(
                view, shareChannelMenu, position
            )
        }
        mTvCancelShare.setOnClickListener(this)
    }

    private lateinit var mRlCustomView: RelativeLayout
    override fun initView() {
        mTvShareTitle = findView(R.id.tv_share_title)
        rlvShareMenu = findView(R.id.view_share_menus)
        mTvCancelShare = findView(R.id.tv_share_cancel)
        // The popup covers the whole window, so the pop_share_channel layout decides where the
        // visible content sits.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        mRlCustomView = findView(R.id.rl_share_custom_container)
        if (getTopCustomLayoutId() != 0) {
            val view = LayoutInflater.from(context).inflate(getTopCustomLayoutId(), null)
            // Clearing the container first means a repeated initView replaces the header rather
            // than stacking a second copy.
            mRlCustomView.removeAllViews()
            mRlCustomView.addView(view)
            // The subclass styles the header only after it is attached to the container.
            topCustomStyleView(view)
            mRlCustomView.visible()
        }
    }

    override fun onClick(v: View) {
        if (v == mTvCancelShare) {
            dismiss()
        }
    }

    fun setShareChannelMenus(shareChannelMenus: ArrayList<ShareChannelMenuModel>) {
        rlvShareMenu.setShareMenus(shareChannelMenus)
    }

    fun showAtBottom(view: View) {
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom of the window that holds
        // view.
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
