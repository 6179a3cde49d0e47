/*
 * Shows a list of media entries taken from a MediaInfo passed under the "data" extra, and opens a
 * full-size viewer for the tapped entry. getIntentData reads the extra, falling back to an empty
 * MediaInfo. initView takes that object's bean list and hands it to the adapter. onItemClick
 * records the tapped position on the same MediaInfo before passing it on. The ImagePreview
 * singleton is reset when the screen is destroyed.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.ItemOnClickListener;
import com.pelnono.hugou.model.entity.MediaInfo;
import com.pelnono.imbase.model.entity.MediaInfoBean;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.MyPhotoAlbumAdapter;
import com.pelnono.hugou.presenter.other.delegate.MyPhotoAlbumActDelegate;
import com.pelnono.thirdlib.bigimageviewpager.ImagePreview;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoAlbumActivity extends BaseActivity<MyPhotoAlbumActDelegate> implements ItemOnClickListener {

    private MyPhotoAlbumAdapter myPhotoAlbumAdapter;
    /**
     * Replaced in initView by the list held by mediaInfo, so a tap position indexes into the same
     * list the adapter displays.
     */
    private List<MediaInfoBean> imageInfoList = new ArrayList<>();
    private MediaInfo mediaInfo;


    @Override
    protected Class<MyPhotoAlbumActDelegate> getDelegateClass() {
        return MyPhotoAlbumActDelegate.class;
    }

    public static void startActivity(Context context, MediaInfo mediaInfo) {
        Intent intent = new Intent(context, MyPhotoAlbumActivity.class);
        intent.putExtra("data", mediaInfo);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to an empty MediaInfo so initView can call getMediaInfoBeans without checking
        // the object for null.
        mediaInfo = (MediaInfo) getIntent().getSerializableExtra("data");
        if (mediaInfo == null) {
            mediaInfo = new MediaInfo();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.histroy_pic);
        imageInfoList = mediaInfo.getMediaInfoBeans();
        initData();
    }

    private void initData() {
        // The activity is passed both to the constructor and to setItemOnClickListener, so
        // onItemClick receives the adapter's taps.
        myPhotoAlbumAdapter = new MyPhotoAlbumAdapter(this, R.layout.item_photo_album, this);
        myPhotoAlbumAdapter.setItemOnClickListener(this);
        myPhotoAlbumAdapter.setDatas(imageInfoList);
        viewDelegate.setAdapter(myPhotoAlbumAdapter);
    }


    @Override
    public void onItemClick(int position) {
        Logger.print("" + position);
        // The index is stored on the shared MediaInfo, so the viewer gets the whole list plus a
        // starting position; a tap on row 3 starts it at index 3. An entry whose type equals 2
        // makes the boolean argument true.
        mediaInfo.setIndex(position);
        ShowBigMediaActivity.startActivity(viewDelegate.getActivity(),
                mediaInfo, imageInfoList.get(position).getType() == 2, 0L, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared ImagePreview state when this screen goes away.
        ImagePreview.getInstance().reset();
    }
}
