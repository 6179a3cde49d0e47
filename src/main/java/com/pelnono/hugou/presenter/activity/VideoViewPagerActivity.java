/*
 * Previews a list of media paths full screen in a pager, starting at a given page, with video edit
 * actions and image editing for the current item. Cut, speed and dubbing open VideoEditActivity
 * for the playing video, and a popup offers more actions. An item list on the right either opens
 * the image editor for the current path or opens the file. Image tags come from the launch extra
 * or, in edit mode, from a JSON list stored per user, and their count is shown on a label.
 * UpdateVideoPath events and activity results change paths in place and refresh the adapter, and
 * the back key returns the updated paths once an image result has arrived.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.google.gson.reflect.TypeToken;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.VideoPausable;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.param.YHImageTagModel;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.VideoViewPagerAdapter;
import com.pelnono.hugou.presenter.other.delegate.VideoViewPagerActDelegate;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.utils.FileHelper;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.popup.VideoEditMorePopup;
import com.pelnono.thirdlib.bigimageviewpager.glide.ImageLoader;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频浏览大图，
 */

public class VideoViewPagerActivity extends BaseActivity<VideoViewPagerActDelegate> implements VideoPausable {
    /**
     * The list is edited in place by deletions and activity results, and the adapter is notified
     * after each change.
     */
    private List<String> paths;
    private int playPosition;
    private boolean isEdit;

    private static final String POSITION = "position";
    private static final String IDEDIT = "idEdit";

    private VideoEditMorePopup popVideoEditMore;
    private List<YHImageTagModel> imageTagModels;
    private VideoViewPagerAdapter pagerAdapter;
    /**
     * Becomes true after the first 1545 result, and from then on the back key returns paths to the
     * caller.
     */
    private boolean isImageEdit = false;


