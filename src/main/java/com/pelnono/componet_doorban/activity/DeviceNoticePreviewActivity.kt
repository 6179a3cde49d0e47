/*
 * Shows one image full-screen for preview. The URL passed by startActivity under "img_url" is read
 * in getIntentData, becoming an empty string when it is absent. In initView it goes through
 * resolveLocalPath and is displayed in a zoomable image view that decodes animated GIFs.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityDeviceNoticePreviewBinding
import com.pelnono.media.extensions.resolveLocalPath
import me.panpf.sketch.request.DisplayOptions

/**
 * 图片预览
 */
class DeviceNoticePreviewActivity : BaseBindActivity<ActivityDeviceNoticePreviewBinding>() {

    companion object{
        fun startActivity(context: Context, imageUrl: String?) {
            val intent = Intent(context, DeviceNoticePreviewActivity::class.java)
            intent.putExtra("img_url", imageUrl)
            context.startActivity(intent)
        }
    }

    private lateinit var mImageUrl: String

    override fun getIntentData() {
        super.getIntentData()
        mImageUrl=intent.getStringExtra("img_url").orEmpty()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_notice_preview
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.picture_preview)
        b.previewImage.apply {
            setOptions(DisplayOptions().apply {
                // ARGB_8888 decodes with full colour and alpha at four bytes per pixel.
                setBitmapConfig(Bitmap.Config.ARGB_8888)
                setDecodeGifImage(true)
            })
            // The display options are set before displayImage so that this load uses them.
            displayImage(mImageUrl.resolveLocalPath())
            setZoomEnabled(true)
        }
    }
}
