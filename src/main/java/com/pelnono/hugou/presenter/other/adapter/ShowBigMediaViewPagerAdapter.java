/*
 * Pager that shows each MediaInfoBean as either a video page or an image page, chosen by testing
 * its origin URL. The view setup is reused from PreviewPagerAdapter. When a page is destroyed, it
 * pauses the block display of any zoomable image view stored for that item and drops its drawing
 * cache.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.adapter.PreviewPagerAdapter;
import com.pelnono.hugou.albumpicker.util.AlbumMediaTypeResolver;
import com.pelnono.imbase.model.entity.MediaInfoBean;

import java.util.List;

public class ShowBigMediaViewPagerAdapter extends PreviewPagerAdapter<MediaInfoBean> {
    public ShowBigMediaViewPagerAdapter(Activity activity,
                                        @NonNull List<MediaInfoBean> albumFiles,
                                        boolean photoPreview,
                                        boolean isNewStyle,
                                        View.OnLongClickListener onLongClickListener) {
        super(activity, albumFiles, photoPreview, isNewStyle, onLongClickListener);
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Without an activity no page can be inflated, so the container itself is returned as the
        // page object.
        if (activity == null) {
            return container;
        }
        // The origin URL serves both for the type test and as the media source; the thumbnail URL
        // is used only by image pages.
        String videoPath = albumList.get(position).getOriginUrl();
        final String imagePath = albumList.get(position).getThumbUrl();
        View layout;
        if (AlbumMediaTypeResolver.getInstance().isVideo(videoPath)) {
            layout = View.inflate(activity, R.layout.view_video, null);
            super.initVideoView(layout, position, videoPath, false);
        } else {
            layout = View.inflate(activity, R.layout.item_preview, null);
            super.initImageView(layout, position, videoPath, imagePath, false);
        }
        // The page is added to the container and returned as its key.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // An exception while pausing or clearing the cache is logged and not rethrown, so a
        // failure here does not stop the page from being destroyed.
        try {
            // The map is keyed by the bean itself, so the lookup uses the item at this position.
            if (imageHashMap != null && imageHashMap.get(albumList.get(position)) != null) {
                imageHashMap.get(albumList.get(position)).getZoomer().getBlockDisplayer().setPause(true);
                imageHashMap.get(albumList.get(position)).destroyDrawingCache();
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }
}
