/*
 * Full-screen pager previewing either only the selected items or the media list the grid currently
 * shows. It starts at AlbumManager's current index. The check control toggles selection of the
 * shown item: selecting is refused past AlbumConfig's maximum, and for images also when the audit
 * flags the picture, unless auditing is disabled. Page changes move currentIndex and display the
 * new item, and any scroll stops video playback.
 */
package com.pelnono.hugou.albumpicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.adapter.AlbumPreviewAdapter;
import com.pelnono.hugou.albumpicker.callback.AlbumPreviewCallback;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.delegate.AlbumPreviewActDelegate;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.hugou.albumpicker.util.AlbumManager;
import com.pelnono.hugou.albumpicker.util.AlbumMediaTypeResolver;
import com.pelnono.hugou.ndk.AuditModule;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 图片预览
 */
public class AlbumPreviewActivity extends BaseAlbumPickerActivity<AlbumPreviewActDelegate> implements ViewPager.OnPageChangeListener, AlbumPreviewCallback {

    private boolean selectedOnly; //只展示已选的图片
    /**
     * Index into previewItems, set first from AlbumManager and then by onPageSelected.
     */
    private int currentIndex;
    private AlbumPreviewAdapter pagerAdapter;
    private List<MediaItem> previewItems;

    public static void startActivity(Activity activity, int requestCode, boolean isSelectedOnly) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra("isSelected", isSelectedOnly);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Class<AlbumPreviewActDelegate> getDelegateClass() {
        return AlbumPreviewActDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //add full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature only takes effect before content is set, so both window calls come
        // before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Defaults to false, so a launch without the extra previews the grid's current media.
        selectedOnly = getIntent().getBooleanExtra("isSelected", false);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setTitle(R.string.img_preview);
        setTitle(R.string.img_preview);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void initValue() {
        super.initValue();
        currentIndex = AlbumManager.getInstance().getCurrentIndex();
        if (selectedOnly) {
            previewItems = new ArrayList<>();
            // A new list is built here, so set() on it later does not touch AlbumConfig's list.
            previewItems.addAll(AlbumConfig.getInstance().getSelectedItems());
        } else {
            previewItems = AlbumManager.getInstance().getCurrentMedia();
        }
        pagerAdapter = new AlbumPreviewAdapter(this, previewItems, this);
        viewDelegate.setPreviewAdapter(pagerAdapter, currentIndex);
        finishWithResult();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_preview_container_check, R.id.tv_img_picker_source, R.id.btn_img_pick_done);
        viewDelegate.addPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_preview_container_check:
                // An unchecked box means this tap would select the item. With a maximum of 9 and 9
                // already selected, it shows the tip and stops.
                if (!viewDelegate.isOriginChecked()) {
                    if (AlbumConfig.getInstance().getSelectedCount() >= AlbumConfig.getInstance().getMaxCount()) {
                        viewDelegate.setOriginChecked(false);
                        ToastUtils.show(getString(R.string.album_max_tip, AlbumConfig.getInstance().getMaxCount()));
                        return;
                    }
                }

                MediaItem item = previewItems.get(currentIndex);
                // images that are about to be selected go through the content audit first
                if (!viewDelegate.isOriginChecked() && !AlbumMediaTypeResolver.getInstance().isVideo(item.getPath())) {
                    Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
                    if ((!AlbumConfig.getInstance().isAuditDisabled()) && AuditModule.AuditImage(bitmap) == AuditModule.CONTENT_IMAGE_NSFW) {
                        ToastUtils.show("涉黄图片");
                        bitmap.recycle();
                        viewDelegate.setOriginChecked(false);
                        return;
                    }
                }
                // Flips the item's state and adds it to or removes it from AlbumConfig's selection
                // to match.
                item.setSelected(!item.isSelected());
                AlbumConfig.getInstance().updateSelection(item.isSelected(), item);

                viewDelegate.showMedia(item);
                viewDelegate.updateOriginText();
                viewDelegate.updateDoneButton();

                // Writes the updated item back at the shown position.
                previewItems.set(currentIndex, item);
                break;
            case R.id.tv_img_picker_source:
                viewDelegate.toggleOrigin();
                break;
            case R.id.btn_img_pick_done:
                onDoneClick(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (pagerAdapter != null) {
            // The adapter may be null if the screen closes before initValue runs.
            pagerAdapter.closePage();
        }
        // Stops any video still playing so it does not outlive the screen.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // Shows the newly selected page's item through the same routine used at start.
        finishWithResult();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll step, so any playing video stops as soon as the user swipes.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.log(state + "");
    }

    private void finishWithResult() {
        // currentIndex must be within previewItems; the item at it is handed to the delegate for
        // display.
        MediaItem item = previewItems.get(currentIndex);
        viewDelegate.showMedia(item);
    }

    @Override
    public int viewShowOrVisible(boolean visible) {
        // Called by the preview adapter to show or hide the bars; the delegate's return value is
        // passed straight back.
        return viewDelegate.toggleBars(visible);
    }

}
