/*
 * Wraps Glide so views, activities and contexts can load images in one call, and adds helpers that
 * classify paths by extension or MIME string and convert bitmaps to and from Base64. Most
 * ImageView loaders build their options through requestOption, which sets the error and
 * placeholder images, full disk caching, ARGB_8888 decoding and a SimpleRoundTransform. loadThum
 * first chooses a source through isVideo, isHttpPath and getThum, then loads it. downloadPicture
 * has Glide fetch the URL as a file, derives a name for it and copies it into a directory on
 * external storage.
 */
package com.pelnono.base.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pelnono.base.R
import com.bumptech.glide.Glide
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.hugou.ndk.SimpleRoundTransform
import com.yh.app_core.log.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Plain Glide defaults: no placeholder, error image or transform.
 */
fun ImageView.load(url: Any?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.load(url: Any?, holder: Int) {
    // A null url loads the holder resource itself, so the view still shows the default image.
    Glide.with(this).load(url ?: holder).apply(requestOption(4, true, false, holder, holder)).into(this)
}

fun ImageView.load(url: String?, oldUrl: String?, defaultImg: Int) {
    // oldUrl wins only when it is non-empty and isFileExists accepts it; for example an empty
    // oldUrl loads url.
    Glide.with(this).load(if (TextUtils.isEmpty(oldUrl) || !isFileExists(oldUrl)) url else oldUrl)
        .apply(requestOption(4, true, false, defaultImg, defaultImg)).into(this)
}

/** Loads [url] with [holder] as placeholder and error image, bypassing the disk cache (local files that change under the same name). */
fun ImageView.loadWithOutDisk(url: Any?, holder: Int) {
    // The memory cache is skipped as well, so each call goes back to the source.
    Glide.with(this).load(url ?: holder)
        .apply(requestOption(4, true, false, holder, holder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
        .into(this)
}

fun ImageView.load(url: Any, error: Int, defaultImg: Int) {
    // isFitCenter is false here, so the argument-free SimpleRoundTransform is used and the 4 has
    // no effect.
    Glide.with(context).load(url).apply(requestOption(4, false, false, error, defaultImg)).into(this)
}

fun ImageView.loadCircle(url: Any) {
    Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}

fun ImageView.loadAvatar(url: Any?) {
    // With a null url the default avatar becomes the source, and it is also the placeholder and
    // error image.
    load(url ?: R.drawable.img_default_avatar, R.drawable.img_default_avatar)
}

fun ImageView.loadAvatar(url: Any?, defaultImg: Int) {
    // A null url is passed through unchanged, and load(url, holder) then shows defaultImg.
    load(url, defaultImg)
}

fun ImageView.loadAvatar(context: Context, url: Any?, groupId: Long) {
    // The same groupId always maps to the same default drawable.
    val defaultImg = getDefaultImg(context, groupId)
    load(url ?: defaultImg, defaultImg)
}

@SuppressLint("CheckResult")
fun Activity.loadCircleImgBack(url: String?, errorImg: Int, onResponse: ((Drawable?) -> Unit)?) {
    // The result goes to the callback rather than to a view, and isCircle true adds circle
    // cropping.
    Glide.with(this)
        .load(url)
        .apply(requestOption(3, false, true, errorImg, errorImg))
        .into(object : SimpleTarget<Drawable>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // On failure the callback gets the nullable drawable Glide passes in for the error
                // state.
                onResponse?.invoke(errorDrawable)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onResponse?.invoke(resource)
            }
        })
}

fun ImageView.loadThum(url: String?, defaultImg: Int) {
    // Screen width in dp, for example 1080 px at density 3.0 gives 360, which is used for both
    // width and height.
    val dm = context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density
    val wh = IntArray(2)
    wh[0] = dm.toInt()
    wh[1] = wh[0]
    // Remote .mp4 URLs swap every ".mp4" for "_thum.jpeg" and local videos load unchanged. Any
    // other url goes through getThum, which turns null or empty into "".
    val res = if (url.isVideo()) {
        if (url.isHttpPath()) url!!.replace(".mp4", "_thum.jpeg") else url
    } else {
        url.getThum(wh).toString()
    }
    // Decodes as an RGB_565 bitmap and requests a 20% thumbnail first. The 0 corner value is
    // unused because isFitCenter is false.
    Glide.with(context)
        .asBitmap()
        .format(DecodeFormat.PREFER_RGB_565)
        .dontAnimate()
        .thumbnail(0.2f)
        .load(res)
        .apply(requestOption(0, false, false, defaultImg, defaultImg))
        .into(this)
    Logger.log(res)
}

/**
 * Shared option builder for the loaders in this file. cornerRatio only matters when isFitCenter is
 * true.
 */
fun requestOption(
    cornerRatio: Int,
    isFitCenter: Boolean,
    isCircle: Boolean,
    error: Int,
    holder: Int
): RequestOptions {
    var option = RequestOptions()
        .error(error)
        .placeholder(holder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .format(DecodeFormat.PREFER_ARGB_8888)
        .dontAnimate()
        .skipMemoryCache(false)
    // Rounded corners with the given radius, otherwise the transform's default
    if (isFitCenter) option = option.transform(SimpleRoundTransform(cornerRatio)) else option =
        option.transform(SimpleRoundTransform())
    // When isCircle is set, circle cropping is applied to the options after the rounding
    // transform.
    if (isCircle) option = option.circleCrop()
    return option
}

fun String.base64ToBitmap(): Bitmap? {
    // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns
    // null when the bytes are not an image.
    val bitmapArray = Base64.decode(this, Base64.NO_WRAP)
    return BitmapFactory.decodeByteArray(
        bitmapArray,
        0,
        bitmapArray.size
    )
}

fun Bitmap.bitmapToBase64(): String? {
    var result: String? = null
    var baos: ByteArrayOutputStream? = null
    try {
        baos = ByteArrayOutputStream()
        // Quality 100 JPEG, so any alpha channel is lost.
        compress(Bitmap.CompressFormat.JPEG, 100, baos)
        baos.flush()
        baos.close()
        val bitmapBytes: ByteArray = baos.toByteArray()
        // Single-line encoding, matching the NO_WRAP decode in base64ToBitmap. If an IOException
        // is caught, result stays null.
        result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            baos?.flush()
            baos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}

fun Context.downloadPicture(url: String) {
    // Glide resolves the URL to a file in its own cache, and onResourceReady copies it from there.
    Glide.with(this).asFile().load(url).into(object :
        SimpleTarget<File>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            SnackBarUtils.showSnackBar(getString(R.string.save_fail))
        }

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            var fileName = ""
            val oldPath = Environment.getExternalStorageDirectory().path + File.separator +
                    "HuGou" + File.separator + "Download" + File.separator
            try {
                // Takes the last path segment without its extension, for example ".../a/photo.jpg"
                // gives "photo", before passing it to md5Encode. Any exception falls back to the
                // current time in milliseconds.
                var name = url.substring(url.lastIndexOf(File.separator) + 1, url.length)
                if (name.contains(".")) {
                    name = name.substring(0, name.lastIndexOf("."))
                }
                md5Encode(name)?.let { fileName = it }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                fileName = "" + System.currentTimeMillis()
            }
            // The extension comes from the cached file's path via getImageTypeWithMime, not from
            // the URL.
            fileName = fileName + "." + resource.absolutePath.getImageTypeWithMime()
            createOrExistsDir(oldPath)
            if (copyFile(resource, oldPath, fileName)) {
                SnackBarUtils.showSnackBar3(
                    this@downloadPicture.getString(
                        R.string.download_save_path_format,
                        "$oldPath$fileName"
                    )
                )
            } else {
                SnackBarUtils.showSnackBar3(this@downloadPicture.getString(R.string.save_fail))
            }
        }
    })
}

