/*
 * Plays one video file full screen, and passes isEdit to the delegate to set up delete, cut,
 * speed, dubbing, voice and reset actions for it. The launch extras are read once into fields and
 * handed to the delegate, which owns the player and the views. Cut, speed and dubbing open
 * VideoEditActivity with an operation code, and UpdateVideoPath events carrying those same codes
 * make the player reload. Delete and reset first confirm through a dialog and then post
 * UpdateVideoPath events of their own. When the screen was launched with isFire set, a phone-state
 * event or an app foreground/background event closes it.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.FileUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.db.manager.DbManager3;
import com.pelnono.hugou.model.entity.VideoInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.VideoPlayAcDelegate;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频播放，视频编辑
 */

public class VideoPlayActivity extends BaseActivity<VideoPlayAcDelegate> {
    private String path;
    private boolean isEdit;
    /**
     * When true, phone-state and foreground/background events finish this screen through
     * setFinish.
     */
    private boolean isFire;

    @Override
    protected Class<VideoPlayAcDelegate> getDelegateClass() {
        return VideoPlayAcDelegate.class;
    }


    /**
     * The three extra keys must match the ones getIntentData reads, where isEdit and isFire fall
     * back to false if they are missing.
     */
    public static void startActivity(Context context, String path, boolean isEdit, boolean isFire) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isFire", isFire);
        context.startActivity(intent);
    }

    //全屏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content is added to the window, so both
        // window calls come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The path has no default, so it is null when the caller left the extra out.
        path = getIntent().getStringExtra("path");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isFire = getIntent().getBooleanExtra("isFire", false);
        viewDelegate.setPath(path);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setEditView(isEdit);
        viewDelegate.setIsFire(isFire);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_video_edit_delete,
                R.id.tv_video_edit_cut, R.id.tv_video_edit_speed, R.id.tv_video_edit_dubbing, R.id.tv_video_edit_voice,
                R.id.tv_video_edit_reset);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDelegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so on coming back from VideoEditActivity the reset button is
        // shown again in edit mode and hidden otherwise.
        viewDelegate.setResetBtnVisible(isEdit);
    }

    @Override
    protected void onDestroy() {
        // The delegate's player is released before the base class tears the activity down.
        viewDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video_edit_delete:
                deteleVideo();
                break;
            case R.id.tv_video_edit_cut:
                // 47, 46 and 56 are the operation codes that onEvent matches when an
                // UpdateVideoPath event reports back.
                VideoEditActivity.startActivity(this, path, 47);
                break;
            case R.id.tv_video_edit_speed:
                VideoEditActivity.startActivity(this, path, 46);
                break;
            case R.id.tv_video_edit_dubbing://制作配音
                VideoEditActivity.startActivity(this, path, 56);
                break;
            case R.id.tv_video_edit_voice:
                // The voice action is handled entirely in the delegate, with no dialog or event.
                viewDelegate.setVideoVoice();
                break;
            case R.id.tv_video_edit_reset:
                resetVideoTip();
                break;
        }
    }

    private void resetVideoTip() {
        ConfirmDialog confirmDialog = new ConfirmDialog(VideoPlayActivity.this, getString(R.string.pop_title_normal), getString(R.string.reset_video_tip)
                , getString(R.string.reset), new ConfirmCallback() {
            @Override
            public void callBack() {
                // The video at path is overwritten with the file FileCache names for it, and only
                // then is that file deleted; reversing the two steps would lose the copy.
                String front_path = FileCache.getCachePath(path);
                FileUtils.copy(front_path, path);
                FileUtils.delete(front_path);
                //更新VideoInfo
                DbManager3.getInstance().deleteByFiled(VideoInfo.class, "fileName", FileUtils.getFileName(path));

                viewDelegate.onReset();
                viewDelegate.setViewGoneOrVisible(false, R.id.tv_video_edit_reset);

                // Operate 54 also reaches this activity's own onEvent, which ignores it, while
                // VideoViewPagerActivity restarts playback for any code other than 49.
                EventBusManager.UpdateVideoPath event = new EventBusManager.UpdateVideoPath();
                event.setOperate(54);
                event.setPath(path);
                EventBus.getDefault().post(event);
            }
        });

        confirmDialog.show(getWindow().getDecorView());
    }

    /**
     * Nothing is deleted on disk here. On confirmation the screen only posts operate 49 with the
     * path and closes, leaving subscribers such as VideoViewPagerActivity to drop the path from
     * their lists.
     */
    private void deteleVideo() {
        ConfirmDialog confirmDialog = new ConfirmDialog(VideoPlayActivity.this, getString(R.string.pop_title_normal), getString(R.string.delete_video_tip)
                , getString(R.string.sure), new ConfirmCallback() {
            @Override
            public void callBack() {

                EventBusManager.UpdateVideoPath event = new EventBusManager.UpdateVideoPath();
                event.setOperate(49);
                event.setPath(path);
                EventBus.getDefault().post(event);
                finish();
            }
        });

        confirmDialog.show(getWindow().getDecorView());
    }


    /**
     * Events are delivered on the main thread. Only the edit codes 47, 46 and 56 reload the
     * player; 49 and 54, which this screen posts itself, fall through unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusManager.UpdateVideoPath event) {
        int operate = event.getOperate();
        switch (operate) {
            case 47:
            case 46:
            case 56:
                viewDelegate.onReset();
                break;
        }
    }

    /**
     * 电话来啦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.PhoneStateEvent event) throws Exception {
        // The call state is only logged. The screen closes on any phone-state event, in or out of
        // a call, as long as isFire is set.
        Logger.log(event.isInCall() + "");
        setFinish();
    }

    /**
     * Without isFire these events are ignored and the screen stays open.
     */
    private void setFinish() {
        if (isFire) {
            finish();
        }
    }

    /**
     * 用户切换了本应用的前后台
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChangeAppRunEvent event) throws Exception {
        setFinish();
    }

}
