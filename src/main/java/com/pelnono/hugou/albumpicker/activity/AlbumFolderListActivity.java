/*
 * Lists the album folders held by AlbumManager and returns the tapped folder's path to the caller.
 * The caller starts this screen for a result. A tap puts the path under "folderPath", sets
 * RESULT_OK and finishes; the picker reads it back with request code 1.
 */
package com.pelnono.hugou.albumpicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.adapter.AlbumFolderAdapter;
import com.pelnono.hugou.albumpicker.delegate.AlbumFolderListActDelegate;
import com.pelnono.hugou.albumpicker.entity.AlbumFolder;
import com.pelnono.hugou.albumpicker.util.AlbumManager;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 选择文件夹
 */
public class AlbumFolderListActivity extends BaseActivity<AlbumFolderListActDelegate> {

    private List<AlbumFolder> folders = new ArrayList<>();
    private AlbumFolderAdapter folderAdapter;

    /**
     * The result arrives in the caller's onActivityResult under the given requestCode.
     */
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AlbumFolderListActivity.class), requestCode);
    }

    @Override
    protected Class<AlbumFolderListActDelegate> getDelegateClass() {
        return AlbumFolderListActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setTitle(R.string.album_group);
        setTitle(R.string.album_group);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Folder references are copied once at start, so later changes to AlbumManager's folder
        // list do not show here.
        folders.addAll(AlbumManager.getInstance().getFolders());
        folderAdapter = new AlbumFolderAdapter(this, R.layout.item_album_folder);
        viewDelegate.setAdapter(folderAdapter);
        folderAdapter.setDatas(folders);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        folderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // The adapter holds AlbumFolder items, so the cast matches its data.
                onFolderClick(view,holder,(AlbumFolder)o,position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return onFolderLongClick(view,holder,(AlbumFolder)o,position);
            }

            public void onFolderClick(View view, RecyclerView.ViewHolder holder, AlbumFolder albumFolder, int position) {
                // The launch intent is reused as the result, so any extras it carried are sent
                // back along with "folderPath".
                Intent result = getIntent();
                result.putExtra("folderPath", albumFolder.getPath());
                setResult(RESULT_OK, result);
                finish();
            }

            public boolean onFolderLongClick(View view, RecyclerView.ViewHolder holder, AlbumFolder albumFolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
