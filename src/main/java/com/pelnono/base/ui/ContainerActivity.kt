package com.pelnono.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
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

    /**
     * The page that [startContainerActivity] opens: it holds the fragment named in its intent, with
     * the given bundle as the fragment's arguments, and hands Hilt fragments the app's activity
     * component.
     */
    class FragmentHost : ContainerActivity(), GeneratedComponentManager<Any> {
        private val componentManager by lazy { ActivityComponentManager(this) }

        override fun generatedComponent(): Any = componentManager.generatedComponent()

        override fun getFragment(): Fragment = supportFragmentManager.fragmentFactory
            .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            .apply { arguments = intent.getBundleExtra(EXTRA_BUNDLE) }
    }

    companion object {
        const val EXTRA_FRAGMENT = "fragment"
        const val EXTRA_BUNDLE = "bundle"

        /** Opens the fragment of class [fragmentName] in a container page. */
        fun startContainerActivity(context: Context?, fragmentName: String?, bundle: Bundle? = null) {
            context ?: return
            val intent = Intent(context, FragmentHost::class.java)
                .putExtra(EXTRA_FRAGMENT, fragmentName)
                .putExtra(EXTRA_BUNDLE, bundle)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
