/*
 * ViewPager adapter that previews a list of UploadDyTable entries, using a video page for fileType
 * 3 and a zoomable image page otherwise. data, activity and longClickListener are lateinit and
 * must be assigned before the pager asks for pages. instantiateItem registers image views in
 * imageHashMap, keyed by resolved local path, and video players in videoHashMap, keyed by
 * position. destroyItem uses those maps to pause tile display and drop the entries. Images load
 * through three tiers: direct Sketch display of the path, a Glide disk-cache file displayed by
 * Sketch, or a Glide bitmap request into the view.
 */
package com.pelnono.basemoments.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelnono.base.App
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.visible
import com.bumptech.glide.Glide
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.media.R
import com.pelnono.media.extensions.getCachedImageFile
import com.pelnono.media.extensions.resolveLocalPath
import me.panpf.sketch.request.DisplayOptions
import java.io.File
import me.panpf.sketch.widget.SampleImageView
import com.bumptech.glide.signature.EmptySignature
import com.pelnono.media.cachekey.DataCacheKey
import com.pelnono.media.cachekey.UserCacheKey
import com.yh.app_core.log.Logger

class GalleryPreviewAdapter : PagerAdapter(), View.OnClickListener {
    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException. initImageView reads longClickListener, instantiateItem
     * uses activity, and getCount uses data.
     */
    lateinit var longClickListener: View.OnLongClickListener
    lateinit var activity: ComponentActivity

    lateinit var data: ArrayList<UploadDyTable>

    /**
     * Both the thumbnail and origin views are put here. The single-entity overload passes the same
     * path for both, so the origin view overwrites the thumbnail under that key.
     */
    private var imageHashMap: HashMap<String, SampleImageView> = HashMap()

    var videoHashMap: HashMap<Int, StandardGSYVideoPlayer> = HashMap()

    /**
     * Built lazily on first image load and then shared by every image view.
     */
    var displayOptions: DisplayOptions? = null

    /**
     * When this is null, clicks do nothing and video players get a null container.
     */
    var mTopContainer: ViewGroup? = null

    override fun getCount(): Int = data.size

