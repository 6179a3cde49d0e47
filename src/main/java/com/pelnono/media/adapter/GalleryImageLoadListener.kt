/*
 * A Glide bitmap listener that swaps a Lottie loading spinner for the loaded image on a
 * SampleImageView. GallerySimplePreviewAdapter uses it for images that are neither local nor in
 * the disk cache.
 */
package com.pelnono.media.adapter

import android.graphics.Bitmap
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelnono.base.extensions.gone
import me.panpf.sketch.widget.SampleImageView

class GalleryImageLoadListener(
    private val loadingView: LottieAnimationView,
    private val imageView: SampleImageView) : RequestListener<Bitmap> {

    /**
     * Returning true tells Glide the result is already handled, so the target is not updated; the
     * bitmap is set on the view here instead.
     */
    override fun onResourceReady(resource: Bitmap, model: Any,
                                 target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        loadingView.cancelAnimation()
        loadingView.gone()
        imageView.setImageBitmap(resource)
        return true
    }

    /**
     * Only the spinner is stopped and hidden. Returning true also keeps Glide from running the
     * target's own failure handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>,
                              isFirstResource: Boolean): Boolean {
        loadingView.cancelAnimation()
        loadingView.gone()
        return true
    }
}
