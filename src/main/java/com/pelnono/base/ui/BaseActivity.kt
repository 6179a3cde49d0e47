package com.pelnono.base.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.common.AppManager
import com.pelnono.base.util.LanguageUtil
import com.pelnono.base.utils.ViewStubUtils
import com.pelnono.base.view.BottomToolBarLayout
import com.pelnono.base.view.SnackBar
import com.pelnono.base.view.ToolbarLayout
import com.pelnono.base.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * Every screen's base: onCreate runs getIntentData, setUiContentView, the tool bars, initView,
 * initValue and bindEventListener in that order. The base layout's tool bars, when the page has
 * them, are in [toolbar], [secondToolBar] and [bottomToolBar].
 */
abstract class BaseActivity : AppCompatActivity() {

    @JvmField
    var toolbar: ToolbarLayout? = null

    @JvmField
    var bottomToolBar: BottomToolBarLayout? = null

    @JvmField
    var secondToolBar: BottomToolBarLayout? = null

    @JvmField
    var loadingDialog: LoadingDialog? = null

    /** Title of the page that opened this one, shown beside the back arrow. */
    var preTitle: String? = null

    fun getToolbar(): ToolbarLayout? = toolbar

    fun getBottomToolBar(): BottomToolBarLayout? = bottomToolBar

    fun getSecondToolBar(): BottomToolBarLayout? = secondToolBar

    fun getLoadingDialog(): LoadingDialog? = loadingDialog

    val context: Context
        @JvmName("context") get() = this

    fun getContext(): Context = this

    fun <T : View> findView(id: Int): T? = findViewById(id)

    /** The base layout's snack bar; a page without one gets one at the top of its window's content when a message first shows. */
    var snackBarViewStub: ViewStubUtils<SnackBar>? = null
        get() = field ?: findViewById<FrameLayout>(android.R.id.content)?.let { content ->
            ViewStubUtils<SnackBar>(ViewStub(this, R.layout.base_snack_bar).also {
                content.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }).also { field = it }
        }

    /** The base layout's snack bar, inflated on first use. */
    val snackBar: SnackBar?
        get() = snackBarViewStub?.getViewStubInflateView()

    @LayoutRes
    open fun getLayoutId(): Int = 0

    open fun showToolbar(): Boolean = true

    /** A page shows its bottom tool bar when it fills it in its own [initBottomToolBar] (which may hide it again in some states). */
    open fun showBottomToolBar(): Boolean = javaClass.getMethod("initBottomToolBar").declaringClass != BaseActivity::class.java

    open fun showSecondToolbar(): Boolean = false

    /** Content runs under the tool bar when true. */
    open fun transparentStatusBar(): Boolean = false

    /** A touch outside the focused input closes the keyboard when true. */
    open fun isHideSoftInput(): Boolean = true

    /** Whether the page shows the bar of newly arrived messages. */
    open fun supportNewMessageAlert(): Boolean = true

