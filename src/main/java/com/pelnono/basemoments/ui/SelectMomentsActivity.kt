/*
 * Hosts a pager of fragments from which the user links one dynamic and returns it to the caller
 * that started this screen for result with REQUESTCODE. The done button reads the current page's
 * DynamicFragment and puts its selectedName under TEXT and its dynamicNo under DATA. The toolbar
 * search item opens MomentSearchActivity. A RESULT_OK coming back under code 9888 is passed
 * straight through as this activity's own result.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityHomeMomentsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectMomentsActivity : Hilt_SelectMomentsActivity() {

    companion object {
        const val TEXT = "TEXT"
        const val DATA = "DATA"
        const val REQUESTCODE = 9899

        /**
         * 关联动态
         */
        fun startActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, SelectMomentsActivity::class.java), REQUESTCODE)
        }
    }

    override fun bindEventListener() {
        // 右上完成事件
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v.id == R.id.select_moments_done) {
                    // The pager's current index is used directly on fragments, so that list must
                    // hold one entry per page in the same order.
                    val fragment = fragments[b.viewPager.currentItem]

                    // A tap on a page that is not a DynamicFragment does nothing.
                    if (fragment is DynamicFragment) {
                        val currentItem = fragment.currentItem
                        // isEmpty treats a null and an empty dynamicNo alike, so with nothing
                        // selected an error is shown and no result is set.
                        if (TextUtils.isEmpty(currentItem?.dynamicNo)) {
                            ToastUtils.error(getString(R.string.select_a_dynamic))
                            return
                        }
                        // The result reuses this activity's launching intent, so any extras it was
                        // started with are returned as well.
                        intent.putExtra(TEXT, fragment.selectedName)
                        intent.putExtra(DATA, fragment.currentItem?.dynamicNo)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }.setViews(
            b.selectMomentsDone,
        )
        toolbar?.setBackClickListener { finish() }
    }

    override fun initToolbar() {
        super.initToolbar()
        val list = ArrayList<HeadEntity>()
        list.add(HeadEntity(getString(R.string.search_icon), getString(R.string.search)))
        toolbar?.setRightList(list)
        toolbar?.setItemClickListener { _, _, _ ->
            MomentSearchActivity.startActivity(this, b.selectMomentsHint.visibility == View.VISIBLE)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Hint and done button are made visible before super.initView runs the base setup.
        b.selectMomentsHint.visible()
        b.selectMomentsDone.visible()
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.link_to_dynamic))
        setSubTitle(getString(com.pelnono.base.R.string.back_title_format, preTitle))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards data unchanged, so the caller gets the same extras that came back under request
        // code 9888.
        if (resultCode == Activity.RESULT_OK && requestCode == 9888) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        toolbar?.appAvatar = ""
    }
}
