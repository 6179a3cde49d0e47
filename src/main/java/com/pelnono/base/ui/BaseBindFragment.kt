package com.pelnono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.ActivityBaseBinding
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.visibleOrGone
import com.blankj.utilcode.util.ReflectUtils
import com.pelnono.base.utils.ViewStubUtils
import com.pelnono.base.view.BottomToolBarLayout
import com.pelnono.base.view.SnackBar
import com.pelnono.base.view.ToolbarLayout
import com.pelnono.base.widget.LoadingDialog

import com.pelnono.base.network.NetType

import com.yh.app_core.log.Logger

import com.pelnono.base.listener.BackPressListener

/**
 * V is the binding type of the subclass layout. onBackPressed returns false unless a subclass
 * overrides it.
 */
abstract class BaseBindFragment<V : ViewDataBinding> : BaseFragment(), BackPressListener  {

    /**
     * Assigned in setUIContentView; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var b: V
        protected set
    /**
     * Set from the top activity's title. A null title becomes the text "null" through toString(),
     * which is why initDefaultSubTitle also tests for that string.
     */
    var preTitle: String? = null
    protected var toolbar: ToolbarLayout? = null
    protected var bottomToolBar: BottomToolBarLayout? = null
    protected var secondToolBar: BottomToolBarLayout? = null
    /**
     * Created in initView from the base_snack_bar stub.
     */
    var snackBarViewStub: ViewStubUtils<SnackBar>? = null
    var messageNewRvStub: ViewStubUtils<RecyclerView>? = null

    protected lateinit var baseBinding: ActivityBaseBinding

    /** The hosting page's loading dialog, made on first use. */
    val loadingDialog: LoadingDialog?
        get() = (activity as? BaseActivity)?.let { it.loadingDialog ?: LoadingDialog(it, 0).also { d -> it.loadingDialog = d } }

    /**
     * 默认返回上一次的Title
     */
    private fun initDefaultSubTitle() {

        // Fallback order: the field, then the "SETPRETIELE" MMKV value, then app_name. For
        // example, if the field is "null" and MMKV holds "Chats", preTitle becomes "Chats".
        var value = preTitle
        if (value == null || "null" == value) {
            val mmkv = App.instance.mmkv
            value = mmkv.decodeString("SETPRETIELE")

            if (value == null) {
                preTitle = getString(R.string.app_name)
            } else {
                preTitle = value
            }
            //如果不是null 而且不为空 则走默认处理 是上一个Activity 的Tittle
            App.instance.mmkv.remove("SETPRETIELE")

        }
        // This local shadows the field. The chosen title is inserted into back_title_format before
        // it is shown as the subtitle.
        val preTitle = App.instance.getString(R.string.back_title_format, preTitle)
        setSubTitle(preTitle)
    }

    private fun setHomeTabTitle() {
        // Inside ContainerActivity the title uses the smaller H4 size, the subtitle is hidden and
        // back finishes the activity. Elsewhere it uses H2, keeps the subtitle and hides the back
        // icon.
        if (activity is ContainerActivity) {
            context?.let {
                val attrDimension = it.getAttrDimension(R.styleable.HugouTextSize_H4)
                toolbar?.setTextSize(attrDimension)
            }
            toolbar?.setSubTitleGone(true)
            toolbar?.setBackClickListener {
                activity?.finish()
            }

        } else {
            context?.let {
                val attrDimension = it.getAttrDimension(R.styleable.HugouTextSize_H2)
                toolbar?.setTextSize(attrDimension)
            }
            toolbar?.setSubTitleGone(false)
            toolbar?.hideBackIcon()
        }
    }

    fun setShowLoadingElipsisView(supportElipsis: Boolean = false) {
        toolbar?.showLoadingElipsisView(supportElipsis)
    }

    fun setSupportElipsis(subTitle: String, supportElipsis: Boolean = false) {
        toolbar?.initLoadingElipsisView(subTitle, supportElipsis)
    }

