/*
 * Pages through videos with one full-screen LayoutVideoPlay per page. instantiateItem inflates and
 * configures each page, while setPrimaryItem configures the page the pager makes current once
 * more, keeps it in videoPlay and starts playback. The host's pause, resume and release calls
 * reach only that remembered player, so neighbouring pages that are built ahead are never started
 * or released here.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.VideoLibraryModel;
import com.pelnono.hugou.widget.video.LayoutVideoPlay;

import java.util.List;

public class VideoSelectPreviewAdapter extends PagerAdapter {

    private List<VideoLibraryModel> videoLibraryModels;
    private Activity activity;
    /**
     * The view of the current page, set in setPrimaryItem. The pager also builds neighbouring pages,
     * but those are not kept here. onVideoPause, onResume and onVideoRelease act only on it.
     */
    private LayoutVideoPlay videoPlay;
    /**
     * Position last started; -1 means no page has played yet, so the first setPrimaryItem call
     * always starts one.
     */
    private int primaryItem = -1;

    public VideoSelectPreviewAdapter(Activity activity, List<VideoLibraryModel> videoInfos, List<VideoLibraryModel> otherInfos) {
        this.activity = activity;
        videoLibraryModels = videoInfos;
    }


    public void onVideoPause() {
        if (videoPlay != null) {
            videoPlay.onVideoPause();
        }
    }

    public void onResume() {
        if (videoPlay != null) {
            videoPlay.onVideoResume();
        }
    }

    /**
     * The reference is cleared after release, so later pause and resume calls do nothing until a
     * different page becomes primary, because primaryItem keeps its value.
     */
    public void onVideoRelease() {
        if (videoPlay != null) {
            videoPlay.release();
            videoPlay = null;
        }
    }

    @Override
    public int getCount() {
        return videoLibraryModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the inflated item view returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = View.inflate(activity, R.layout.item_video_select, null);
        LayoutVideoPlay itemPlay = itemView.findViewById(R.id.layout_video_play);
        initData(videoLibraryModels.get(position).getFilePath(), itemPlay, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager can call this many times for the same page; only a change of position
        // reconfigures and starts a player.
        if (primaryItem != position) {
            primaryItem = position;
            LayoutVideoPlay videoPlay1 = ((View) object).findViewById(R.id.layout_video_play);
            videoPlay = videoPlay1;

            // Setup is applied again on the current page with the same path and position before
            // playback starts.
            initData(videoLibraryModels.get(position).getFilePath(), videoPlay1, position);
            videoPlay1.startPlayLogic();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Sets full-screen mode, a shared play tag with the page position, a thumbnail taken from the
     * video path, touch gestures off in normal and full-screen mode, and a hidden back button;
     * setUp is called before the back button is hidden.
     */
    public void initData(String url, LayoutVideoPlay videoPlay, int position) {
        videoPlay.setIfCurrentIsFullscreen(true);
        videoPlay.setPlayTag("VideoSelectPreviewAdapter");
        videoPlay.setPlayPosition(position);
        videoPlay.setThumbPlay(true);
        videoPlay.loadThumb(url, R.drawable.trends_image_bg);
        videoPlay.setIsTouchWiget(false);
        videoPlay.setIsTouchWigetFull(false);
        videoPlay.setUp(url, true, "");
        videoPlay.getBackButton().setVisibility(View.GONE);
    }
}
