/*
 * Builds the home moments screen as tabs over a view pager. initView calls setFragment, which
 * picks the moment types from the user's token, creates one DynamicFragment per type and binds the
 * fragments and titles to the tab layout. The list is cleared first, so another call rebuilds it
 * instead of appending.
 */
package com.pelnono.basemoments.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.pelnono.base.App
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityHomeMomentsBinding

/**
 * 主页动态
 * */
open class MomentsBaseHomeActivity : BaseBindActivity<ActivityHomeMomentsBinding>() {

    val fragments = ArrayList<Fragment>()
    /**
     * Read once when the activity object is created, so setFragment sees the token state of that
     * moment.
     */
    val userInfo: GetUserInfo = App.getInstance().getGetUserInfo()


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setFragment()

    }

    fun setFragment() {

        super.initValue()
        // A default token gives only type 1 and hides the tabs. Otherwise types 1, 2, 4, 3 appear
        // in that order, matched by position to the all, subscribe, joined and mine titles.
        val types: Array<Int> = if (userInfo.isDefaultToken()) {
            arrayOf(1).apply {
                b.tabLayout.gone()
            }
        } else {
            arrayOf(
                    1, 2, 4, 3
            ).apply {
                b.tabLayout.visible()
            }
        }
        val titles = arrayOf<String>(
                getString(R.string.moment_type_all),
                getString(R.string.moment_type_subscribe),
                getString(R.string.moment_type_joined),
                getString(R.string.moment_type_mine),
                getString(R.string.moment_type_msg)
        )
        fragments.clear()
        types.forEach {
            fragments.add(DynamicFragment().apply {
                arguments = bundleOf(
                        "type" to it,
                        "selectMode" to (b.selectMomentsHint.visibility == View.VISIBLE)
                )
            })
        }
        // The message tab is added only when the select hint is GONE. A hint that is INVISIBLE
        // gets no selectMode flag and no message tab. Example: a signed-in user with the hint gone
        // gets 4 + 1 = 5 fragments and all 5 titles.
        if (types.size > 1 && b.selectMomentsHint.visibility == View.GONE)
            fragments.add(MsgRouteFragment())
        b.viewPager.offscreenPageLimit = 5
        b.tabLayout.setViewPager(
                b.viewPager,
                titles.take(fragments.size).toTypedArray(),
                this,
                fragments
        )

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_moments
    }

    override fun showToolbar(): Boolean {
        return true
    }

}
