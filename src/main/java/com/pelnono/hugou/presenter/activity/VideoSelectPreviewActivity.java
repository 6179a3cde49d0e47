/*
 * Shows library videos full screen in a pager and lets the user add the current one to a selection
 * list or remove it, then returns that list to the caller. onPageSelected keeps the current page
 * index, and the select toggle acts on that index. getSelectIndex gives the one-based place of a
 * video in the selection, or -1, and that number drives the select badge. Playback in the adapter
 * follows pause, resume and destroy.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.VideoLibraryModel;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.VideoSelectPreviewAdapter;
import com.pelnono.hugou.presenter.other.delegate.VideoSelectPreviewActDelegate;

import java.io.Serializable;
import java.util.List;

/**
 * 视频选择预览
 */
public class VideoSelectPreviewActivity extends BaseActivity<VideoSelectPreviewActDelegate> implements ViewPager.OnPageChangeListener {
    private int postion;
    private List<VideoLibraryModel> videoLibraryModels;
    /**
     * The selection is edited in place by the toggle and sent back as the result. It must not be
     * null, since getSelectIndex walks it from the start.
     */
    private List<VideoLibraryModel> selectData; //选择的列表
    /**
     * Any toggle sets this, even one that is undone later, and it decides whether leaving returns
     * a result.
     */
    private boolean change = false;  //如果数据有改变，重置界面的数据

    private VideoSelectPreviewAdapter adapter;
    /**
     * Lets onResume skip adapter.onResume until a pause has happened, so the first resume after
     * creation does not call it.
     */
    private boolean onPause;

    /**
     * Uses request code 56. Both lists are cast to Serializable, so callers must pass list types
     * that implement it, or the cast throws ClassCastException.
     */
    public static void startActivity(Activity activity, List<VideoLibraryModel> selectData, List<VideoLibraryModel> data, int postion) {
        Intent intent = new Intent(activity, VideoSelectPreviewActivity.class);
        intent.putExtra("selectData", (Serializable) selectData);
        intent.putExtra("data", (Serializable) data);
        intent.putExtra("position", postion);
        activity.startActivityForResult(intent, 56);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<VideoSelectPreviewActDelegate> getDelegateClass() {
        return VideoSelectPreviewActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        selectData = (List<VideoLibraryModel>) getIntent().getSerializableExtra("selectData");
        videoLibraryModels = (List<VideoLibraryModel>) getIntent().getSerializableExtra("data");
        // The index defaults to 0, and initValue calls get with it, so it must lie inside data.
        postion = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initValue() {
        super.initValue();
        adapter = new VideoSelectPreviewAdapter(this, videoLibraryModels, selectData);
        viewDelegate.setAdapter(adapter, postion);
        // Sets the badge for the starting page, before any page change event has fired.
        viewDelegate.setSelectView(getSelectIndex(videoLibraryModels.get(postion)));
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_library_select, R.id.iv_select_video_back);
        viewDelegate.setPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_video_back:
                // Without a change the screen closes with no result set, so the caller gets
                // RESULT_CANCELED.
                if (change) {
                    finshResult();
                } else {
                    finish();
                }

                break;
            case R.id.ll_library_select:
                change = true;
                VideoLibraryModel videoLibraryModel = videoLibraryModels.get(postion);
                // For example, with selection [A, B] on page B, getSelectIndex returns 2, so B is
                // removed and the badge cleared. On page C, C is appended and the badge shows the
                // new size, 3.
                if (getSelectIndex(videoLibraryModel) > -1) {
                    doDelete(videoLibraryModel);
                    viewDelegate.setSelectView(-1);
                } else {
                    selectData.add(videoLibraryModel);
                    viewDelegate.setSelectView(selectData.size());
                }
                break;
        }
    }


    /**
     * 获取选择的索引
     */
    private int getSelectIndex(VideoLibraryModel videoLibraryModel) {
        // Matches by file path, not by object, so a copy with the same path counts as selected.
        // The first match wins, and its index is shifted to start at 1.
        int index = -1;
        for (int i = 0; i < selectData.size(); i++) {
            VideoLibraryModel data = selectData.get(i);
            if (data.getFilePath().equals(videoLibraryModel.getFilePath())) {
                index = i+1;
                break;
            }
        }
        return index;
    }

    private void doDelete(VideoLibraryModel videoLibraryModel) {
        // Removes the first entry with the same path. The break right after remove stops the
        // for-each iterator from advancing over a changed list, which would throw
        // ConcurrentModificationException.
        for (VideoLibraryModel data : selectData) {
            if (data.getFilePath().equals(videoLibraryModel.getFilePath())) {
                selectData.remove(data);
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps postion in step with the pager, so the select toggle acts on the page on screen.
        postion = position;
        viewDelegate.setSelectView(getSelectIndex(videoLibraryModels.get(position)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
        if (adapter != null) {
            adapter.onVideoPause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null && onPause) {
            adapter.onResume();
            onPause = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the back button: a changed selection is returned, otherwise the
        // default back handling runs.
        if (change) {
            finshResult();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // All GSY players are released before the adapter frees its own.
        GSYVideoManager.releaseAllVideos();
        if (adapter != null) {
            adapter.onVideoRelease();
        }
        super.onDestroy();
    }

    private void finshResult() {
        // Reuses the launch intent, so its other extras go back too, with the "data" extra
        // overwritten by the edited selection.
        Intent intent = getIntent();
        intent.putExtra("data", (Serializable) selectData);
        setResult(RESULT_OK, intent);
        finish();
    }

}
