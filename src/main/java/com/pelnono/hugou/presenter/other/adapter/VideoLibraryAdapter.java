/*
 * Binds a sectioned grid of videos, where header rows show a section title and video cells show a
 * square first-frame thumbnail, the clip length and a 1-based selection number. Tapping a cell
 * adds or removes the video in selectedData, matched by file path, then redraws every cell so the
 * numbers shift. The preview icon opens VideoSelectPreviewActivity with the selection, the
 * header-free list and the tapped video's index in that list. setSpanCount has to be called before
 * cells are bound, because the cell size is divided by it.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chinalwb.are.glidesupport.GlideApp;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.VideoLibraryModel;
import com.pelnono.hugou.presenter.activity.VideoSelectPreviewActivity;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.kaluadapter.holder.SectionViewHolder;
import com.pelnono.thirdlib.kaluadapter.BaseSectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoLibraryAdapter extends BaseSectionAdapter<VideoLibraryModel> {

    private RxAppCompatActivity activity;
    private List<VideoLibraryModel> mData;
    private boolean hideShowSee;
    private List<VideoLibraryModel> selectedData = new ArrayList<>();
    /**
     * Maps each section title to the count of headers up to and including it, built in list order,
     * e.g. first header "A" gives 1 and second header "B" gives 2; onNext uses it to turn an
     * adapter position into an index in the header-free list.
     */
    private Map<String, Integer> map;
    /**
     * Number of grid columns; it stays 0 until setSpanCount runs, and onNext divides by it.
     */
    private int spanCount;

    public VideoLibraryAdapter(RxAppCompatActivity activity, List<VideoLibraryModel> list) {
        this.activity = activity;
        this.mData = list;
        map = new HashMap<>();
        for (VideoLibraryModel videoLibraryModel : list) {
            if (videoLibraryModel.isSection()) {
                map.put(videoLibraryModel.getSection(), map.size() + 1);
            }
        }
    }

    @NonNull
    @Override
    protected List<VideoLibraryModel> onData() {
        return mData;
    }

    @Override
    protected int onView() {
        return R.layout.item_library_video;
    }

    @Override
    protected int onHead() {
        return R.layout.view_header;
    }

    @Override
    protected void onNext(SectionViewHolder holder, VideoLibraryModel info, int position) {
        if (info.isSection()) {
            TextView itemView1 = (TextView) holder.itemView;
            itemView1.setTextColor(ContextCompat.getColor(activity, R.color.white));
            itemView1.setText(info.getSection());
        } else {
            RelativeLayout rlVideoLibraryContainer = holder.getView(R.id.rl_video_library_container);
            ViewGroup.LayoutParams params = rlVideoLibraryContainer.getLayoutParams();
            // Square side is (screen width minus 9dp) divided by columns, e.g. a 1080px screen at
            // 3x density gives (1080 - 27) / 3 = 351px.
            params.height = params.width = (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dip2px(activity, 9f)) / spanCount;
            rlVideoLibraryContainer.setLayoutParams(params);

            ImageView videoCover = holder.getView(R.id.iv_video_cover);
            RequestOptions options = new RequestOptions()
                    .frame(0)
                    .centerCrop()
                    .error(R.drawable.pictureselector_image_placeholder)
                    .placeholder(R.drawable.pictureselector_image_placeholder)
                    .centerCrop();
            GlideApp.with(activity)
                    .load(info.getFilePath())
                    .apply(options)
                    .into(videoCover);
            long aLong = TimeManager.getInstance().getVideoDuration(info.getFilePath());
            // The duration is raised to at least 1000 ms before formatting, so a zero or negative
            // result still shows one second.
            holder.setText(R.id.tv_video_time, TimeManager.getInstance().formatTime(Math.max(aLong, 1000), "mm:ss"));
            // This is the 1-based place in selectedData, or -1 if the video is not selected; the
            // click listener captures this value, so a correct next toggle depends on
            // notifyDataSetChanged rebinding the cell.
            int selectIndex = getSelectIndex(info);
            holder.setVisibility(R.id.tv_select_index, selectIndex > -1 ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.iv_preview, hideShowSee ? View.GONE : View.VISIBLE);
            holder.setText(R.id.tv_select_index, selectIndex + "");
            holder.itemView.setOnClickListener(v -> {
                if (selectIndex > -1) {
                    doDelete(info);
                } else {
                    selectedData.add(info);
                }
                notifyDataSetChanged();
            });
            // The index subtracts the headers at or before this item, e.g. header A(0), a1(1),
            // a2(2), header B(3), b1(4): b1 gives 4 - 2 = 2, its place in getTureData; a section
            // missing from map yields null here and unboxing throws.
            holder.setOnClickListener(R.id.iv_preview, v -> VideoSelectPreviewActivity.startActivity(activity, selectedData, getTureData(), position - map.get(info.getSection())));
        }
    }

    /**
     * Required by the base adapter; it does nothing here.
     */
    @Override
    public void setShowPick(boolean b) {

    }

    /**
     * Switching the preview icon also drops the whole selection and redraws.
     */
    public void setHideShow(boolean hideShow) {
        this.hideShowSee = hideShow;
        selectedData.clear();
        notifyDataSetChanged();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Only the first entry with the same path is removed; the break also stops the for-each before
     * its iterator would throw ConcurrentModificationException after the removal.
     */
    private void doDelete(VideoLibraryModel library) {
        for (VideoLibraryModel videoLibraryModel : selectedData) {
            if (videoLibraryModel.getFilePath().equals(library.getFilePath())) {
                selectedData.remove(videoLibraryModel);
                break;
            }
        }
    }

    private int getSelectIndex(VideoLibraryModel library) {
        for (int i = 0; i < selectedData.size(); i++) {
            if (selectedData.get(i).getFilePath().equals(library.getFilePath())) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * The caller's list is kept as is, so later taps and cleanSelectData change that same list; no
     * redraw is triggered here.
     */
    public void setSelectedData(List<VideoLibraryModel> selectedData) {
        this.selectedData = selectedData;
    }

    public void cleanSelectData() {
        this.selectedData.clear();
    }

    public List<VideoLibraryModel> getSelectedData() {
        return selectedData;
    }

    /**
     * Returns a new list of the non-header entries in display order, which is the order the index
     * computed in onNext refers to.
     */
    public List<VideoLibraryModel> getTureData() {
        List<VideoLibraryModel> list = new ArrayList<>();
        for (VideoLibraryModel model : mData) {
            if (!model.isSection()) {
                list.add(model);
            }
        }
        return list;
    }
}
