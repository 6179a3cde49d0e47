/*
 * Full-screen capture screen built on the CameraView held by CameraActDelegate. The shutter takes
 * a picture snapshot, or starts and stops a video snapshot, depending on the delegate's mode, and
 * two tabs switch between the modes. Recorded file paths are kept in the delegate: onBackPressed
 * asks before discarding them, an EventBus event can drop one path, and a result for request code
 * 910 either passes the result on and finishes or replaces the path list. startActivity opens the
 * screen only after camera permissions are granted.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.otaliastudios.cameraview.controls.Preview;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.CameraActDelegate;
import com.pelnono.hugou.utils.AppContextUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 自定义拍摄
 */
public class CameraActivity extends BaseActivity<CameraActDelegate> implements View.OnClickListener {
    public static void startActivity(Activity activity, int fromWhere) {
        startActivity(activity, false, fromWhere);
    }

    /**
     * Asks for the camera permissions first. If granted, the activity starts for a result with
     * fromWhere used both as an extra and as the request code; if denied, only an error toast
     * appears.
     */
    public static void startActivity(Activity activity, boolean isCanNsfw, int fromWhere) {
        PermissionUtils.permission(AppContextUtils.getCameraPermissions()).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("fromWhere", fromWhere);
                intent.putExtra("isCanNsfw", isCanNsfw);
                activity.startActivityForResult(intent, fromWhere);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                ToastUtils.showError(R.string.error_jurisdiction);
            }
        }).request();
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registration is needed for onEvent to receive path updates on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        setTitle(R.string.trends_pub_shot);
    }

    @Override
    protected Class<CameraActDelegate> getDelegateClass() {
        return CameraActDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏和全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);

        // super.onCreate comes after the no-title request because requestWindowFeature must be
        // called before content is added to the window; keep-screen-on can be added afterwards.
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.iv_camera_btn, R.id.bottom_click, R.id.tv_video, R.id
                .tv_photo);
    }

    @Override
    protected void onResume() {
        super.onResume();

        viewDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        // The camera is released before the base class tears the activity down.
        viewDelegate.getCamera().destroy();

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera_btn:// 开始拍摄
                // Mode 1 is handled as video. Taps within the long click interval get a toast and
                // are ignored; any other mode takes a photo.
                if (1 == viewDelegate.getMode()) {
                    if (!com.yh.app_core.utils.ClickUtils.canClickLongInterval(v)) {
                        ToastUtils.show(R.string.click_fast);
                        return;
                    }
                    captureVideoSnapshot();
                } else {
                    capturePictureSnapshot();
                }
                break;
            case R.id.head_back_rlly:
                onBackPressed();
                break;

            case R.id.tv_video:
                // The scroll direction to the video tab depends on isFromChat. The record button
                // is also reset to its idle video state.
                if (viewDelegate.isFromChat()) {
                    viewDelegate.getBottomView().scrollToNext();
                } else {
                    viewDelegate.getBottomView().scrollToPrevious();
                }
                viewDelegate.getRecordBtn().setSelected(false);
                viewDelegate.getRecordBtn().setImageResource(R.drawable.camera_record);
                break;
            case R.id.tv_photo:
                if (viewDelegate.isFromChat()) {
                    viewDelegate.getBottomView().scrollToPrevious();
                } else {
                    viewDelegate.getBottomView().scrollToNext();
                }
                viewDelegate.getRecordBtn().setImageResource(R.drawable.camera_photo);
                break;
        }

    }

    /**
     * 拍照
     */
    private void capturePictureSnapshot() {
        // Ignored while a picture is in progress or when the preview is not GL_SURFACE.
        if (viewDelegate.getCamera().isTakingPicture()) {
            return;
        }

        if (viewDelegate.getCamera().getPreview() != Preview.GL_SURFACE) {
            return;
        }
        viewDelegate.getCamera().takePictureSnapshot();
    }

    /**
     * 录视频
     */
    private void captureVideoSnapshot() {
        if (viewDelegate.getCamera().getPreview() != Preview.GL_SURFACE) {
            return;
        }
        // The same button toggles recording: it stops a running video, or starts one into the
        // delegate's video path and marks the button selected.
        if (viewDelegate.getCamera().isTakingVideo()) {
            viewDelegate.getCamera().stopVideo();
            viewDelegate.getRecordBtn().setSelected(false);
        } else {
            viewDelegate.getCamera().takeVideoSnapshot(viewDelegate.getVideoPath());
            viewDelegate.getRecordBtn().setSelected(true);
            viewDelegate.starRecord();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 910, RESULT_OK passes the returned data on and closes the screen. Result
        // code 1 replaces the delegate's path list with the "data" extra when it is present.
        if (requestCode == 910) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == 1) {
                List<String> list = (List<String>) data.getSerializableExtra("data");
                if (list != null)
                    viewDelegate.setFilePath(list);
            }
        }
    }

    @Override
    public void onBackPressed() {//有录好的视频要提示
        // Asks for confirmation while files are kept or a video is recording; otherwise the camera
        // listener is removed before normal back handling.
        if (!viewDelegate.getFilePath().isEmpty() || viewDelegate.getCamera().isTakingVideo()) {
            finishTip();
        } else {
            viewDelegate.getCamera().removeCameraListener(viewDelegate.getListener());

            super.onBackPressed();
        }
    }

    private void finishTip() {
        CameraActivity myActivity = this;
        // On confirm, every kept file is deleted through FileCache and the camera listener is
        // removed, then the activity finishes.
        new ConfirmDialog(this, getResources().getString(R.string.pop_title_normal),
                getString(R.string.discard_recorded_tip),
                getString(R.string.pop_audio_abandon), () -> {
            myActivity.runOnUiThread(() -> {
                List<String> filesPath = viewDelegate.getFilePath();
                for (String path : filesPath) {
                    FileCache.getInstance().delete(path);
                }
                myActivity.viewDelegate.getCamera().removeCameraListener(myActivity.viewDelegate.getListener());
            });
            myActivity.finish();
        }).show(getWindow().getDecorView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusManager.UpdateVideoPath updateVideoPath) {
        int operate = updateVideoPath.getOperate();
        String path = updateVideoPath.getPath();
        // Operate 49 removes that path from the kept list; once the list is empty, back no longer
        // asks for confirmation unless a video is recording.
        if (operate == 49) {
            viewDelegate.getFilePath().remove(path);
        }
    }

}
