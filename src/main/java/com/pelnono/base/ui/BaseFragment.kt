/*
 * Gives fragments a common lifecycle: the subclass names a layout, onCreateView inflates it and
 * keeps the root for findView, and onActivityCreated runs the setup hooks in a fixed order of
 * injection, views, values, data, lazy load and listeners. Before the framework's onCreate runs,
 * any EventBus registration is dropped and getIntentData is called. Both onActivityCreated and
 * setUserVisibleHint try lazyLoad, so onLazyLoad fires once, on whichever call comes when the page
 * is visible and prepared.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /** 是否已经进行数据的加载 */
    private var isLazyLoaded: Boolean = false

    /** 根布局 */
    protected lateinit var fragmentRootView: View

    /** 是否准备完成 */
    private var isPrepared = false

    /** 获取 Contentview 的布局 ID */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 完成Activity与Fragment的绑定之后调用
     * 这里为Fragment增加了数据延迟加载功能
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be set before lazyLoad below, or a page that is already visible would not load
        // until its next visibility change.
        isPrepared = true
        initInject()
        initView(savedInstanceState)
        initValue()
        initData()
        lazyLoad()
        bindEventListener()
    }

    /**
     * Fragment的懒加载方法
     */
    private fun lazyLoad() {
        // For example, a hint of true that arrives before the activity is created is skipped
        // because isPrepared is still false; onActivityCreated then runs it, and the flag blocks
        // any later repeat.
        if (userVisibleHint && isPrepared && !isLazyLoaded) {
            onLazyLoad()
            isLazyLoaded = true
        }
    }

    /**
     * 初始化依赖注入
     */
    open fun initInject() {
    }

    /**
     * 初始化控件
     */
    open fun initView() {
    }

    /** Pages that need the saved state override this form; it runs initView(). */
    open fun initView(savedInstanceState: Bundle?) {
        initView()
    }

    /** Observes the page's data after its views are set up. */
    open fun initValue() {
    }

    /**
     * 初始化数据
     */
    open fun initData() {
    }

    /**
     * 懒加载, 只有在进入该Tab才会触发数据加载
     */
    open fun onLazyLoad() {
    }

    /**
     * 初始化绑定事件
     */
    open fun bindEventListener() {
    }

    open fun registeredEventBus() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        // Unregistering before super keeps the default EventBus from holding on to this fragment
        // after it is destroyed.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    /**
     * 调用懒加载方法
     * @param isVisibleToUser Boolean
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    open fun getIntentData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registeredEventBus()
        // This runs before super.onCreate, so an override must not rely on state that the
        // framework sets up in onCreate.
        getIntentData()
        super.onCreate(savedInstanceState)
    }

    /**
     * 接管onCreateView，在此获取到根布局
     * @return View?
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(getLayoutId(), container, false)
        fragmentRootView = rootView
        return rootView
    }

    /**
     * Works only after onCreateView has set the root; an earlier call throws because the lateinit
     * is unset. Returns null when no view has the id.
     */
    fun <T : View> findView(id: Int): T? = fragmentRootView.findViewById(id)


}