    /**
     * The page in the language chosen in the settings ("language", LanguageUtil; the system's when none was chosen) and its text at
     * the size chosen there ("fontSize", 0 small to 4 extra large; 1, the standard, when none was chosen).
     */
    override fun attachBaseContext(newBase: Context) {
        val language = App.instance?.mmkv?.decodeString("language")
        val base = if (language == null) newBase else LanguageUtil.attachBaseContext(newBase, language)
        // the texts a page takes from the application (the home tabs' titles, toasts) are in the same language
        if (language != null) App.instance.resources.updateConfiguration(base.resources.configuration, base.resources.displayMetrics)
        val scale = floatArrayOf(0.8f, 1f, 1.2f, 1.4f, 1.5f).getOrElse(App.instance?.mmkv?.decodeInt("fontSize", 1) ?: 1) { 1f }
        if (scale == 1f) return super.attachBaseContext(base)
        super.attachBaseContext(base.createConfigurationContext(Configuration(base.resources.configuration).apply { fontScale = scale }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The page below is the newest one still open (not one closing); its name is the title its shown tool bar shows (on the
        // home page, the shown tab's), else a window title it set itself; else the app's name, in the chosen language (initToolbar).
        preTitle = AppManager.getInstance().activities.lastOrNull { !it.isFinishing }?.let { below ->
            shownTitle(below.window.decorView) ?: below.title?.toString()?.takeIf { it != below.applicationInfo.loadLabel(packageManager).toString() }
        }
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        registeredEventBus()
        if (isFullScreen()) window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        getIntentData()
        setUiContentView()
        toolbar = findViewById(R.id.baseToolbar)
        secondToolBar = findViewById(R.id.baseSecondToolBar)
        bottomToolBar = findViewById(R.id.baseBottomToolBar)
        findViewById<ViewStub>(R.id.base_snack_bar)?.let { snackBarViewStub = ViewStubUtils(it) }
        initToolbar()
        initSecondToolbar()
        initBottomToolBar()
        initView(savedInstanceState)
        initValue()
        bindEventListener()
        getData()
    }

    /**
     * Sets the page's layout; pages without one set their own view in [setContentView]. A page with a tool bar sits in a
     * RelativeLayout ([baseContentView]) of the base layout, under its tool bars.
     */
    open fun setUiContentView() {
        when {
            getLayoutId() == 0 -> setContentView()
            // a page with a tool bar or a bottom bar sits in the base layout's content (a RelativeLayout) under the bars
            showToolbar() || showBottomToolBar() -> {
                setContentView(R.layout.activity_base)
                val content = findViewById<RelativeLayout>(R.id.content_layout)
                layoutInflater.inflate(getLayoutId(), content, true)
                setBaseContentView(content)
                if (!showToolbar()) findViewById<View>(R.id.baseToolbar).visibility = View.GONE
                else if (!transparentStatusBar()) (findViewById<View>(R.id.ll_base_content_container).layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.baseToolbar)
            }
            else -> setContentView(getLayoutId())
        }
    }

    /** For pages whose [getLayoutId] is 0: they set their content view here. */
    open fun setContentView() {
    }

    /** The base layout's content container, once the page layout sits in it. */
    @JvmField
    var baseContentView: ViewGroup? = null

    fun getBaseContentView(): ViewGroup? = baseContentView

    /** Called with the base layout's content container once the page layout sits in it. */
    open fun setBaseContentView(contentView: View) {
        baseContentView = contentView as? ViewGroup
    }

    /** A full-screen page hides the status bar. */
    open fun isFullScreen(): Boolean = false

    /** The tool bar shows this page's title and, beside the back arrow, the previous page's. */
    open fun initToolbar() {
        val bar = toolbar ?: return
        bar.visibility = if (showToolbar()) View.VISIBLE else View.GONE
        bar.headTitle = title ?: ""
        val mmkv = App.instance.mmkv
        val previous = mmkv.decodeString("SETPRETIELE") ?: preTitle?.takeIf { it != "null" } ?: getString(R.string.app_name)
        mmkv.removeValueForKey("SETPRETIELE")
        bar.subTitle = getString(R.string.back_title_format, previous)
        bar.setBackClickListener { onBackPressed() }
    }

    /** The title that a shown tool bar in [view] shows, if any. */
    private fun shownTitle(view: View): String? = when {
        !view.isShown -> null
        view is ToolbarLayout -> view.headTitle.toString().takeIf(String::isNotEmpty)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownTitle(view.getChildAt(it)) }
        else -> null
    }

    /** The tool bar's back arrow runs [f] in place of going back. */
    fun setBackFn(f: () -> Unit) {
        toolbar?.setBackClickListener(f)
    }

    open fun initSecondToolbar() {
        secondToolBar?.visibility = if (showSecondToolbar()) View.VISIBLE else View.GONE
    }

    open fun initBottomToolBar() {
        bottomToolBar?.visibility = if (showBottomToolBar()) View.VISIBLE else View.GONE
    }

    open fun getIntentData() {
    }

    open fun initView() {
    }

    /** Pages that need the saved state take it here; by default it goes on to [initView]. */
    open fun initView(savedInstanceState: Bundle?) {
        initView()
    }

    /** Loads the page's data once its observers are set; pages call it again to reload. */
    open fun getData() {
    }


    open fun initValue() {
    }

    open fun bindEventListener() {
    }

    /** Pages that receive events register here; they are unregistered when destroyed. */
    open fun registeredEventBus() {
    }

    fun setHeadTitle(title: CharSequence?) {
        toolbar?.headTitle = title ?: ""
    }

    fun setHeadTitle(@StringRes title: Int) {
        setHeadTitle(getString(title))
    }

    fun setSubTitle(title: CharSequence?) {
        toolbar?.subTitle = title ?: ""
    }

    fun setSubTitle(@StringRes title: Int) {
        setSubTitle(getString(title))
    }

    /** Lets the content draw under a transparent status bar (a map screen's toolbar floats over it). */
    fun hideStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    /** "light" gives the status bar white icons, anything else dark ones. */
    fun setStatusBar(status: String?) {
        window.decorView.systemUiVisibility = if (status == "light") {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** Makes [context] the current activity that AppManager hands to dialogs and snack bars. */
    fun setContext(context: Context) {
        AppManager.getInstance().setCurrentActivity(context as? android.app.Activity)
    }

    fun hideSoftInput() {
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && isHideSoftInput()) {
            val focused = currentFocus
            if (focused is EditText) {
                val location = IntArray(2)
                focused.getLocationOnScreen(location)
                val inside = ev.rawX >= location[0] && ev.rawX <= location[0] + focused.width &&
                        ev.rawY >= location[1] && ev.rawY <= location[1] + focused.height
                if (!inside) hideSoftInput()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /**
     * Shows the loading dialog over this screen: cancelable by back and by a touch outside as
     * given, with the message under the spinner when there is one.
     */
    @JvmOverloads
    fun showDialog(cancelable: Boolean = true, outsideCancelable: Boolean = true, msg: String? = null) {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this, 0)
        loadingDialog?.show()
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.setCanceledOnTouchOutside(outsideCancelable)
        loadingDialog?.setMessageText(msg ?: "")
    }

    fun dismissDialog() {
        loadingDialog?.dismiss()
    }
}
