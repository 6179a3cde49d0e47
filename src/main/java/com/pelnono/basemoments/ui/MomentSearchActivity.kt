/*
 * Hosts a moment search screen that embeds a MomentsSearchFragment and, in select mode, returns
 * the chosen moment to the caller. startActivity launches it for a result with a selectMode flag.
 * initView reuses or adds the fragment with that flag and shows the done button only in select
 * mode. Tapping done reads the fragment's selected item and, when its dynamicNo is non-empty,
 * returns the fragment's title and that dynamicNo as "TEXT" and "DATA" with RESULT_OK.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivitySearchMomentBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 *Desc 搜索动态
 */
@AndroidEntryPoint
class MomentSearchActivity : Hilt_MomentSearchActivity<ActivitySearchMomentBinding>() {

    /**
     * Assigned in initView; the done-click and toolbar long-click handlers read it, so it must be
     * set before either fires.
     */
    lateinit var searchFragment: MomentsSearchFragment

    companion object {
        /**
         * The caller matches this code in onActivityResult to recognise this screen's result.
         */
        const val REQUESTCODE = 9888

        fun startActivity(context: Activity, selectMode: Boolean) {
            context.startActivityForResult(Intent(context, MomentSearchActivity::class.java).apply {
                putExtra("selectMode", selectMode)
            }, REQUESTCODE)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_search_moment

    override fun bindEventListener() {
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v.run {
                    when (this.id) {
                        R.id.select_moments_done -> {
                            // With no selected item the safe call yields null, so both null and an
                            // empty dynamicNo lead to the error toast and the screen stays open.
                            searchFragment.selectedItem?.dynamicNo.let {
                                if (it.isNullOrEmpty()) {
                                    ToastUtils.error(getString(R.string.select_a_dynamic))
                                } else {
                                    // The launching intent is reused as the result intent, so its
                                    // selectMode extra travels back too.
                                    intent.putExtra("TEXT", searchFragment.title)
                                    intent.putExtra("DATA", searchFragment.selectedItem?.dynamicNo)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }.setViews(b.selectMomentsDone)
        // Finishing here skips setResult, so the caller gets the default RESULT_CANCELED.
        getToolbar()?.setBackClickListener {
            finish()
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        getToolbar()?.run {
            // Returning true consumes the long press so it triggers no further handling.
            setOnLongClickListener {
                searchFragment.scrollToTop()
                return@setOnLongClickListener true
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.search)


        val selectMode = intent.getBooleanExtra("selectMode",false)
        // After recreation the fragment manager restores the fragment under this tag; reusing it
        // avoids adding a second copy.
        val restored = supportFragmentManager.findFragmentByTag("fragment") as? MomentsSearchFragment
        if (restored != null) {
            searchFragment = restored
        } else {
            searchFragment = MomentsSearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("selectMode", selectMode)
            searchFragment.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.personal_container, searchFragment, "fragment")
            transaction.commit()
        }

        if (selectMode){
            b.selectMomentsDone.visible()
        }else{
            b.selectMomentsDone.gone()
        }
    }

}
