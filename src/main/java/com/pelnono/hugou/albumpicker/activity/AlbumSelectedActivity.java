/*
 * Shows the currently selected media items in a grid and lets the user toggle the original-image
 * option. The grid is refilled from the shared AlbumConfig selection on every onResume, so changes
 * made on other screens appear on return. Pressing done goes through BaseAlbumPickerActivity,
 * which may compress the items and then finishes with RESULT_OK. A result for request code 2
 * either passes success on to this activity's caller or resyncs the screen.
 */
package com.pelnono.hugou.albumpicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.adapter.ImagePickerAdapter;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.delegate.AlbumSelectedActDelegate;
import com.pelnono.hugou.albumpicker.util.AlbumManager;

public class AlbumSelectedActivity extends BaseAlbumPickerActivity<AlbumSelectedActDelegate> {

    private ImagePickerAdapter adapter;

    /**
     * Starts this screen for a result, so the caller's onActivityResult gets RESULT_OK once the
     * user confirms the selection here.
     */
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AlbumSelectedActivity.class), requestCode);
    }

    @Override
    protected Class<AlbumSelectedActDelegate> getDelegateClass() {
        return AlbumSelectedActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setTitle(R.string.album_selected);
        setTitle(R.string.album_selected);
        // preTitle is inherited, so the back label shows whatever title the base activity holds.
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initValue having already created the adapter, because this line reads it with
        // no null check.
        adapter.setDatas(AlbumConfig.getInstance().getSelectedItems());
        // Scrolls to the last selected item so the newest addition is in view.
        viewDelegate.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
        viewDelegate.updateDoneButton();
    }

    @Override
    protected void initValue() {
        super.initValue();
        adapter = new ImagePickerAdapter(this, R.layout.item_img_picker);
        viewDelegate.setAdapter(adapter);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_img_picker_source, R.id.btn_img_pick_done);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_img_picker_source:
                viewDelegate.toggleOrigin();
                break;
            case R.id.btn_img_pick_done:
                onDoneClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the launching intent is handed back to this activity's caller and the
        // screen closes. Any other result keeps it open and re-reads the origin flag, the done
        // button and the grid, since that screen may have changed them.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            } else {
                viewDelegate.setOriginChecked(AlbumManager.getInstance().isOriginSelected());
                viewDelegate.updateDoneButton();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
