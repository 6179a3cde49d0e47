package com.pelnono.hugou.albumpicker.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnono.hugou.albumpicker.callback.AlbumPreviewCallback;
import com.pelnono.hugou.albumpicker.entity.MediaItem;

import java.util.List;

/** The preview pages: each item full screen (a video by its first frame); a tap shows or hides the screen's bars. */
public class AlbumPreviewAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<MediaItem> items;
    private final AlbumPreviewCallback callback;

    public AlbumPreviewAdapter(Activity activity, List<MediaItem> items, AlbumPreviewCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(items.get(position).getPath()).into(page);
        page.setOnClickListener(v -> callback.viewShowOrVisible(false));
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Stops the pages' image loads when the preview closes. */
    public void closePage() {
        if (!activity.isDestroyed()) Glide.with(activity).pauseRequests();
    }
}