    /**
     * Uses request code 1545, which onActivityResult here also treats as a path-replacement
     * result. paths is cast to ArrayList, so any other List type throws ClassCastException.
     */
    public static void startActivity(Activity activity, List<String> paths, int playPosition, boolean isEdit) {
        Intent intent = new Intent(activity, VideoViewPagerActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) paths);
        intent.putExtra(POSITION, playPosition);
        intent.putExtra(IDEDIT, isEdit);
        activity.startActivityForResult(intent, 1545);
    }

    /**
     * This overload starts the screen without a result, so the back key returns nothing to its
     * caller. It is the only overload that passes tag models.
     */
    public static void startActivity(Context activity, List<String> paths, int playPosition, boolean isEdit, List<YHImageTagModel> imageTagModels) {
        Intent intent = new Intent(activity, VideoViewPagerActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) paths);
        intent.putExtra(POSITION, playPosition);
        intent.putExtra(IDEDIT, isEdit);
        intent.putExtra("tagModels", (Serializable) imageTagModels);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        paths = getIntent().getStringArrayListExtra("data");
        playPosition = getIntent().getIntExtra(POSITION, 0);
        isEdit = getIntent().getBooleanExtra(IDEDIT, false);
        // The tag list is null when the screen was launched through the first overload, which
        // sends no tags.
        imageTagModels= (List<YHImageTagModel>) getIntent().getSerializableExtra("tagModels");
    }

    @Override
    protected Class<VideoViewPagerActDelegate> getDelegateClass() {
        return VideoViewPagerActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // In edit mode the stored tag list replaces any tags from the launch extra.
        if (isEdit){
            Logger.debug(isEdit+"");
            setTags();
        }
        setTitle(R.string.preview);
        viewDelegate.showLeftAndTitle(R.string.preview);
        viewDelegate.setBackText(preTitle);
        // The label is shown only for a non-empty list. With three tags, the count is passed to
        // imgtags_total as the string "3".
        boolean isShow=(imageTagModels!=null&&!imageTagModels.isEmpty());
        viewDelegate.setViewGoneOrVisible(isShow,R.id.tv_image_tags);
        if (isShow){
            String tags=getString(R.string.imgtags_total,imageTagModels.size()+"");
            ((TextView) viewDelegate.get(R.id.tv_image_tags)).setText(tags);
        }

    }

    private void setTags() {
        // Reads a JSON string kept under "trendtaglist" for the current user id. The TypeToken
        // carries the element type that List<YHImageTagModel> loses to erasure, so Gson builds
        // YHImageTagModel objects. A null string gives a null list, which initView treats as
        // having no tags.
        String json= PreferenceUtils.getObject("trendtaglist",PreferenceUtils.getUserId()+"",String.class);
        Type type=new TypeToken<List<YHImageTagModel>>(){}.getType();
        imageTagModels=new Gson().fromJson(json,type);
    }

    @Override
    protected void initValue() {
        super.initValue();

        // The adapter gets paths and the tag list as they stand after getIntentData and any
        // setTags call in initView.
        pagerAdapter = new VideoViewPagerAdapter(this, paths,imageTagModels);
        viewDelegate.setAdapter(pagerAdapter);
        viewDelegate.setPlayPosition(playPosition);
        // bindEvenListener calls setListener on this popup, so initValue must have run before it.
        popVideoEditMore = new VideoEditMorePopup(this);
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_video_edit_dubbing, R.id.tv_video_edit_speed, R.id.tv_video_edit_cut, R.id.tv_video_edit_more,R.id.tv_image_tags);
        popVideoEditMore.setListener(this);

        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity o, int position) {
                // The entry named by R.string.delete goes to FileCache.openFile with the current
                // path; every other entry opens the image editor.
                if (o.getHeadName() != R.string.delete) {
                    //编辑图片
                    String editPath = paths.get(viewDelegate.getCurrentItem());
                    // A local file is edited directly, with an empty second argument. Otherwise
                    // the path is treated as one Glide loaded: its cached file is edited and the
                    // original path is passed alongside. If no cached file exists yet, a toast is
                    // shown and nothing opens.
                    if (FileHelper.isFileExist(editPath)) {
                        ImageEditActivity.startActivity(viewDelegate.getActivity(), editPath, "");
                    } else {
                        File localFile = ImageLoader.getGlideCacheFile(viewDelegate.getActivity(), editPath, false);
                        if (localFile == null) {
                            ToastUtils.showToast(R.string.loading_image);
                            return;
                        }
                        ImageEditActivity.startActivity(viewDelegate.getActivity(), localFile.getAbsolutePath(), editPath);
                    }
                } else {
                    FileCache.getInstance().openFile(viewDelegate.getActivity(), paths.get(viewDelegate.getViewpager().getCurrentItem()));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_rlly:
                // Routes the header back button through the back-key logic with a null event, so
                // both exits share the same result handling.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            case R.id.tv_video_edit_more:
                videoEditMode();
                break;
            case R.id.tv_video_edit_cut:
                VideoEditActivity.startActivity(this, viewDelegate.getCurPlayVideoPath(), 47);
                break;
            case R.id.tv_video_edit_speed:
                VideoEditActivity.startActivity(this, viewDelegate.getCurPlayVideoPath(), 46);
                break;
            case R.id.tv_video_edit_dubbing://制作配音
                VideoEditActivity.startActivity(this, viewDelegate.getCurPlayVideoPath(), 56);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is always consumed and the screen closes. The path list goes back as RESULT_OK
        // only after an image result; otherwise no result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isImageEdit){
                Intent intent=new Intent();
                intent.putStringArrayListExtra("data", (ArrayList<String>) paths);
                setResult(RESULT_OK,intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void videoEditMode() {
        // Does nothing while the popup is already open. Otherwise the path of the video now
        // playing is set before showing, so the popup acts on the current page.
        if (popVideoEditMore != null && !popVideoEditMore.isShowing()) {
            popVideoEditMore.setPath(viewDelegate.getCurPlayVideoPath());
            popVideoEditMore.show(getWindow().getDecorView());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDelegate.onVieoPasue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets and restarts the current video on every resume, including the return from
        // VideoEditActivity.
        viewDelegate.onVideoResetAndStart();
    }

    @Override
    protected void onDestroy() {
        // The delegate's player is released first, then all GSY players, and then the base class.
        viewDelegate.onVieoRelease();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * This is the VideoPausable hook, and it pauses the current video the same way onPause does.
     */
    @Override
    public void pauseVideo() {
        viewDelegate.onVieoPasue();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusManager.UpdateVideoPath event) {
        int operate = event.getOperate();
        String path = event.getPath();
        // Operate 49 removes the first path equal to the event's path and closes the screen when
        // none remain. A path that is not in the list leaves it unchanged before the refresh.
        // Every other code, such as 54 from a reset or the edit codes, restarts the current video.
        switch (operate) {
            case 49:
                //路径删除了
                paths.remove(path);
                if (paths.size() == 0) {
                    finish();
                }else {
                    pagerAdapter.notifyDataSetChanged();
                }

                break;

            default :
                //其他操作，文件路径改变了
                viewDelegate.onVideoResetAndStart();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and data must then be non-null. Code 1545 replaces
        // the path at the current page with the returned "path", refreshes the pager and reloads
        // the stored tags. Any other code just moves the pager to the returned position, or to 0
        // if none is given.
        if (resultCode==RESULT_OK){
            if (requestCode== 1545){
                isImageEdit=true;
                paths.set(viewDelegate.getCurrentItem(), data.getStringExtra("path"));
                pagerAdapter.notifyDataSetChanged();
                setTags();
            }else{
                int position = data.getIntExtra(POSITION, 0);
                viewDelegate.setPlayPosition(position);
            }
         }
    }
}
