/*
 * Binds a list of media path strings to preview cells that are square thirds of the screen in grid
 * mode or full-width 230dp rows in list mode. Grid mode is read from preferences at construction
 * and can be changed with setGrid. Video items get a muted, looping preview player and, when the
 * file is local, a duration label; in list mode a video starts on bind if its player is idle. The
 * owning screen calls onPauseAll or clearAllVideo to stop and release players in visible holders,
 * and onResumeAll to restart list-mode videos. A tap opens the pager preview with the whole list
 * and the edit flag.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.util.AlbumMediaTypeResolver;
import com.pelnono.hugou.presenter.activity.VideoViewPagerActivity;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.widget.video.RecyclerPreviewVideo;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class SeeAllVideoAdapter extends CommonRecyclerAdapter<String> {
    public static final String TAG = "SeeAllVideoAdapter";
    /**
     * Layout mode read by convert and onResumeAll; a change takes effect for a cell only when that
     * cell is bound again.
     */
    private boolean isGrid = false;
    /**
     * Read when the click happens, not at bind time, so setEdit after binding still affects later
     * taps on already shown cells.
     */
    private boolean isEdit;


    public SeeAllVideoAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
        // The initial mode comes from the stored preference, so the caller cannot pick it through
        // the constructor.
        this.isGrid = PreferenceUtils.isGridMode();
    }

    public boolean isGrid() {
        return isGrid;
    }

    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    /**
     * Sizes both the video view and the item root on every bind, so a recycled holder never keeps
     * the size it had in the other mode. It then sets up the preview and may start playback.
     */
    @Override
    protected void convert(RecyclerViewHolder holder, String item, int position) {
        Logger.log(TAG + "---" + item);
        RecyclerPreviewVideo previewVideo = holder.getView(R.id.video_play);
        ViewGroup.LayoutParams params = previewVideo.getLayoutParams();
        ViewGroup.LayoutParams itemParams = holder.getConvertView().getLayoutParams();

        // Example: on a 1080px-wide screen at density 3, 12dp is 36px, so each cell is (1080 - 36)
        // / 3 = 348px square; integer division drops any remainder.
        if (isGrid) {
            // 根据屏幕宽度和子项间距计算出itemSize
            int itemSize = (DensityUtils.getScreenWidth(holder.getActivity()) -
                    DensityUtils.dip2px(holder.getActivity(), 12)) / 3;
            params.width = itemSize;
            params.height = itemSize;
            itemParams.height = itemSize;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dip2px(holder.getActivity(), 230);
            itemParams.height = DensityUtils.dip2px(holder.getActivity(), 230);
        }
        // The root is match-parent wide in both modes; only its height differs between grid and
        // list.
        itemParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        previewVideo.setLayoutParams(params);
        holder.getConvertView().setLayoutParams(itemParams);

        // The thumbnail is loaded for every item, video or not, so non-video paths still get an
        // image or the placeholder.
        previewVideo.loadThumb(item, R.drawable.pictureselector_image_placeholder);
        if (AlbumMediaTypeResolver.getInstance().isVideo(item)) {
            // Tag and position mark which list cell owns this player.
            previewVideo.setPlayTag(TAG);
            previewVideo.setPlayPosition(position);

            // Inline preview settings: not fullscreen, no touch gestures in either mode, no
            // landscape lock, keeps playing when audio focus is lost, and loops.
            previewVideo.setIfCurrentIsFullscreen(false);
            previewVideo.setReleaseWhenLossAudio(false);
            previewVideo.setIsTouchWiget(false);
            previewVideo.setIsTouchWigetFull(false);
            previewVideo.setLockLand(false);
            previewVideo.setLooping(true);

            previewVideo.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Muting is applied once the source is prepared, on every prepare of this
                    // player.
                    previewVideo.setNeedMute(true);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                }
            });

            // Only local files have their duration read; network videos hide the label.
            if (AlbumMediaTypeResolver.getInstance().isNetworkVideo(item)) {
                holder.setVisible(R.id.tv_video_time, false);
            } else {
                // 本地视频 显示出 时长
                long duration = TimeManager.getInstance().getVideoDuration(item);
                // Durations under one second are raised to one second, so both 0 and 400 ms
                // display as 00:01.
                String time = TimeManager.getInstance().formatDuration(Math.max(duration, 1000), "mm:ss");
                holder.setText(R.id.tv_video_time, time);
                holder.setVisible(R.id.tv_video_time, true);
            }
        } else {
            // 非视频类型 隐藏时长
            holder.setVisible(R.id.tv_video_time, false);
        }

        // 列表模式下，未在播放时自动开始播放
        if (!isGrid && AlbumMediaTypeResolver.getInstance().isVideo(item)
                && !previewVideo.getCurrentPlayer().isInPlayingState()) {
            // The path comes from mDatas at the holder's current adapter position rather than from
            // item. The true flag is the cache-while-playing argument of the player's setUp.
            previewVideo.setUp(mDatas.get(holder.getAdapterPosition()), true, "");
            previewVideo.startPlayLogic();
        }

        // The listener is attached to the v_video view. The activity receives the whole mDatas
        // list and the position captured at bind time.
        holder.setOnClickListener(v -> {
            // 进入视频预览播放
            VideoViewPagerActivity.startActivity(
                    holder.getActivity(),
                    mDatas,
                    position,
                    isEdit
            );
        }, R.id.v_video);
    }


    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Walks every data index but only reaches holders RecyclerView still has for that position;
     * off-screen or recycled items yield null and are skipped. Each found player is completed, and
     * its manager releases all of its players.
     */
    public void clearAllVideo(RecyclerView recyclerView) {
        for (int i = 0; i < mDatas.size(); i++) {
            final RecyclerViewHolder listHolder = (RecyclerViewHolder)
                    recyclerView.findViewHolderForAdapterPosition(i);
            if (listHolder != null) {
                RecyclerPreviewVideo previewVideo = listHolder.getView(R.id.video_play);
                previewVideo.onAutoCompletion();
                previewVideo.getCustomManager().releaseAll();
            }
        }
    }

    /**
     * Performs the same completion and release as clearAllVideo, so paused players keep nothing
     * loaded and onResumeAll must set up their sources again.
     */
    public void onPauseAll(RecyclerView recyclerView) {
        for (int i = 0; i < mDatas.size(); i++) {
            final RecyclerViewHolder listHolder = (RecyclerViewHolder)
                    recyclerView.findViewHolderForAdapterPosition(i);
            if (listHolder != null) {
                RecyclerPreviewVideo previewVideo = listHolder.getView(R.id.video_play);
                previewVideo.onAutoCompletion();
                previewVideo.getCustomManager().releaseAll();
            }
        }
    }

    /**
     * Restarts only visible holders that are in list mode, hold a video and are not already
     * playing, which matches the auto-start rule in convert. Here the path comes from index i.
     */
    public void onResumeAll(RecyclerView recyclerView) {
        for (int i = 0; i < mDatas.size(); i++) {
            final RecyclerViewHolder listHolder = (RecyclerViewHolder)
                    recyclerView.findViewHolderForAdapterPosition(i);
            if (listHolder != null) {
                RecyclerPreviewVideo previewVideo = listHolder.getView(R.id.video_play);
                String item = mDatas.get(i);
                if (!isGrid && AlbumMediaTypeResolver.getInstance().isVideo(item)
                        && !previewVideo.getCurrentPlayer().isInPlayingState()) {
                    previewVideo.setUp(item, true, "");
                    previewVideo.startPlayLogic();
                }
            }
        }
    }


}
