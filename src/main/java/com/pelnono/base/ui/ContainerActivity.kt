package com.pelnono.base.ui

import androidx.fragment.app.Fragment
import com.pelnono.base.R

/**
 * 容器
 */
abstract class ContainerActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    abstract fun getFragment(): Fragment

    /**
     * The layout must contain frameLayout, which holds the fragment from getFragment.
     */
    override fun initView() {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.frameLayout, getFragment())
                .commit()
    }
}
