/*
 * Previews a mix of images and videos in a pager, picking a video page or a zoomable image page
 * for each path. Image pages get one ImageTagView overlay per tag model, mapped through the image
 * view's matrix, and the zoomer is handed the overlays. When a page is destroyed, the cached image
 * view for its path loses its drawing cache and has block display paused. activity, albumList and
 * imageHashMap come from PreviewPagerAdapter.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.adapter.PreviewPagerAdapter;
import com.pelnono.hugou.albumpicker.util.AlbumMediaTypeResolver;
import com.pelnono.hugou.model.param.YHImageTagModel;
import com.pelnono.hugou.widget.ImageTagView;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.widget.SampleImageView;

public class VideoViewPagerAdapter extends PreviewPagerAdapter<String> {

    private List<YHImageTagModel> imageTagModels;

    public VideoViewPagerAdapter(Activity activity, @NonNull final List<String> albumList, List<YHImageTagModel> imageTagModels) {
        super(activity, albumList);
        this.imageTagModels = imageTagModels;
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Without an activity nothing can be inflated, so the container itself is returned as the
        // page object and nothing is added to it.
        if (activity == null) {
            return container;
        }
        View convertView;
        String path = albumList.get(position);
        if (AlbumMediaTypeResolver.getInstance().isVideo(path)) {
            convertView = View.inflate(activity, R.layout.view_video, null);
            initVideoView(convertView, position, path, false);
        } else {
            convertView = View.inflate(activity, R.layout.item_preview, null);
            // For images the path also serves as the cover image.
            initImageView(convertView, position, path, path, false);
        }
        container.addView(convertView);
        return convertView;
    }

    @Override
    protected void initImageView(View convertView, int position, String path, String coverImg, boolean isWhiteAlbum) {
        // Base setup runs first, and the overlays are added after it.
        super.initImageView(convertView, position, path, coverImg, isWhiteAlbum);
        List<RelativeLayout> rls = new ArrayList<>();
        SampleImageView mImageView = convertView.findViewById(R.id.sample_image);
        FrameLayout frameLayout = convertView.findViewById(R.id.item_preview_frameLayout);
        // The same tag list goes on every image page; with a null or empty list no overlays are
        // made and the zoomer gets an empty list.
        if (imageTagModels != null && !imageTagModels.isEmpty()) {
            for (int i = 0; i < imageTagModels.size(); i++) {
                YHImageTagModel tagModel = imageTagModels.get(i);
                ImageTagView imageTagView = new ImageTagView(activity, tagModel, null);
                // The tag offset is mapped through the image view's current matrix; the result is
                // stored on the overlay as view tags, not applied as its layout position here.
                float[] xY = tagModel.invertMatrix(tagModel.getOffsetX(), tagModel.getOffsetY(), mImageView.getMatrix());
                imageTagView.setTag(R.id.img_tag_x, xY[0]);
                imageTagView.setTag(R.id.img_tag_y, xY[1]);
                frameLayout.addView(imageTagView);
                rls.add(imageTagView);
            }
        }
        mImageView.getZoomer().setTagViews(rls);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Any error, such as a position outside albumList, is logged instead of escaping from
        // destroyItem.
        try {
            if (imageHashMap != null && imageHashMap.get(albumList.get(position)) != null) {
                imageHashMap.get(albumList.get(position)).destroyDrawingCache();
            }
            if (imageHashMap != null && imageHashMap.get(albumList.get(position)) != null) {
                // Pauses block display on the image view of the page being removed.
                imageHashMap.get(albumList.get(position)).getZoomer().getBlockDisplayer().setPause(true);
                imageHashMap.get(albumList.get(position)).destroyDrawingCache();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

}
