package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.view.EmptyView
import com.yh.app_core.log.Logger
import java.io.File

/** A colour of the theme, by its index in R.styleable.app_color_attrs. */
fun Context.getAttrColor(index: Int): Int {
    val array = obtainStyledAttributes(R.styleable.app_color_attrs)
    val color = array.getColor(index, Color.BLACK)
    array.recycle()
    return color
}

@JvmName("attrColorOf")
fun getAttrColor(context: Context, index: Int): Int = context.getAttrColor(index)

/** Background of a list item: shaded while it is checked, the card colour otherwise. */
fun Context.getItemCheckBgColor(isChecked: Boolean): Int =
    ContextCompat.getColor(this, if (isChecked) R.color.color_bg_232328_10 else R.color.color_card_bg)

@JvmName("itemCheckBgColorOf")
fun getItemCheckBgColor(context: Context, isChecked: Boolean): Int = context.getItemCheckBgColor(isChecked)

/** A text size of the theme in px, by its index in R.styleable.HugouTextSize. */
fun Context.getAttrDimension(index: Int): Float {
    val array = obtainStyledAttributes(R.styleable.HugouTextSize)
    val size = array.getDimension(index, 14 * resources.displayMetrics.scaledDensity)
    array.recycle()
    return size
}

@JvmName("attrDimensionOf")
fun getAttrDimension(context: Context, index: Int): Float = context.getAttrDimension(index)

fun dp2px(dp: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), App.getInstance().resources.displayMetrics).toInt()

@JvmName("dp2pxOf")
fun Number.dp2px(): Int = dp2px(this)

/** The other way round: pixels as density-independent pixels. */
fun px2dp(px: Number): Int = (px.toFloat() / App.getInstance().resources.displayMetrics.density).toInt()

