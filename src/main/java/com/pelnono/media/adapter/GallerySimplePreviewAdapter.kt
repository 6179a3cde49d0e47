/*
 * Backs a ViewPager of image-only pages for a list of paths under MediaPaths.mediaDir; each page
 * holds a pair of zoomable SampleImageViews and a Lottie loading spinner. instantiateItem inflates
 * the page, and initSampleImages decides where the bitmap comes from. It uses the path itself when
 * the path passes isExit, then a disk-cache file keyed by the path, and finally a Glide request
 * watched by GalleryImageLoadListener. Views are kept in imageViews under the full path so
 * destroyItem can pause and release them when the page leaves. data, activity and
 * longClickListener are lateinit and must all be set before the first page is built.
 */
package com.pelnono.media.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isExit
import com.bumptech.glide.Glide
import com.pelnono.media.R
import com.pelnono.media.MediaPaths
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.media.cachekey.DataCacheKey
import com.pelnono.media.cachekey.UserCacheKey
import com.yh.app_core.log.Logger
import com.bumptech.glide.signature.EmptySignature
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.widget.SampleImageView

/**
 * data holds paths relative to the media dir; each is prefixed with
 * MediaPaths.mediaDir, e.g. "a.jpg" becomes the media dir plus "a.jpg".
 */
class GallerySimplePreviewAdapter : PagerAdapter() {

    lateinit var data: ArrayList<String>
    lateinit var activity: ComponentActivity
    /**
     * Created by the first page and then shared by every image view afterwards.
     */
    private var options: DisplayOptions? = null
    /**
     * Thumb and source paths are the same string here, so each key ends up holding
     * imageViewOrigin; imageView is put first and then replaced.
     */
    private val imageViews = HashMap<String, SampleImageView>()
    var topContainer: ViewGroup? = null
    /**
     * initSampleImages reads this unconditionally, so building a page before assigning it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var longClickListener: View.OnLongClickListener

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            // The view is removed first so the page leaves the container even when the index
            // lookup below throws.
            container.removeView(obj as View)
            // This is the same key initSampleImages stored the views under. Pages that share one
            // path also share one entry.
            val key = MediaPaths.mediaDir + data[position]
            if (imageViews[key] != null) {
                imageViews[key]?.destroyDrawingCache()
            }
            if (imageViews[key] != null) {
                // Both checks read the same entry. This one pauses the zoomer's block displayer of
                // the registered view and drops its drawing cache.
                imageViews[key]!!.zoomer!!.blockDisplayer.setPause(true)
                imageViews[key]!!.destroyDrawingCache()
            }
            imageViews.remove(key)
        } catch (e: Exception) {
            // Any failure, such as data shrinking before a pending page is destroyed, is only
            // logged.
            Logger.log(e.message)
        }
    }

    override fun getCount(): Int = data.size

    /**
     * Every entry gets the image layout; there is no video branch in this adapter.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val convertView: View
        val entity = data[position]
        Logger.log("//        val isVideo = MenuType.VIDEO == entity.fileType\n//        if (isVideo) {\n//            convertView = View.inflate(activity, R.layout.view_video, null)\n//            initVideoView(convertView, position, entity.filePath, true)\n//        } else {")
        convertView = View.inflate(activity, R.layout.item_preview, null)
        initPreview(convertView, position, entity, false)
        Logger.log("//        }")
        container.addView(convertView)
        return convertView
    }

    /**
     * The root view returned by instantiateItem doubles as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    protected fun initPreview(view: View, position: Int, entity: String, zoomAnimated: Boolean) {
        // The prefixed path is passed as both source and thumb because these entries carry no
        // separate thumbnail.
        initSampleImages(view, position, MediaPaths.mediaDir + entity, MediaPaths.mediaDir + entity, zoomAnimated)
    }

    protected fun initSampleImages(view: View, position: Int, sourcePath: String, thumbPath: String,
                                   zoomAnimated: Boolean) {
        val imageView = view.findViewById<SampleImageView>(R.id.sample_image)
        val imageViewOrigin = view.findViewById<SampleImageView>(R.id.sample_image_origin)
        val loadingView = view.findViewById<LottieAnimationView>(R.id.image_loading)
        // A repeat count of -1 loops the spinner until loadImage or GalleryImageLoadListener
        // cancels it.
        loadingView.repeatCount = -1
        loadingView.playAnimation()
        if (options == null) {
            options = DisplayOptions()
                .apply {
                    setBitmapConfig(Bitmap.Config.ARGB_4444)
                    setDecodeGifImage(true)
                }
        }
        imageViews.remove(thumbPath)
        imageViews[thumbPath] = imageView
        Logger.log("//        imageView.setOnClickListener(this)")
        imageView.isZoomEnabled = true
        imageView.zoomer!!.setZoomAnimated(zoomAnimated)
        imageView.options = options
        imageView.tag = position
        Logger.log("//        imageViewOrigin.setOnClickListener(this)")
        imageViewOrigin.isZoomEnabled = true
        imageViewOrigin.zoomer!!.setZoomAnimated(zoomAnimated)
        imageViewOrigin.options = options
        imageViewOrigin.tag = position
        imageViews.remove(sourcePath)
        imageViews[sourcePath] = imageViewOrigin
        //获得磁盘中的图片文件
        if (sourcePath.isExit()) {
            // On every branch only imageView receives an image; imageViewOrigin is only configured
            // and registered.
            loadImage(sourcePath, imageView, loadingView)
        } else {
            // Not a local file: try the disk cache keyed by the path, and only fetch through
            // Glide when it is missing.
            val cacheKey = DataCacheKey(UserCacheKey(sourcePath), EmptySignature.obtain())
            val imageFile = CacheUtils.getDiskCacheFile(cacheKey, activity)
            // A null result and a file that no longer exists both fall through to the Glide
            // request.
            if (imageFile != null && imageFile.exists()) {
                val imagePath = imageFile.absolutePath
                loadImage(imagePath, imageView, loadingView)
            } else {
                // On success the listener stops the spinner and sets the bitmap itself; on failure
                // it only stops the spinner.
                Glide.with(view.context).asBitmap().load(sourcePath).listener(GalleryImageLoadListener(loadingView, imageView)).into(imageView)
            }
        }
        // The long-click listener goes on the thumb view only.
        imageView.setOnLongClickListener(longClickListener)
    }

    /**
     * Makes the view visible and hands the path to Sketch, then stops and hides the spinner right
     * away.
     */
    private fun loadImage(path: String, imageView: SampleImageView, loadingView: LottieAnimationView) {
        imageView.visibility = View.VISIBLE
        imageView.displayImage(path)
        loadingView.cancelAnimation()
        loadingView.gone()
    }
}