    /**
     * The key is derived the same way as in initImageView, so the lookup finds what that method
     * stored. Any exception, such as a null zoomer hitting the !! below, is logged and not
     * rethrown, so the page view is still removed first.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            container.removeView(obj as View)
            val key = data[position].filePath.orEmpty().resolveLocalPath()
            if (imageHashMap[key] != null) {
                imageHashMap[key]?.destroyDrawingCache()
            }

            if (imageHashMap[key] != null) {
                imageHashMap[key]!!.zoomer!!.blockDisplayer.setPause(true)

                imageHashMap[key]!!.destroyDrawingCache()
            }
            imageHashMap.remove(key)
            // Removes the player for this position from videoHashMap.
            videoHashMap.remove(position)
        } catch (e: Exception) {
            Logger.log(e.message)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tempData = data[position]
        val convertView =
            // 3：视频
            if (tempData.fileType == 3) {
                View.inflate(
                    activity,
                    R.layout.view_video, null
                ).apply {
                    initVideoView(this, position, tempData.filePath.orEmpty())
                }
            } else {
                View.inflate(
                    activity,
                    R.layout.item_preview, null
                ).apply {
                    initImageView(this, position, tempData, false)
                }
            }
        // The same view must be added and returned, because isViewFromObject matches pages by
        // equality with this returned object.
        container.addView(convertView)
        return convertView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Toggles the top container on every tap of either image view.
        if (mTopContainer != null) {
            if (mTopContainer!!.visibility == View.VISIBLE) {
                mTopContainer!!.gone()
            } else {
                mTopContainer!!.visible()
            }
        }
    }

    private fun initImageView(
        convertView: View,
        position: Int,
        entity: UploadDyTable,
        readMode: Boolean
    ) {
        // The resolved path is passed as both origin and thumbnail.
        initImageView(
            convertView,
            position,
            entity.filePath.orEmpty().resolveLocalPath(),
            entity.filePath.orEmpty().resolveLocalPath(),
            readMode
        )
    }

    /**
     * 加载图片
     */
    private fun initImageView(
        convertView: View, position: Int, originPathUrl: String, thumbPathUrl: String,
        readMode: Boolean
    ) {
        val image = convertView.findViewById<SampleImageView>(R.id.sample_image)
        val imageOrigin =
            convertView.findViewById<SampleImageView>(R.id.sample_image_origin)
        val imageLoading = convertView.findViewById<LottieAnimationView>(R.id.image_loading)

        // The spinner loops until one of the load paths below cancels and hides it.
        imageLoading.run {
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888, at the cost of colour
        // depth.
        if (displayOptions == null) {
            displayOptions = DisplayOptions()
            displayOptions!!.setBitmapConfig(Bitmap.Config.ARGB_4444)
            displayOptions!!.setDecodeGifImage(true)
        }

        imageHashMap.remove(thumbPathUrl)
        imageHashMap[thumbPathUrl] = image

        image.setOnClickListener(this)
        image.isZoomEnabled = true
        image.zoomer.setReadMode(readMode)
        image.options = displayOptions
        image.tag = position

        imageOrigin.setOnClickListener(this)
        imageOrigin.isZoomEnabled = true
        imageOrigin.zoomer.setReadMode(readMode)
        imageOrigin.options = displayOptions
        imageOrigin.tag = position

        imageHashMap.remove(originPathUrl)
        imageHashMap[originPathUrl] = imageOrigin

        // All three branches load into image only, never into imageOrigin.
        if (originPathUrl.isExit()) {
            loadImageSpec(originPathUrl, image, imageLoading)

        } else {

            // Looks for Glide's disk-cache file for this path, with a key built from the path and
            // an empty signature.
            val file = DataCacheKey(UserCacheKey(originPathUrl), EmptySignature.obtain()).getCachedImageFile(activity)

            if (file?.exists() == true) {
                loadImageSpec(file.absolutePath, image, imageLoading)

            } else {
                // Both callbacks return true, which tells Glide the listener has handled the
                // result. On success the bitmap is set by hand. On failure only the spinner is
                // hidden and the view stays empty.
                Glide.with(convertView.context).asBitmap().load(originPathUrl).listener(object :
                    RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageLoading.cancelAnimation()
                        imageLoading.gone()
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageLoading.cancelAnimation()
                        imageLoading.gone()
                        image.setImageBitmap(resource)
                        return true
                    }
                }).into(image)
            }
        }
        // The long-click handler is attached to the thumbnail view only.
        image.setOnLongClickListener(longClickListener)
    }

    /**
     * The spinner is stopped as soon as display starts, not when the image finishes decoding.
     */
    private fun loadImageSpec(imagePath: String, imageView: SampleImageView, imageLoading: LottieAnimationView) {
        imageView.visibility = View.VISIBLE
        imageView.displayImage(imagePath)
        imageLoading.cancelAnimation()
        imageLoading.gone()
    }

    private fun initVideoView(
        convertView: View,
        position: Int,
        url: String
    ) {
        // The directory from App.instance.playVideoCache is created if missing and is passed to
        // setUp as the player's cache directory.
        val cacheFile = File(App.instance.playVideoCache)
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }
        val videoPlayer =
            convertView.findViewById<StandardGSYVideoPlayer>(R.id.video_play)

        (url.resolveLocalPath()).run videoUrl@{
            videoPlayer.run {
                // Every preview player shares this tag, and setPlayPosition tells them apart.
                setPlayTag("previewVideo")
                setPlayPosition(position)
                loadCoverImage(this@videoUrl, R.drawable.bg_232328_4)
                isLooping = false
                setIsTouchWiget(false)
                setIsTouchWigetFull(false)
                backButton.gone()

                setUp(this@videoUrl, true, cacheFile, "")
                // The player gets the same top container that onClick toggles.
                setmTopContainer(this@GalleryPreviewAdapter.mTopContainer)
                // This replaces any earlier player stored for the same position.
                videoHashMap.put(position, this)
            }
        }
    }
}
