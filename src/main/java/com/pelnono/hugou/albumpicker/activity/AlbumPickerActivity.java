/*
 * Grid picker for images and videos. At start it requests album permissions; once granted,
 * AlbumLoader loads media using AlbumConfig's image/video flags and hands them to loadComplete.
 * The header list opens the folder list (request 1) or the selected-items screen (request 2), and
 * onActivityResult swaps the grid contents or closes with the result. Selection counts live in
 * AlbumConfig and are re-read on resume and after each check. Shared AlbumManager state is cleared
 * when this screen is destroyed.
 */
package com.pelnono.hugou.albumpicker.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.adapter.AlbumImageAdapter;
import com.pelnono.hugou.albumpicker.callback.AlbumCheckCallback;
import com.pelnono.hugou.albumpicker.callback.AlbumLoadCallback;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.delegate.AlbumPickerActDelegate;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.hugou.albumpicker.util.AlbumLoader;
import com.pelnono.hugou.albumpicker.util.AlbumManager;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.utils.AppContextUtils;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 图片选择
 */
public class AlbumPickerActivity extends BaseAlbumPickerActivity<AlbumPickerActDelegate> implements AlbumCheckCallback, AlbumLoadCallback {

    private AlbumImageAdapter imageAdapter;
    private List<MediaItem> selectedItems = new ArrayList<>();

    @Override
    protected Class<AlbumPickerActDelegate> getDelegateClass() {
        return AlbumPickerActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setTitle(R.string.album_str);
        setTitle(R.string.album_str);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void initValue() {
        super.initValue();
        imageAdapter = new AlbumImageAdapter(this, R.layout.item_img_picker);
        imageAdapter.setCheckCallback(this);
        viewDelegate.setAdapter(imageAdapter);
        // Runs the permission request and media load, which fill the grid asynchronously through
        // loadComplete.
        finishWithResult();
    }

    private void finishWithResult() {
        //permission check
        PermissionUtils.permission(AppContextUtils.getAlbumPermissions())
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // This activity is the load callback, so results arrive in loadComplete.
                        new AlbumLoader(viewDelegate.getActivity(),
                                AlbumConfig.getInstance().isShowImage(),
                                AlbumConfig.getInstance().isShowVideo(),
                                AlbumPickerActivity.this).load();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        Logger.log("permission ondenied");
                        // On denial the picker closes without setting any result.
                        finish();
                    }
                }).request();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Both views route their clicks to onClick below.
        viewDelegate.setOnClickListener(this, R.id.tv_img_picker_source, R.id.btn_img_pick_done);
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                onHeadItemClick(view, holder, (HeadEntity) o, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return onHeadItemLongClick(view, holder, (HeadEntity) o, position);
            }

            public void onHeadItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity o, int position) {
                // Header entries are told apart by the string resource stored as their icon;
                // request codes 1 and 2 pick the branch in onActivityResult.
                if (o.getHeadIcon() == R.string.album) {
                    AlbumFolderListActivity.startActivity(viewDelegate.getActivity(), 1);
                } else if (o.getHeadIcon() == R.string.selected_icon) {
                    AlbumSelectedActivity.startActivity(viewDelegate.getActivity(), 2);
                }
            }

            public boolean onHeadItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity o, int position) {
                // Returning true consumes long presses so nothing else reacts to them.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_img_pick_done:
                onDoneClick(v);
                break;
            case R.id.tv_img_picker_source:
                viewDelegate.toggleOrigin();
                break;
        }
    }

    @Override
    public void check() {
        // Called through AlbumCheckCallback when an item's check state changes in the adapter,
        // keeping the original-size text and done button in step with the selection.
        viewDelegate.updateOriginText();
        viewDelegate.updateDoneButton();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The selection can change on other screens, so the header is refreshed from AlbumConfig's
        // count each time this screen returns.
        viewDelegate.updateHeadVisibility(AlbumConfig.getInstance().getSelectedCount());
    }

    @Override
    public void loadComplete(List<MediaItem> loadedItems) {
        Log.e("sgl", "loadComplete");
        // selectedItems keeps the full loaded list; onActivityResult falls back to it when no
        // folder path comes back.
        selectedItems.clear();
        selectedItems.addAll(loadedItems);
        imageAdapter.setDatas(selectedItems);
        // Jumps to the last item, so the end of the list is shown first.
        viewDelegate.getRecyclerView().scrollToPosition(imageAdapter.getItemCount() - 1);
    }

    @Override
    protected void onDestroy() {
        // AlbumManager is shared with the folder and preview screens, so its data is dropped only
        // when this picker closes.
        AlbumManager.getInstance().clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Folder list result: the grid shows that folder's media, or all loaded media when the
        // path is empty.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String folderPath = data.getStringExtra("folderPath");
            Log.e("sgl", "folderPath===" + folderPath);
            List<MediaItem> loadedItems = new ArrayList<>();
            if (TextUtils.isEmpty(folderPath)) {
                loadedItems.addAll(selectedItems);
            } else {
                loadedItems.addAll(AlbumManager.getInstance().getMediaByFolder(folderPath));
            }
            // Stored as current media so the preview screen pages through the same list the grid
            // shows.
            AlbumManager.getInstance().setCurrentMedia(loadedItems);
            imageAdapter.setDatas(loadedItems);
            viewDelegate.getRecyclerView().scrollToPosition(imageAdapter.getItemCount() - 1);
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                viewDelegate.updateHeadVisibility(AlbumConfig.getInstance().getSelectedCount());
                viewDelegate.updateDoneButton();
                imageAdapter.notifyDataSetChanged();
            }
        }
    }
}
