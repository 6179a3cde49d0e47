/*
 * Records video through the delegate in a fullscreen, screen-on window, launched for a result only
 * after the camera permissions are granted. When the delegate reports a finished take through
 * stop, entry value 42 returns the raw path at once. Other values hand the file to
 * FileCache.splitVideo, which calls back splitSucess, because this activity is passed as both
 * listeners. For entry 910 the pieces build up in filePath and SeeAllVideoActivity shows them; for
 * other values the piece list goes back as the result. Leaving with pieces held asks for
 * confirmation and deletes them.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.RecordResultListener;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.VideoCameraActDelegate;
import com.pelnono.hugou.utils.AppContextUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.magiccamera.camera.MagicCameraHelper;
import com.pelnono.thirdlib.magiccamera.state.MagicCameraState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * RecordResultListener supplies splitSucess and VideoRecordListener supplies stop, which links the
 * split result back to the recording.
 */
public class VideoCameraActivity extends BaseActivity<VideoCameraActDelegate> implements RecordResultListener, VideoCameraActDelegate.VideoRecordListener {

    /**
     * Set by splitSucess so that the next onPause skips pausing the recorder once, then cleared.
     */
    private boolean iSplitSucess;
    private int fromWhere;
    /**
     * Paths of split pieces kept across takes; only entry 910 adds to it, and while it is
     * non-empty, leaving asks for confirmation.
     */
    List<String> filePath = new ArrayList<>();

    /**
     * The request code equals the from value, so the caller can tell results apart by it; if
     * permission is denied only a toast is shown and nothing starts.
     */
    public static void startActivity(Activity activity,int from){
        PermissionUtils.permission(AppContextUtils.getCameraPermissions()).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                Intent intent = new Intent(activity,VideoCameraActivity.class);
                intent.putExtra("fromWhere",from);
                activity.startActivityForResult(intent,from);
            }
            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                ToastUtils.showToast(R.string.error_jurisdiction);
            }
        }).request();

    }


    @Override
    protected Class<VideoCameraActDelegate> getDelegateClass() {
        return VideoCameraActDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android accepts requestWindowFeature only before content is added, so the window setup
        // runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole recording session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        fromWhere = getIntent().getIntExtra("fromWhere",0);
        viewDelegate.setFromWhere(fromWhere);
        // Every entry value except 911 releases the camera helper's state before the screen is
        // built.
        if (fromWhere != 911) {
            MagicCameraHelper.release();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (fromWhere == 910) {
            viewDelegate.setViewGoneOrInvisible(true, R.id.iv_fold);
        }

    }

    @Override
    protected void initValue(){
        super.initValue();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.iv_video_camera_back, R.id.iv_camera_btn, R.id.iv_flash,R.id.surfaceview,R.id.iv_fold);

        viewDelegate.setVideoRecordListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        viewDelegate.onResumeRecorder();

    }
    @Override
    protected void onPause() {
        super.onPause();
        // This is the one skipped pause, caused by opening SeeAllVideoActivity or finishing after
        // a split.
        if(iSplitSucess){
            iSplitSucess = false;
            return;
        }
        viewDelegate.onPauseRecorder(fromWhere);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_video_camera_back) {
            // The back icon follows the same rule as onBackPressed, so held pieces are never
            // dropped without the dialog.
            if (filePath.size() > 0){
                finishTip();
            }else {
                finish();
            }
        } else if (i == R.id.iv_camera_btn) {
            viewDelegate.touchDown();
        } else if (i == R.id.surfaceview) {
            // allowClick returning false drops the tap, so quick repeated taps on the preview do
            // not switch cameras again.
            if (!ClickUtils.allowClick(v)) {
                return;
            }
            viewDelegate.changeCameraDirection();

        } else if (i == R.id.iv_flash) {
            viewDelegate.setFlash();

        }else if (i == R.id.iv_fold){
            // Opens the review screen with all pieces collected so far.
            SeeAllVideoActivity.startActivity(this,filePath,fromWhere);
        }
    }

    @Override
    public void stop(final String videoPath) {
        // Entry 42 skips splitting and puts the unsplit path under "data" on the launching intent.
        if (fromWhere == 42){
            Intent intent = getIntent();
            intent.putExtra("data",videoPath);
            setResult(RESULT_OK,intent);
            finish();
            return;
        }
        final VideoCameraActivity self = this;
        // The split starts through runOnUiThread, so it begins on the main thread whichever thread
        // called stop.
        runOnUiThread(() ->
                FileCache.getInstance().splitVideo(videoPath, fromWhere, self, self));
    }



    @Override
    public void splitSucess(List<String> list) {
        // Set before SeeAllVideoActivity starts or finish runs, because both pause this activity.
        iSplitSucess = true;

        if (fromWhere == 910) {
            // Pieces append, so two takes split into 2 and 3 pieces leave 5 paths for the review
            // screen.
            filePath.addAll(list);

            SeeAllVideoActivity.startActivity(this, filePath, fromWhere);

        } else {
            Intent intent = getIntent();
            // The list goes in as a Serializable extra, so its runtime List type must be
            // serializable for the result to be delivered.
            intent.putExtra("data", (Serializable) list);
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        // Clears the static camera state before the base teardown.
        MagicCameraState.instance = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (filePath.size() > 0){
            finishTip();
        }else {
            super.onBackPressed();
        }
    }

    private void finishTip(){

        // The Handler is bound to the thread that opens the dialog, so the posted deletion runs on
        // a later loop turn, after finish() has been requested.
        final Handler handler = new Handler();
        new ConfirmDialog(this,getResources().getString(R.string.pop_title_normal),getString(R.string.discard_recorded_tip),getString(R.string.pop_audio_abandon),new ConfirmCallback(){
            @Override
            public void callBack() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //删除本地缓存的片段数据
                        deleteFileData();
                    }
                });
                finish();
            }
        }).show(getWindow().getDecorView());
    }

    /**
     * Deletes each held piece through FileCache; filePath itself is left as it is.
     */
    private void deleteFileData(){
        for (String path : filePath){
            FileCache.getInstance().deleteFile(path);
        }
    }


}
