/*
 * Backs a ViewPager that shows album entries one per page, inflating either a video-player page or
 * a zoomable image page depending on the entry's type. Image pages register their two
 * SampleImageViews in imageViews under resolved thumb and source paths. Video pages register their
 * player in videoPlayers under the page position. destroyItem recomputes the same keys to pause,
 * release and drop these objects. data and activity are lateinit and must be assigned before the
 * pager first asks for the count or an item. topContainer, finishOnAutoComplete and
 * longClickListener are read while each page is built, so they only affect pages created after
 * they are set.
 */
package com.pelnono.media.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelnono.base.extensions.canScreenShot
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.bumptech.glide.Glide
import com.pelnono.media.R
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.media.cachekey.DataCacheKey
import com.pelnono.media.cachekey.UserCacheKey
import com.pelnono.media.model.AlbumEntity
import com.yh.app_core.log.Logger
import com.bumptech.glide.signature.EmptySignature
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.widget.SampleImageView

open class AlbumPreviewAdapter : PagerAdapter() {
    lateinit var data: ArrayList<AlbumEntity>
    lateinit var activity: ComponentActivity
    /**
     * Created by the first image page and then shared by every image view afterwards: ARGB_4444
     * bitmaps with GIF decoding turned on.
     */
    private var options: DisplayOptions? = null
    /**
     * Keyed by resolved path, not by position. When an entry has no thumbnail, both keys are the
     * same string, so the origin view overwrites the thumb view in this map.
     */
    private val imageViews = HashMap<String, SampleImageView>()
    var longClickListener: View.OnLongClickListener? = null
    /** Burn-after-reading media (MediaInfo.isFire), as the big-media screen hands it on. */
    var fire = false
    var topContainer: ViewGroup? = null
    var finishOnAutoComplete = false//视频播放完成时是否关闭当前界面，默认false
    /**
     * Maps a page position to its player. initVideoView fills it and destroyItem empties it, so
     * pauseVideo finds nothing for an image page or a page that is already destroyed.
     */
    val videoPlayers = HashMap<Int, StandardGSYVideoPlayer>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            // The view is removed first so the page leaves the container even when a later lookup
            // throws and the catch only logs the error.
            container.removeView(obj as View)
            // The same keys as bindEntity stores the views under.
            val entity = data[position]
            val thumbKey = CacheUtils.resolvePath(if (TextUtils.isEmpty(entity.thumbPath)) entity.sourcePath else entity.thumbPath)
            val sourceKey = CacheUtils.resolvePath(entity.sourcePath)
            if (imageViews[thumbKey] != null) {
                imageViews[thumbKey]?.destroyDrawingCache()
            }
            if (imageViews[sourceKey] != null) {
                // Pauses the zoomer's block displayer on the origin view before its drawing cache
                // is dropped.
                imageViews[sourceKey]?.zoomer!!.blockDisplayer.setPause(true)
                imageViews[sourceKey]?.destroyDrawingCache()
            }
            imageViews.remove(thumbKey)
            imageViews.remove(sourceKey)
            videoPlayers.remove(position)
        } catch (e: Exception) {
            Logger.log(e.message)
        }
    }

    override fun getCount(): Int = data.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        val entity = data[position]
        // albumType 2 always selects the video page; otherwise a non-null mimeType decides, and
        // only a null mimeType falls back to checking the path. For example, albumType 1 with
        // mimeType null and a path the isVideo check accepts gives a video page.
        val isVideo = if (entity.albumType == 2) true else (if (entity.mimeType == null) entity.sourcePath.isVideo() else entity.mimeType!!.isVideoType())
        if (isVideo) {
            view = View.inflate(activity, R.layout.view_video, null)
            initVideoView(view, position, CacheUtils.resolvePath(entity.sourcePath))
        } else {
            view = View.inflate(activity, R.layout.item_preview, null)
            bindEntity(view, position, entity, false)
        }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so replacing data
     * also refreshes the pages already on screen.
     */
    override fun getItemPosition(positon: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * Substitutes sourcePath for an empty thumbPath, which yields the same two keys that
     * destroyItem computes later.
     */
    private fun bindEntity(view: View, position: Int, entity: AlbumEntity, zoomAnimated: Boolean) {
        initSampleImages(
            view,
            position,
            CacheUtils.resolvePath(entity.sourcePath),
            CacheUtils.resolvePath(if (TextUtils.isEmpty(entity.thumbPath)) entity.sourcePath else entity.thumbPath),
            zoomAnimated
        )
    }

    private fun initVideoView(view: View, position: Int, path: String) {
        val videoPlayer = view.findViewById<StandardGSYVideoPlayer>(R.id.video_play)
        videoPlayer.setPlayTag("previewVideo")
        videoPlayer.setPlayPosition(position)
        // The cover comes from the video path itself, with the drawable shown until it loads.
        videoPlayer.loadCoverImage(CacheUtils.resolvePath(path), R.drawable.bg_232328_4)
        videoPlayer.setLooping(false)//是否循环播放
        videoPlayer.setIsTouchWiget(false)//是否可以滑动调整
        videoPlayer.setIsTouchWigetFull(false)
        val backButton = videoPlayer.backButton
        backButton.gone()
        // true asks the player to cache the file while it plays; the title is left empty.
        videoPlayer.setUp(path, true, "")
        videoPlayer.setmTopContainer(topContainer)
        // The callback is only attached when the flag is on at build time. It re-allows
        // screenshots on the activity before finishing it.
        if (finishOnAutoComplete) {//播放完成后关闭当前界面
            videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    this@AlbumPreviewAdapter.activity.canScreenShot(true)
                    this@AlbumPreviewAdapter.activity.finish()
                }
            })
        }
        // This registration is what lets pauseVideo reach the player and lets destroyItem forget
        // it.
        videoPlayers[position] = videoPlayer
    }

    /**
     * Does nothing when no player is stored for the position.
     */
    fun pauseVideo(position: Int) {
        videoPlayers[position]?.onVideoPause()
    }


    private fun initSampleImages(view: View, position: Int, sourcePath: String, thumbPath: String, zoomAnimated: Boolean) {
        val imageView = view.findViewById<SampleImageView>(R.id.sample_image)
        val imageViewOrigin = view.findViewById<SampleImageView>(R.id.sample_image_origin)
        val loadingView = view.findViewById<LottieAnimationView>(R.id.image_loading)
        // A repeat count of -1 loops the spinner until loadImage or ImageLoadListener cancels it.
        loadingView.repeatCount = -1
        loadingView.playAnimation()
        if (options == null) {
            options = DisplayOptions()
                .apply {
                    setBitmapConfig(Bitmap.Config.ARGB_4444)
                    setDecodeGifImage(true)
                }
        }
        // A later page bound to the same path replaces the earlier page's view, so destroying
        // either page drops the shared entry.
        imageViews.remove(thumbPath)
        imageViews[thumbPath] = imageView
        imageView.isZoomEnabled = true
        imageView.zoomer!!.setZoomAnimated(zoomAnimated)
        imageView.options = options
        imageView.tag = position
        imageViewOrigin.isZoomEnabled = true
        imageViewOrigin.zoomer!!.setZoomAnimated(zoomAnimated)
        imageViewOrigin.options = options
        imageViewOrigin.tag = position
        imageViews.remove(sourcePath)
        imageViews[sourcePath] = imageViewOrigin
        //获得磁盘中的图片文件
        if (sourcePath.isExit()) {
            // On every branch only imageView receives an image; imageViewOrigin is configured and
            // registered but never loaded by this adapter.
            loadImage(sourcePath, imageView, loadingView)
        } else {
            // Not a local file: look for a cached copy keyed by the source path, and only fetch
            // through Glide when none is on disk.
            val cacheKey = DataCacheKey(UserCacheKey(sourcePath), EmptySignature.obtain())
            val imageFile = CacheUtils.getDiskCacheFile(cacheKey, activity)
            // A null result and a file that no longer exists both fall through to the Glide
            // request.
            if (imageFile != null && imageFile.exists()) {
                Logger.logWithTag("sgl", "存在----")
                val imagePath = imageFile.absolutePath
                loadImage(imagePath, imageView, loadingView)
            } else {
                Logger.logWithTag("sgl", "不存在----")
                // On success ImageLoadListener stops the spinner and sets the bitmap itself; on
                // failure it only stops the spinner.
                Glide.with(view.context).asBitmap().load(sourcePath).listener(ImageLoadListener(loadingView, imageView)).into(imageView)
            }
        }
        // The listener is attached to the thumb view only, and only when it was set before this
        // page was built.
        longClickListener?.let {
            imageView.setOnLongClickListener(it)
        }
    }

    /**
     * Makes the view visible and hands the path to Sketch. The spinner is stopped as soon as the
     * path is handed over.
     */
    private fun loadImage(path: String, imageView: SampleImageView, loadingView: LottieAnimationView) {
        imageView.visibility = View.VISIBLE
        imageView.displayImage(path)
        loadingView.cancelAnimation()
        loadingView.gone()
    }
}
