/*
 * Reads screen, status bar, action bar and navigation bar sizes, and converts between dp and px
 * for Android contexts and activities. Most getters read either the context's resource
 * DisplayMetrics or a fresh DisplayMetrics filled from the default display, and return 0 when a
 * system dimension or display is not found. getResultHeight runs several device checks in a fixed
 * order (notched screen, then two RomUtils ROM checks, then a generic navigation bar check), and
 * the first non-zero height wins. toggleFullScreen keeps the shared isFullScreen flag in step with
 * the window it last toggled.
 */
package com.pelnono.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Display
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager

import com.pelnono.base.extensions.getStringTag

import com.yh.app_core.log.Logger
import com.blankj.utilcode.util.RomUtils

object ScreenUtils {

    /**
     * 判断是否全屏
     */
    var isFullScreen = false
        /**
         * Only toggleFullScreen writes it, so it reflects the last toggled window rather than
         * whichever window is current.
         */
        private set

    /**
     * Resource entry name compared against the decor view's children in isNavigationBarExist.
     */
    private const val NAVIGATION = "navigationBarBackground"

    private val dm: DisplayMetrics? = null


    /**
     * 获取屏幕的宽度
     *
     * @param context context
     * @return 屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        // Reads the context's resource metrics, so the value follows that context's configuration;
        // getRealWidth reads the physical display instead.
        return getDisplayMetrics(context).widthPixels
    }

    /**
     * 获取屏幕的高度
     *
     * @param context context
     * @return 屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics(context).heightPixels
    }

    /**
     * 获取屏幕真实高度
     */
    fun getRealHeight(context: Context): Int {
        // Returns 0 when no display can be obtained; getRealMetrics reports the full display size,
        // including areas used by system bars.
        val display = getDisplay(context) ?: return 0
        val displayMetrics = DisplayMetrics()
        display.getRealMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * 获取屏幕真实宽度
     */
    fun getRealWidth(context: Context): Int {
        val display = getDisplay(context) ?: return 0
        val displayMetrics = DisplayMetrics()
        display.getRealMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(mContext: Context): Int {
        var height = 0
        // Looks up the framework dimen by name at runtime; getIdentifier returns 0 when the
        // platform has no such resource, and then the height stays 0.
        val resourceId = mContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            height = mContext.resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    /**
     * 获取ActionBar高度
     */
    fun getActionBarHeight(mContext: Context): Int {
        val tv = TypedValue()
        // Passing true resolves references, so tv.data holds a complex dimension that is converted
        // with the resource metrics; a theme without actionBarSize gives 0.
        return if (mContext.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, mContext.resources.displayMetrics)
        } else 0
    }

    /**
     * 获取NavigationBar的高度
     */
    fun getNavigationBarHeight(mContext: Context): Int {
        val res = mContext.resources
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // This is the configured bar size, returned even when no bar is on screen;
        // getCurrentNavigationBarHeight adds the visibility check.
        return if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * 检测手势导航是否开启
     */
    fun navigationGestureEnabled(context: Context): Boolean {
        // The setting key depends on the brand chosen in getDeviceInfo; a missing setting reads as
        // the default 0, meaning gesture navigation off.
        val `val` = Settings.Global.getInt(context.contentResolver, getDeviceInfo(), 0)
        return `val` != 0
    }

    /**
     * 厂商适配处理
     */
    fun getDeviceInfo(): String {
        // Build.BRAND is matched case-insensitively; an empty or unrecognised brand falls back to
        // navigationbar_is_min.
        val brand = Build.BRAND
        return if (TextUtils.isEmpty(brand)) "navigationbar_is_min" else if (brand.equals("HUAWEI", ignoreCase = true)) "navigationbar_is_min" else if (brand.equals("XIAOMI", ignoreCase = true)) "force_fsg_nav_bar" else if (brand.equals("VIVO", ignoreCase = true) || brand.equals("OPPO", ignoreCase = true)) "navigation_gesture_on" else "navigationbar_is_min"
    }

    /**
     * 手势导航开启时返回0，否则返回当前导航栏高度
     */
    fun getNavigationBarHeightIfRoom(context: Context): Int {
        // The context must be an Activity whenever gesture navigation is off, because the cast
        // runs only on that branch.
        return if (navigationGestureEnabled(context)) 0 else getCurrentNavigationBarHeight(context as Activity)
    }

    /**
     * 获取当前导航栏高度
     */
    fun getCurrentNavigationBarHeight(activity: Activity): Int {
        return if (isNavigationBarShown(activity)) getNavigationBarHeight(activity) else 0
    }

    /**
     * 判断NavigationBar是否可见
     */
    fun isNavigationBarShown(activity: Activity): Boolean {
        // A missing navigation bar background view counts as not shown, and so do INVISIBLE and
        // GONE; only VISIBLE yields true.
        val view = activity.findViewById<View>(android.R.id.navigationBarBackground) ?: return false
        val visibility = view.visibility
        return visibility != View.INVISIBLE && visibility != View.GONE
    }


    private fun getDensity(context: Context): Float {
        return getDisplayMetrics(context).density
    }

    private fun getDpi(context: Context): Int {
        return getDisplayMetrics(context).densityDpi
    }


    /**
     * 打印屏幕相关信息
     */
    fun printScreenInfo(context: Context) {
        Log.d("ScreenUtils", getScreenInfo(context))
    }

    /**
     * Puts the scaled (resource) sizes and the real display sizes side by side so they can be
     * compared in a single log entry.
     */
    private fun getScreenInfo(context: Context): String {
        val sb = StringBuilder()
        sb.append("\n--------ScreenInfo--------")
        sb.append("\n").append("Screen Width : ").append(getScreenWidth(context)).append("px")
        sb.append("\n").append("Screen RealWidth :").append(getRealWidth(context)).append("px")
        sb.append("\n").append("Screen Height: ").append(getScreenHeight(context)).append("px")
        sb.append("\n").append("Screen RealHeight: ").append(getRealHeight(context)).append("px")
        sb.append("\n").append("Screen StatusBar Height: ").append(getStatusBarHeight(context)).append("px")
        sb.append("\n").append("Screen ActionBar Height: ").append(getActionBarHeight(context)).append("px")
        sb.append("\n").append("Screen NavigationBar Height: ").append(getNavigationBarHeight(context)).append("px")
        sb.append("\n").append("Screen Dpi: ").append(getDpi(context))
        sb.append("\n").append("Screen Density: ").append(getDensity(context))
        sb.append("\n--------------------------")
        return sb.toString()
    }

    /**
     * get windowManager defaultDisplay
     */
    private fun getDisplay(context: Context): Display? {
        val manager: WindowManager?
        manager = if (context is Activity) {
            context.windowManager
        } else {
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return manager?.defaultDisplay
    }

    /**
     * DensityDpi
     * @param context context
     * @return int
     */
    fun densityDpi(context: Context) : Int {
        // Unlike getDpi, goes through displayMetrics(), which queries the default display and logs
        // on every call.
        val displayMetrics = displayMetrics(context)
        return displayMetrics.densityDpi
    }

    /**
     * 对应比例（density）
     * @param context context
     * @return float
     */
    fun density(context: Context) : Float {
        val displayMetrics = displayMetrics(context)
        return displayMetrics.density
    }


    /**
     * heightPixels
     * 获取屏幕高
     * @param context context
     * @return 屏幕高
     */
    fun heightPixels(context: Context) : Int {
        return displayMetrics(context).heightPixels
    }

    /**
     * widthPixels 获取屏幕宽
     * @param context context
     * @return 屏幕宽
     */
    fun widthPixels(context: Context) : Int {
        return displayMetrics(context).widthPixels
    }

    //------------------统一对外方法-------------------
    /**
     * dp2px
     *
     * @param context   context
     * @param dipValue dp值
     * @return px值
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest value for positive inputs: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * dp2px
     *
     * @param context   context
     * @param dipValue dp值
     * @return px值
     */
    fun dip2px(context: Context, dipValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Same rounding as the Float overload; the Int is promoted to Float when it is multiplied
        // by scale.
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * px2dip
     *
     * @param context context
     * @param pxValue px值
     * @return dp值
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Inverse conversion with the same rounding: 100 px at density 2.75 is about 36.36, and
        // adding 0.5 then truncating gives 36 dp.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * displayMetrics
     *
     * @param context context
     * @return DisplayMetrics
     */
    fun displayMetrics(context: Context): DisplayMetrics {
        if (dm != null) {
            return dm
        }
        // Fills a new DisplayMetrics from the default display and logs its size and density before
        // returning it.
        val displaymetrics = DisplayMetrics()
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getMetrics(displaymetrics)
        Logger.log(getStringTag(this), "screen width=" + displaymetrics.widthPixels + "px, screen height=" + displaymetrics.heightPixels + "px, "
                + "densityDpi=" + displaymetrics.densityDpi + ", density=" + displaymetrics.density)
        return displaymetrics
    }

    /**
     * getMetrics
     *
     * @param context context
     * @return DisplayMetrics
     */
    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        return context.resources.displayMetrics
    }

    /**
     * 保持常亮
     * @param activity
     */
    fun keepBright(activity: Activity) {
        // Setting the flag with an equal mask turns it on without touching other window flags;
        // nothing in this object clears it again.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 全屏  取消全屏
     * @param activity
     */
    fun toggleFullScreen(activity: Activity) {
        val mWindow = activity.window
        // This window's own flag decides the toggle, and isFullScreen is updated along with it.
        if ((mWindow.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            isFullScreen = false
        } else {
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            isFullScreen = true
        }
    }

    /**
     * 判断是否存在NavigationBar
     *
     * @param activity activity
     * @return 存在/不存在
     */
    fun isNavigationBarExist(activity: Activity): Boolean {
        // Scans only the direct children of the decor view for one whose resource entry name is
        // navigationBarBackground; views without an id are skipped because getResourceEntryName
        // needs a valid id.
        val vp = activity.window.decorView as ViewGroup?
        if (vp != null) {
            for (i in 0 until vp.childCount) {
                vp.getChildAt(i).context.packageName
                if (vp.getChildAt(i).id != View.NO_ID && NAVIGATION == activity.resources.getResourceEntryName(vp.getChildAt(i).id)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断屏幕是否显示NavigationBar
     *
     * @param activity activity
     * @return 显示/不显示
     */
    fun isNavigationBarShow(activity: Activity): Boolean {
        // On API 17 and later a bar counts as shown when the real display height differs from the
        // usable height; only y is compared, so a bar that takes width instead of height is not
        // detected.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            val realSize = Point()
            display.getSize(size)
            display.getRealSize(realSize)
            realSize.y != size.y
        } else {
            // Before API 17, the absence of both a permanent menu key and a hardware back key is
            // taken to mean on-screen keys.
            val menu = ViewConfiguration.get(activity).hasPermanentMenuKey()
            val back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
            !menu && !back
        }
    }
    /**
     * 获取应用运行的最大高度
     *
     * @return max available height in pixels
     */
    fun getResultHeight(context: Activity): Int {
        // Logs screen info first. If every device check returns 0, the result is the real height
        // minus the status bar, e.g. 2340 - 80 = 2260.
        printScreenInfo(context)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        val display = wm.defaultDisplay
        // If display is null, point stays at 0,0 and the later subtractions can give a negative,
        // non-zero height that is returned as the result.
        display?.getRealSize(point)
        // 异形屏
        var notchHeight = getNotchHeight(context, point)
        if (notchHeight != 0) {
            return notchHeight
        }
        Logger.log(getStringTag(this), "：：：：非异形屏")
        // 华为处理
        var huaWeiHeight = getHuaWeiHeight(context, point)
        if (huaWeiHeight != 0) {
            return huaWeiHeight
        }
        // 三星
        var samsungHeight = getSamsungHeight(context, point)
        if (samsungHeight != 0) {
            return samsungHeight
        }
        // 其它
        var otherHeight = getOtherHeight(context, point)
        if (otherHeight != 0) {
            return otherHeight
        }
        Logger.log(getStringTag(this), "：：：：其他，没有显示虚拟键")
        return point.y - getStatusBarHeight(context)
    }

    /**
     * 虚拟键的高度
     */
    fun getVirtualBarHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = DisplayMetrics()
        var virtualBarHeight = 0
        try {
            // 通过反射获取真实尺寸
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, point)
            virtualBarHeight = point.heightPixels - display.height
        } catch (e: Exception) {
            Logger.log(getStringTag(this), e.message)
        }
        return virtualBarHeight
    }

    /**
     * 是否为刘海屏 异形屏
     */
    private fun getNotchHeight(context: Activity, point: Point): Int {
        // NotchScreenTool.isNotch chooses this branch; when a navigation bar view exists, its
        // configured height is subtracted as well, e.g. 2340 - 80 - 130 = 2130.
        if (NotchScreenTool.isNotch(context)) {
            Logger.log(getStringTag(this), "：：：：异形屏")
            return if (isNavigationBarExist(context)) {
                point.y - getStatusBarHeight(context) - getNavigationBarHeight(context)
            } else {
                point.y - getStatusBarHeight(context)
            }
        }
        return 0
    }

    /**
     * 华为设备
     */
    private fun getHuaWeiHeight(context: Activity, point: Point): Int {
        if (RomUtils.isHuawei()) {
            // Uses the size-comparison check isNavigationBarShow and subtracts the measured
            // difference from getVirtualBarHeight rather than the configured dimen.
            return if (isNavigationBarShow(context)) {
                // 有虚拟按键
                Logger.log(getStringTag(this), "：：：：华为，有显示虚拟键")
                point.y - getStatusBarHeight(context) - getVirtualBarHeight(context)
            } else {
                // 没有虚拟按键
                Logger.log(getStringTag(this), "：：：：华为，没有显示虚拟键")
                point.y - getStatusBarHeight(context)
            }
        }
        return 0
    }

    /**
     * 三星设备
     */
    private fun getSamsungHeight(context: Activity, point: Point): Int {
        if (RomUtils.isSamsung()) {
            val wssw = getScreenWidth(context)
            if (isNavigationBarExist(context)) {
                Logger.log(getStringTag(this), "：：：：三星，有显示虚拟键")
                // Screens wider than 840 px in resource metrics return the resource screen height
                // directly instead of subtracting bars.
                return if (wssw > 840) {
                    getScreenHeight(context)
                } else {
                    point.y - getStatusBarHeight(context) - getVirtualBarHeight(context)
                }
            } else {//没有虚拟键
                Logger.log(getStringTag(this), "：：：：三星，没有显示虚拟键")
                return point.y - getStatusBarHeight(context)
            }
        }
        return 0
    }

    /**
     * 其他设备
     */
    private fun getOtherHeight(context: Activity, point: Point): Int {
        // Reached for any device not matched earlier; with no navigation bar view it returns 0, so
        // getResultHeight falls through to its final subtraction. RomUtils.isVivo selects
        // subtraction, and other devices use the resource screen height.
        if (isNavigationBarExist(context)) {
            Logger.log(getStringTag(this), "：：：：其他，没有显示虚拟键")
            // 有虚拟键，vivo单独处理
            return if (RomUtils.isVivo()) {
                point.y - getStatusBarHeight(context) - getNavigationBarHeight(context)
            } else {
                getScreenHeight(context)
            }
        }
        return 0
    }
}
