package com.pelnono.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityContainerBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 容器
 */
@AndroidEntryPoint
open class ContainerActivity : Hilt_ContainerActivity<ActivityContainerBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    /** The fragment shows its own tool bar, whose back arrow closes this page (BaseBindFragment). */
    override fun showToolbar(): Boolean = false

    /** The fragment named by the intent that opened this page, with the intent's bundle as its arguments. */
    open fun getFragment(): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(FRAGMENT)!!)
            .apply { arguments = intent.getBundleExtra(BUNDLE) }

    /** The fragment this page holds. */
    var mFragment: WeakReference<Fragment>? = null

    /**
     * The layout must contain frameLayout, which holds the fragment from getFragment.
     */
    override fun initView() {
        val restored = supportFragmentManager.findFragmentById(R.id.frameLayout)
        val fragment = restored ?: getFragment()
        mFragment = WeakReference(fragment)
        if (restored == null) supportFragmentManager
                .beginTransaction()
                .add(R.id.frameLayout, fragment)
                .commit()
    }

    companion object {
        private const val FRAGMENT = "fragment"
        private const val BUNDLE = "bundle"

        /** Opens a page that holds the fragment of the given class name. */
        @JvmStatic
        @JvmOverloads
        fun startContainerActivity(context: Context?, fragmentName: String?, bundle: Bundle? = null) {
            context ?: return
            val intent = Intent(context, ContainerActivity::class.java)
                .putExtra(FRAGMENT, fragmentName).putExtra(BUNDLE, bundle)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
