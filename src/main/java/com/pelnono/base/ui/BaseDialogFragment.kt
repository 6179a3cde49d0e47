/*
 * Gives dialogs a fixed setup order. onCreate runs registeredEventBus and getIntentData before the
 * framework's own creation, and onCreateView inflates getLayoutId into fragmentRootView.
 * onActivityCreated then calls initInject, initView, initData, the lazy-load check and
 * bindEventListener, in that order. onLazyLoad fires at most once per instance, only once
 * onActivityCreated has run and userVisibleHint is true, whichever of the two comes last.
 */
package com.pelnono.base.ui

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.yh.app_core.log.Logger

abstract class BaseDialogFragment : DialogFragment() {

    var fragmentRootView: View? = null
    private var isPrepared = false
    private var isLazyLoaded = false

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun getIntentData() {
        Logger.log("getIntentData")
    }

    /**
     * Returns null before onCreateView has inflated the root, or when the id is not found under
     * it.
     */
    fun <T : View> findView(id: Int): T? {
        return fragmentRootView?.findViewById(id)
    }

    open fun initInject() {
        Logger.log("initInject")
    }

    open fun initView() {
        Logger.log("initView")
    }

    open fun initData() {
        Logger.log("initData")
    }

    open fun bindEventListener() {
        Logger.log("bindEventListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentRootView = inflater.inflate(getLayoutId(), container, false)
        return fragmentRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the hooks so the lazyLoad call below can pass its isPrepared check.
        isPrepared = true
        initInject()
        initView()
        initData()
        lazyLoad()
        bindEventListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registeredEventBus()
        getIntentData()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    open fun onLazyLoad() {
        Logger.log("onLazyLoad")
    }

    open fun registeredEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint that arrives before onActivityCreated does nothing here because isPrepared is
        // still false; the later call in onActivityCreated picks it up.
        lazyLoad()
    }

    private fun lazyLoad() {
        if (userVisibleHint && isPrepared && !isLazyLoaded) {
            onLazyLoad()
            isLazyLoaded = true
        }
    }

}
