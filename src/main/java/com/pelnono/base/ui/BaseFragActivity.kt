package com.pelnono.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelnono.base.R

open class BaseFragActivity : BaseActivity() {

    companion object {
        /** Opens [fragmentClass] on its own page, with [bundle] as its arguments. */
        fun startActivity(context: android.content.Context, fragmentClass: Class<out Fragment>, bundle: Bundle?) {
            context.startActivity(Intent(context, BaseFragActivity::class.java).putExtra("class", fragmentClass).putExtra("bundle", bundle))
        }
    }

    private lateinit var mClass: Class<out Fragment>

    private var arguments: Bundle? = null

    /** Pages that hold one fixed fragment set it here instead of passing the "class" extra. */
    fun setFragmentClass(fragmentClass: Class<out Fragment>) {
        mClass = fragmentClass
    }

    fun setFragmentArguments(bundle: Bundle?) {
        arguments = bundle
    }

    override fun showToolbar(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_fragment_base
    }

    override fun getIntentData() {
        super.getIntentData()
        // The "class" extra, when present, holds a Fragment class; if it is missing, the class set via setFragmentClass is kept.
        (intent?.getSerializableExtra("class") as? Class<out Fragment>)?.let { mClass = it }
        arguments = intent?.getBundleExtra("bundle")
    }

    override fun initView() {
        super.initView()
        // newInstance needs a public no-argument constructor on the fragment class.
        if (supportFragmentManager.findFragmentByTag("fragment") == null) {
            addFragment(mClass.newInstance(), arguments)
        }
    }

    private fun addFragment(fragment: Fragment, bundle: Bundle?) {
        // A null bundle leaves the fragment's own arguments untouched.
        if (bundle != null) fragment.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_base, fragment, "fragment")
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag("fragment")?.onActivityResult(requestCode, resultCode, data)
    }

}
