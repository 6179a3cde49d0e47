package com.pelnono.base.ui

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import com.pelnono.base.R

/**
 * 容器
 */
abstract class ContainerActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    abstract fun getFragment(): Fragment

    /** The fragment this page holds. */
    var mFragment: WeakReference<Fragment>? = null

    /**
     * The layout must contain frameLayout, which holds the fragment from getFragment.
     */
    override fun initView() {
        val fragment = getFragment()
        mFragment = WeakReference(fragment)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.frameLayout, fragment)
                .commit()
    }
}