@JvmName("dp2pxIn")
fun Context.dp2px(dp: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun getScreenWidthPx(context: Context = App.getInstance()): Int = context.resources.displayMetrics.widthPixels

fun getScreenHeightPy(context: Context = App.getInstance()): Int = context.resources.displayMetrics.heightPixels

@JvmName("inflaterFrom")
fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

@JvmName("inflaterOf")
fun Context.getInflater(): LayoutInflater = LayoutInflater.from(this)

val Context.inflater: LayoutInflater
    @JvmName("contextInflater") get() = LayoutInflater.from(this)

fun packageVersionName(): String {
    val app = App.getInstance()
    return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
}

fun isAppInstalled(packageName: String): Boolean = try {
    App.getInstance().packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun getStringTag(any: Any): String = any.javaClass.simpleName

@JvmName("stringTagOf")
fun Any.getStringTag(): String = getStringTag(this)

fun printSUGlMsg(msg: Any?) = Logger.logWithTag("sgl", msg)

@JvmName("printSUGlMsgOf")
fun Any?.printSUGlMsg() = printSUGlMsg(this)

fun printWoodyMsg(msg: Any?) = Logger.logWithTag("woody", msg)

/** Shows "no data" when the list is empty and hides the view otherwise. */
infix fun EmptyView.setEmptyView(isEmpty: Boolean) {
    setState(if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
}

@JvmName("setEmptyViewOf")
fun setEmptyView(emptyView: EmptyView?, isEmpty: Boolean) {
    emptyView?.setEmptyView(isEmpty)
}

/** Runs [granted] once every permission is held; otherwise asks for the missing ones. */
fun checkPermission(activity: Activity, granted: () -> Unit, permissions: Array<String>) =
    activity.checkPermission(granted, {}, permissions)

@JvmName("checkPermissionOf")
fun Activity.checkPermission(granted: () -> Unit, permissions: Array<String> = arrayOf()) =
    checkPermission(this, granted, permissions)

@JvmName("checkPermissionsOf")
fun checkPermission(activity: Activity, granted: () -> Unit, vararg permissions: String) =
    checkPermission(activity, granted, arrayOf(*permissions))

@JvmName("checkPermissionsOfActivity")
fun Activity.checkPermission(granted: () -> Unit, vararg permissions: String) =
    checkPermission(this, granted, arrayOf(*permissions))

/** Runs [granted] when all [permissions] are held; else asks for them and runs [denied]. */
fun Activity.checkPermission(granted: () -> Unit, denied: () -> Unit, permissions: Array<String>) {
    val missing = permissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) granted() else {
        ActivityCompat.requestPermissions(this, missing.toTypedArray(), 0)
        denied()
    }
}

/** Runs [granted] once the location permissions are held; otherwise asks for them and runs [denied]. */
fun Activity.checkLocation(granted: () -> Unit, denied: () -> Unit = {}) =
    checkPermission(granted, denied, com.pelnono.base.util.PermissionGroups.locationPermissions)

/** True, with a message, when [url] is no web address and so cannot be opened. */
fun checkUrl(context: Context, url: String): Boolean {
    val bad = !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"))
    if (bad) Toast.makeText(context, R.string.error_net_hint, Toast.LENGTH_SHORT).show()
    return bad
}

/** Creates the folder (and its parents) unless it is there. */
fun createOrExists(path: String?): Boolean {
    if (path.isNullOrEmpty()) return false
    val file = File(path)
    return if (file.exists()) file.isDirectory else file.mkdirs()
}

/** A black-on-white QR code of [text], with [logo] drawn in its middle when given. */
fun createQrImage(context: Context?, text: String, width: Int, height: Int, logo: Bitmap?): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
    val pixels = IntArray(width * height) { if (matrix.get(it % width, it / width)) Color.BLACK else Color.WHITE }
    val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
    if (logo != null) {
        Canvas(bitmap).drawBitmap(Bitmap.createScaledBitmap(logo, width / 5, height / 5, true), width * 2f / 5, height * 2f / 5, null)
    }
    return bitmap
}

fun createQrImage(text: String, width: Int, height: Int, logo: Bitmap?): Bitmap = createQrImage(null, text, width, height, logo)

/** A JSON array read as a list of [clazz]. */
fun <T> fromJsonToList(json: String?, clazz: Class<T>): ArrayList<T> {
    val list = ArrayList<T>()
    if (json.isNullOrEmpty()) return list
    JsonParser.parseString(json).asJsonArray.forEach { list.add(App.getInstance().gson.fromJson(it, clazz)) }
    return list
}

@JvmName("fromJsonToListOf")
fun <T> String?.fromJsonToList(clazz: Class<T>): ArrayList<T> = fromJsonToList(this, clazz)

fun visible(vararg views: android.view.View) = views.forEach { it.visible() }

fun gone(vararg views: android.view.View) = views.forEach { it.gone() }

fun Context.inflateLayout(layoutId: Int, root: android.view.ViewGroup? = null, attachToRoot: Boolean = root != null): android.view.View =
    LayoutInflater.from(this).inflate(layoutId, root, attachToRoot)

@JvmName("isAppInstalledOf")
fun Context.isAppInstalled(packageName: String): Boolean = com.pelnono.base.extensions.isAppInstalled(packageName)

fun <VH : androidx.recyclerview.widget.RecyclerView.ViewHolder, A : androidx.recyclerview.widget.RecyclerView.Adapter<VH>> init(
    recyclerView: androidx.recyclerview.widget.RecyclerView,
    adapter: A,
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager
) = recyclerView.init(adapter, layoutManager)

fun <VH : androidx.recyclerview.widget.RecyclerView.ViewHolder, A : androidx.recyclerview.widget.RecyclerView.Adapter<VH>> init(
    recyclerView: androidx.recyclerview.widget.RecyclerView,
    adapter: A
) = recyclerView.init(adapter)

/** A grid of [column] columns. */
fun <VH : androidx.recyclerview.widget.RecyclerView.ViewHolder, A : androidx.recyclerview.widget.RecyclerView.Adapter<VH>> init(
    recyclerView: androidx.recyclerview.widget.RecyclerView,
    adapter: A,
    column: Int
) = recyclerView.init(adapter, column)

/**
 * Applies a list-load state: 0 more pages may follow, 5 no more data, 6 the first page has
 * arrived (refresh done), 7 a later page has arrived (load-more done).
 */
fun com.scwang.smartrefresh.layout.SmartRefreshLayout.setRefreshModel(model: Int) {
    when (model) {
        0 -> setNoMoreData(false)
        5 -> finishLoadMoreWithNoMoreData()
        6 -> finishRefresh()
        7 -> finishLoadMore()
    }
}

/** Pull-down refresh and pull-up loading both on. */
fun com.scwang.smartrefresh.layout.SmartRefreshLayout.setHeadAndFooterStyle(context: Context) {
    setEnableRefresh(true)
    setEnableLoadMore(true)
}

fun setViews(listener: SingleClickListener, vararg views: android.view.View) = listener.setViews(*views)

/** The android.resource URI of one of the app's resources, for image loaders that take a URI string. */
fun resourceIdToUriString(resId: Int): String = "android.resource://${App.instance.packageName}/$resId"