fun getDefaultImg(context: Context, groupId: Long): Int {
    // For example groupId 25 gives 25 % 20 + 1 = 6, so "color_06", and groupId 9 gives "color_10".
    // getIdentifier returns 0 when no such drawable exists.
    val index = groupId % 20 + 1
    val str1 = if (index < 10) "color_0" else "color_"
    return context.resources.getIdentifier(str1 + index, "drawable", context.applicationInfo.packageName)
}

fun String?.getThum(wh: IntArray): String? {
    var thum = this
    if (TextUtils.isEmpty(thum)) {
        thum = ""
    } else {
        try {
            if (thum!!.indexOf("https") != -1) {
                val index = thum.lastIndexOf('.')
                if (index > 0) {
                    if (".gif" == thum.substring(index)) {
                        return thum
                    }
                    if (!thum.contains("?width=")) {
                        thum = thum + "?width=" + wh[0] + "&height=" + wh[1]
                    }
                }
            }
        } catch (e: Exception) {
            // keep the path unchanged
        }
    }
    return thum
}

/**
 * The prefix check also accepts "https".
 */
fun String?.isHttpPath(): Boolean = !TextUtils.isEmpty(this) && this!!.startsWith("http")

/**
 * Decodes only the bounds. outWidth stays -1 when the file cannot be decoded as an image.
 */
fun String.isImageFileNoGif(): Boolean {
    if (isImageGif()) {
        return false
    }
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this, options)
    return options.outWidth != -1
}

fun String?.isImageGif(): Boolean {
    try {
        if (!TextUtils.isEmpty(this)) {
            // Matches only all-lowercase or all-uppercase extensions, so ".Gif" is false.
            return this!!.endsWith(".gif") || this.endsWith(".GIF")
        }
    } catch (e: Exception) {
        Logger.log(e.message)
    }
    return false
}

/**
 * Exact, case-sensitive match. Some types are listed in both cases, while "image/bmp" is listed
 * only in lowercase.
 */
fun String.isImageType(): Boolean = when (this) {
    "image/JPEG",
    "image/WEBP",
    "image/jpeg",
    "image/webp",
    "image/GIF",
    "image/PNG",
    "image/bmp",
    "image/gif",
    "image/png",
    "image/x-ms-bmp" -> true
    else -> false
}

fun String?.isVideo(): Boolean {
    try {
        if (!TextUtils.isEmpty(this)) {
            // Case-sensitive, so ".MP4" is not treated as video.
            return this!!.endsWith(".mp4")
        }
    } catch (e: Exception) {
        Logger.log(e.message)
    }
    return false
}

/**
 * Exact, case-sensitive match against the listed MIME strings.
 */
fun String.isVideoType(): Boolean = when (this) {
    "video/3gpp",
    "video/mpeg",
    "video/webm",
    "video/x-msvideo",
    "video/quicktime",
    "video/3gpp2",
    "video/mp2ts",
    "video/3gp",
    "video/avi",
    "video/mp4",
    "video/x-matroska" -> true
    else -> false
}
