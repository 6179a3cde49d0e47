/*
 * Wraps an inflated watermark layout whose TextView is exposed through textV, and saves what the
 * view currently draws as a PNG file.
 */
package com.pelnono.basemoments.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.AppConfig
import com.pelnono.basemoments.R
import com.yh.app_core.log.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class WaterMark : RelativeLayout {

    var textV: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val rootView = inflate(context, R.layout.view_watermark, null)
        addView(rootView)
        // getBitmap reads the drawing cache, which needs this enabled.
        isDrawingCacheEnabled = true
        textV = rootView.findViewById(R.id.wm_text)
    }

    /**
     * Writes logo.png into AppConfig.getFileDir(), replacing any earlier file. If the cache gives
     * no bitmap (for example before the view has a size), nothing is written.
     */
    fun getBitmap() {
        //获取图片
        buildDrawingCache()
        val bitmap = drawingCache
        val fileFolder = File(AppConfig.getFileDir())
        if (!fileFolder.exists()) fileFolder.mkdirs()
        val f = File(fileFolder, "logo.png")
        if (bitmap != null) {
            try {
                if (!f.exists()) f.createNewFile()
                val fos2 = BufferedOutputStream(FileOutputStream(f))
                // PNG is lossless, so the quality value 90 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos2)
                fos2.flush()
                fos2.close()
            } catch (e: IOException) {
                Logger.log(e.message)
            } finally {
                // The bitmap is recycled after each save, so each call rebuilds the cache.
                bitmap.recycle()
                //释放资源
                destroyDrawingCache()
            }
        }
    }
}
