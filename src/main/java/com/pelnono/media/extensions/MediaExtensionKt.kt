/*
 * Extension helpers for the media module: byte-size formatting, finding or selecting the URL span
 * under the editor cursor, looking up an image file in Glide's on-disk cache, resolving relative
 * media paths, compressing an image through Luban, and building a coloured reply line. The two
 * cursor helpers share getUrlSpans and the same half-open range test, and the other functions keep
 * no state.
 */
package com.pelnono.media.extensions

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.DiskCache
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreUrlSpan
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.hilt.MyAppGlideModule
import com.pelnono.media.R
import com.pelnono.thirdlib.lubancompress.Luban
import com.pelnono.thirdlib.lubancompress.OnCompressListener
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.pelnono.media.MediaPaths
import com.pelnono.media.cachekey.DataCacheKey
import java.io.File

/**
 * 文件大小格式化
 */
fun Long.formatFileSize(): String {
    // Negative input yields a message string, not a size; below 1 GiB the result is in MB,
    // otherwise in GB, with 0.0005 added before two-decimal formatting, so 1572864 bytes gives
    // 1.5005 and prints "1.50MB".
    return when {
        this < 0 -> "shouldn't be less than zero!"
        this < (1024 * 1024 * 1024) -> {
            "%.2fMB".format(this / (1024.0 * 1024) + 0.0005)
        }
        else -> {
            "%.2fGB".format(this / (1024.0 * 1024 * 1024) + 0.0005)
        }
    }
}


/**
 * UrlSpan在光标处获取首个...
 */
fun AREditText.findUrlSpanAtCursor(): AreUrlSpan? {
    val urlSpans = getUrlSpans()
    urlSpans?.forEach {
        val start: Int = editableText.getSpanStart(it) //获取start
        val end: Int = editableText.getSpanEnd(it) //获取end
        val index: Int = selectionStart //获取当前光标位置
        // The range is half-open: for a span covering 3 to 8, a cursor at 3 matches but a cursor
        // at 8 does not; the first match in array order is returned.
        if (start <= index && index < end) {
            //光标在start ~ end 区间内
            return it
        }
    }
    return null
}


/**
 * 选择光标处的UrlSpan...
 */
fun AREditText.selectUrlSpanAtCursor() {
    val urlSpans = getUrlSpans()
    urlSpans?.forEach {
        val start: Int = editableText.getSpanStart(it) //获取start
        val end: Int = editableText.getSpanEnd(it) //获取end
        val index: Int = selectionStart //获取当前光标位置
        // The loop keeps going after a match, so when several spans contain the cursor the
        // selection ends on the last one.
        if (start <= index && index < end) {
            //光标在start ~ end 区间内
            setSelection(start, end)
        }
    }
}

private fun AREditText.getUrlSpans(): Array<AreUrlSpan>? {
    val text = this.text
    // Spans are read from a copy of the text, queried across the editor's full length; callers
    // treat a null result as no spans.
    val spannable: Editable = Editable.Factory.getInstance().newEditable(text)
    val spannableString = SpannableStringBuilder(spannable)
    return spannableString.getSpans(0, editableText.length, AreUrlSpan::class.java);
}

fun DataCacheKey.getCachedImageFile(context: Context): File? {
    var diskLruCache: DiskLruCache? = null
    try {
        val diskLruCacheDirectory =
            File(context.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)
        // Opens the directory Glide uses by default under the app cache, with version 1 and one
        // value per entry, capped at the app module's disk cache size.
        diskLruCache = DiskLruCache.open(
            diskLruCacheDirectory,
            1,
            1,
            MyAppGlideModule.DISK_CACHE_SIZE.toLong()
        )
        // 获取键值
        val generator = SafeKeyGenerator()
        // The key is hashed with Glide's SafeKeyGenerator, so an entry is found only if this key
        // equals the one the image was stored under.
        val keyStr = generator.getSafeKey(this)
        val value = diskLruCache?.get(keyStr)
        if (value != null) {
            return value.getFile(0)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            // Runs on the success path as well, so the cache is closed before the found file is
            // handed back.
            diskLruCache?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}


/**
 * 非网络路径且本地文件不存在时拼接根路径
 */
fun String.resolveLocalPath(): String {
    // A path that is neither HTTP nor an existing file is taken as relative to the media
    // directory, so "a.jpg" becomes MediaPaths.mediaDir + "a.jpg"; no separator is inserted.
    return if (!this.isHttpPath() && !File(this).exists()) {
        MediaPaths.mediaDir + this
    } else {
        this
    }
}

/**
 * 压缩
 */
fun File.compressImage(
    context: Context,
    size: Int = 100,
    onError: (String?) -> Unit,
    onSuccess: (File) -> Unit,
) {
    // size goes to Luban's ignoreBy as its threshold, and nothing runs until launch() is called.
    Luban.with(context).load(this).ignoreBy(size).setCompressListener(object : OnCompressListener<File> {
        override fun onSuccess(fileList: MutableList<File>?) {
            printSUGlMsg("onsuccess-----")
            if (fileList != null && fileList.isNotEmpty()) {
                onSuccess.invoke(fileList[0])
            } else {
                // With a null or empty result list the uncompressed source file is passed on, so
                // onSuccess always receives a file.
                onSuccess.invoke(this@compressImage)
            }
        }

        override fun onError(e: Throwable?) {
            e?.message?.let {
                printSUGlMsg(it)
            }
            onError.invoke(e?.message)
        }

        override fun onStart() {

        }
    }).launch()
}

fun AppCompatTextView.setReplyContent(replyName: String?, beReplyName: String?, content: String?) {
    //回复人
    val replayNameSpannable: Spannable =
        SpannableString(if (TextUtils.isEmpty(replyName)) "" else replyName)
    replayNameSpannable.setSpan(
        ForegroundColorSpan(getAttrColor(context, R.styleable.app_color_attrs_subTextColor)),
        0,
        replayNameSpannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Assigning text first replaces earlier content, so repeated calls don't accumulate; later
    // parts are appended in order, e.g. "A 回复 B :  hi".
    text = replayNameSpannable
    //被回复人
    if (!TextUtils.isEmpty(beReplyName)) {
        val replyTextSpannable: Spannable = SpannableString(" 回复 ")
        replyTextSpannable.setSpan(
            ForegroundColorSpan(getAttrColor(context, R.styleable.app_color_attrs_titleTextColor)),
            0,
            replyTextSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(replyTextSpannable)
        val beReplayNameSpannable: Spannable = SpannableString(beReplyName)
        beReplayNameSpannable.setSpan(
            ForegroundColorSpan(getAttrColor(context, R.styleable.app_color_attrs_subTextColor)),
            0,
            beReplayNameSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(beReplayNameSpannable)
    }
    //拼接冒号
    val colonContrastSpannable: Spannable = SpannableString(" :  ")
    colonContrastSpannable.setSpan(
        ForegroundColorSpan(getAttrColor(context, R.styleable.app_color_attrs_subTextColor)),
        0,
        colonContrastSpannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    append(colonContrastSpannable)
    //显示内容
    if (!TextUtils.isEmpty(content)) {
        append(content)
    }
}
