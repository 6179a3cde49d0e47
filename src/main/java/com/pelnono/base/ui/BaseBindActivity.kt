/*
 * Builds an activity's content view through data binding, choosing among layouts by the flags
 * getLayoutId, showToolbar, showBottomToolBar and transparentStatusBar. The subclass layout is
 * either bound directly or inflated inside the shared activity_base wrapper, whose toolbar is
 * hidden or kept.
 */
package com.pelnono.base.ui

import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityBaseBinding
import com.pelnono.base.extensions.gone

abstract class BaseBindActivity<V : ViewDataBinding> : BaseActivity() {

    /**
     * Set by every branch except a layout id of 0, where reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var b: V

    private lateinit var baseBinding: ActivityBaseBinding

    override fun setUiContentView() {
        when {
            getLayoutId() == 0 -> setContentView()
            !showToolbar() && showBottomToolBar() -> {
                baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base)
                // Passing true attaches the inflated layout into contentLayout.
                b = DataBindingUtil.inflate(
                    layoutInflater, getLayoutId(), baseBinding.contentLayout, true
                )
                baseBinding.baseToolbar.gone()
            }
            !showToolbar() -> b = DataBindingUtil.setContentView(this, getLayoutId())
            else -> {
                baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base)
                b = DataBindingUtil.inflate(
                    layoutInflater, getLayoutId(), baseBinding.contentLayout, true
                )
                setBaseContentView(baseBinding.contentLayout)
                // Without this BELOW rule, content starts under the toolbar and overlaps it.
                if (!transparentStatusBar())
                    (baseBinding.llBaseContentContainer.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.baseToolbar)
                baseBinding.contentLayout.requestLayout()
                // Keeps the toolbar drawn above any overlapping content.
                baseBinding.baseToolbar.bringToFront()
            }
        }
    }

}