    /**
     * Gates both the home-tab title styling and the sliding-mode call in initToolbar.
     */
    open fun shouldResetCommonHomeTabFragment(): Boolean {
        return false
    }

    /**
     * The three show* hooks default to false, so every bar stays hidden unless a subclass opts in.
     * showToolbar is read in setUIContentView; the other two are read in initView.
     */
    open fun showBottomToolBar(): Boolean {
        return false
    }

    open fun showToolbar(): Boolean {
        return false
    }

    open fun showSecondToolbar(): Boolean {
        return false
    }

    open fun initBottomToolBar() {
        baseBinding.baseBottomToolBar.visibleOrGone(showBottomToolBar())
    }

    open fun initSecondToolbar() {
        baseBinding.baseSecondToolBar.visibleOrGone(showSecondToolbar())
    }

    open fun initToolbar() {
        Logger.log("initToolbar")
        if (shouldResetCommonHomeTabFragment()) {
            setHomeTabTitle()
            if (activity is ContainerActivity) {
                // Skipped when the root has no view with id slide. When one exists,
                // setSlidingMode(-1) is invoked reflectively.
                fragmentRootView.findViewById<View>(R.id.slide)?.let {
                    ReflectUtils.reflect(it)
                        .method("setSlidingMode", -1)
                }
            }
        }
        // Runs whether or not the home-tab reset applies, so every page gets a subtitle.
        initDefaultSubTitle()
    }

    override fun initView() {
        super.initView()
        // The base layout must contain base_snack_bar as a ViewStub, or this cast throws.
        this.snackBarViewStub = ViewStubUtils(
            fragmentRootView.findViewById(R.id.base_snack_bar) as ViewStub
        )
        // Toolbar setup runs before the other two bars, after super.initView().
        initToolbar()
        initSecondToolbar()
        initBottomToolBar()
    }

    open fun network(netType: NetType) {
        printSUGlMsg("NetType $netType")
    }

    @Suppress("SpellCheckingInspection", "MemberVisibilityCanBePrivate")
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setUIContentView(inflater, container)
        return fragmentRootView
    }

    fun setHeadTitle(title: CharSequence?) {
        toolbar?.setHeadTitle(title)
    }

    open fun setUIContentView(inflater: LayoutInflater, container: ViewGroup?) {

        // The base layout is not attached to the container, which adds the returned view itself.
        // The subclass layout is attached into contentLayout.
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.activity_base, container, false)
        b = DataBindingUtil.inflate(layoutInflater, getLayoutId(), baseBinding.contentLayout, true)

        fragmentRootView = baseBinding.getRoot()
        // This cast needs a RelativeLayout parent. The added rule places the content below
        // baseToolbar.
        var layoutParams = baseBinding.llBaseContentContainer.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.BELOW, R.id.baseToolbar)

        baseBinding.contentLayout.requestLayout()

        toolbar = baseBinding.baseToolbar
        bottomToolBar = baseBinding.baseBottomToolBar
        secondToolBar = baseBinding.baseSecondToolBar

        baseBinding.baseToolbar.visibleOrGone(showToolbar())
        // Draws the toolbar above its siblings so the content never covers it.
        baseBinding.baseToolbar.bringToFront()
        val topActivity = AppManager.getInstance().topActivity
        // A missing top activity or title yields "null", which initDefaultSubTitle replaces.
        preTitle = topActivity?.title.toString()

        Logger.logTag("sgl", "preTitle==$preTitle")
    }

    /**
     * Resolves the string resource and sets it through the toolbar, as the CharSequence overload
     * does.
     */
    fun setHeadTitle(@StringRes title: Int) {
        toolbar?.setHeadTitle(getString(title))
    }

    /**
     * Sets the resolved string directly, with no back-title formatting.
     */
    fun setSubTitle(@StringRes title: Int) {
        toolbar?.setSubTitle(getString(title))
    }

    fun setSubTitle(title: String) {
        toolbar?.setSubTitle(title)
    }
}
