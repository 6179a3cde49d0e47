/*
 * Edits one stored video in the mode chosen by operate: 46 sets speed, 47 trims with thumbnail
 * borders, and 56 records a voice track over playback. initValue loads the VideoInfo row keyed by
 * the file name, picks the play path, and sets up the delegate for that mode. On Done, videoDone
 * compares the choice with the stored row and simply finishes if nothing changed. Otherwise
 * videoOperateDone backs up the original once, writes the new setting into videoInfo and runs an
 * FFmpeg command built from the backup, path and videoInfo. Success saves the row, posts an
 * UpdateVideoPath event and finishes; cancel or error leaves the screen open.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.listener.PlayStatusListener;
import com.pelnono.hugou.db.manager.DbManager3;
import com.pelnono.hugou.model.entity.VideoInfo;
import com.pelnono.hugou.model.enumconstants.SpeedEnum;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.VideoEditActDelegate;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.utils.FFmpegCommandBuilder;
import com.pelnono.hugou.widget.ThumbnailView;
import com.pelnono.hugou.widget.dialog.ProgressDialog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import recorder.OpusRecorder;

public class VideoEditActivity extends BaseActivity<VideoEditActDelegate> implements RadioGroup.OnCheckedChangeListener, PlayStatusListener, ThumbnailView.ScrollBorderListener {


    /**
     * Obtained only for operate 56, so it stays null in the other modes, hence the null checks in
     * onPause and onDestroy.
     */
    private OpusRecorder opusRecorder;
    /**
     * Duration of path, used for the play-time label; sourceDuration below measures playPath and
     * drives the trim mapping.
     */
    private int videoDuration;

    private ProgressDialog dialog;
    private String path;
    private String playPath;    //播放地址
    private int operate;
    private float speed = 1.0F;
    /**
     * Both stay -1 until a trim border is dragged.
     */
    private int startTime = -1;
    private int endTime = -1;
    private String fileNameOpus;    //录制语音生成的文件名
    private int sourceDuration;
    private String sourcePath = "";
    /**
     * False while FFmpeg runs; the back icon and back key both check it.
     */
    private boolean isCanFinish = true;
    private VideoInfo videoInfo = null;
    /**
     * True after a cancelled or failed ffmpeg run; the in-memory videoInfo then differs from the
     * stored row, so the next Done runs the edit again.
     */
    private boolean isEditUnsaved = false;
    private RxFFmpegSubscriber subscriber;

    @Override
    protected Class<VideoEditActDelegate> getDelegateClass() {
        return VideoEditActDelegate.class;
    }

    public static void startActivity(Activity context, String path,int operate){
        Intent intent = new Intent(context,VideoEditActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("operate",operate);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        path = getIntent().getStringExtra("path");
        operate = getIntent().getIntExtra("operate", 0);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Looked up with the file name as id; null means no stored edit, so the file at path plays
        // directly.
        videoInfo = DbManager3.getInstance().getQueryById(VideoInfo.class,FileUtils.getFileName(path));
        if (videoInfo == null){
            videoInfo = new VideoInfo();
            playPath = path;
        }else {
            // With a stored row, playback uses the FileCache copy when one exists and path
            // otherwise.
            playPath = FileCache.isCached(path)? FileCache.getCachePath(path) : path;
            // A rate of -1 means no speed is stored, so speed keeps its 1.0 default.
            if (videoInfo.getRate() != -1){
                speed = videoInfo.getRate();
            }
            viewDelegate.setVideoInfo(videoInfo);
        }
        initAudioPlayer();
        viewDelegate.setPath(playPath);
        videoDuration = (int) TimeManager.getInstance().getVideoDuration(path);
        viewDelegate.setPlayTime(videoDuration);

        // Each mode prepares only its own controls, and only 56 obtains the recorder.
        if (operate == 47) {
            sourceDuration = (int) TimeManager.getInstance().getVideoDuration(playPath);
            viewDelegate.setVideoThumb(playPath, sourceDuration,videoInfo);

        }else if (operate == 46){
            viewDelegate.setSpeedCheck();
        }else if (operate == 56){
            viewDelegate.setDubbingView(!TextUtils.isEmpty(videoInfo.getAudioPath()));
            opusRecorder = OpusRecorder.getInstance();
        }

    }

    private void initAudioPlayer(){
        if (!TextUtils.isEmpty(videoInfo.getAudioPath())) {
            // The stored voice track is converted to a timestamp-named wav in the record cache,
            // and the player is given that wav.
            String outPath = AppConfig.getRecordVideoCache()+"/"+System.currentTimeMillis()+".wav";
            OpusRecorder.getInstance().convertToWav(videoInfo.getAudioPath(), outPath, null);
            viewDelegate.setAudioPath(outPath);
        }
    }

    @Override
    protected void bindEvenListener() {
       super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_video_done,R.id.preview_video_speed, R.id.iv_video_edit_back,
                R.id.tv_video_dubbing,R.id.tv_delete_dubbing);
        viewDelegate.setOnCheckedChangeListener(this);
        viewDelegate.setThumbOnScrollBorderListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setOperateView(operate);
    }


    @Override
    public void onClick(final View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_video_edit_back) {
            if (isCanFinish){
                finish();
            }
        } else if (i == R.id.tv_video_done) {
            viewDelegate.onPause();
            // Playback pauses before the throttle check, so even a rejected quick tap stops
            // playback.
            if (!ClickUtils.allowFastClick(v)) return;
            videoDone();

        }else if (i == R.id.tv_video_dubbing){
            videoDubbing();

        }else if (i == R.id.tv_delete_dubbing){
            // Removing the dubbing hides the delete button, resets the label and clears the player
            // audio; fileNameOpus becomes null, so Done compares against having no recording.
            viewDelegate.setViewGoneOrVisible(false, v.getId());
            viewDelegate.setDubbingText(R.string.click_dubbing);
            viewDelegate.onPause();
            viewDelegate.setAudioPath("");
            fileNameOpus = null;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int chengeId) {
        // The default branch covers the standard button and any other id, falling back to standard
        // speed.
        switch (chengeId){
            case R.id.rbtn_speed_very_slow:
                speed = SpeedEnum.VERY_SLOW.getSpeed();
                break;
            case R.id.rbtn_speed_slow:
                speed = SpeedEnum.SLOW.getSpeed();
                break;
            case R.id.rbtn_speed_fast:
                speed = SpeedEnum.FAST.getSpeed();
                break;
            case R.id.rbtn_speed_very_fast:
                speed = SpeedEnum.VERY_FAST.getSpeed();
                break;
            default:
                speed = SpeedEnum.STANDARD.getSpeed();
                break;
        }
        viewDelegate.setPlaySpeed(speed);
    }

    @Override
    public void onScrollBorder(float startInterval, float endInterval) {
        if (viewDelegate != null) {
            // A border position is turned into a time as a fraction of the thumbnail strip width
            // times sourceDuration; for example, a left interval of 90 on a 900-wide strip with
            // sourceDuration 30000 gives a scale of 0.1 and a startTime of 3000.
            float startScale = viewDelegate.getLeftInterval() / viewDelegate.getLlVideoThumbWidth();
            startTime = (int) (sourceDuration * startScale);
            float endScale = viewDelegate.getRightInterval() / viewDelegate.getLlVideoThumbWidth();
            endTime = (int) (sourceDuration * endScale);
        }

    }
    @Override
    public void onScrollStateChange() {
        // The player range updates only when the scroll state changes, not on every border move.
        viewDelegate.setPlayRange(startTime, endTime);
    }

    private void videoDone() {
        // After a cancelled or failed run, the unchanged checks are skipped.
        if (isEditUnsaved) {
            videoOperateDone();
            return;
        }
        if (operate == 46) {
            // && binds tighter than ||, so this finishes when speed equals the stored rate, or
            // when no rate is stored (-1) and speed is standard; stored 2.0 with speed 2.0
            // finishes, and stored -1 with slow speed goes on to the edit.
            if (speed == videoInfo.getRate() || videoInfo.getRate() == -1 && speed == SpeedEnum.STANDARD.getSpeed()) {
                finish();
                return;
            }
        } else if (operate == 47) {
            // Compares the delegate's current trim times with the stored seconds.
            if (viewDelegate.getStartTime() == videoInfo.getStartSeconds() && viewDelegate.getEndTime() == videoInfo.getEndSeconds()) {
                finish();
                return;
            }
        }else if (operate == 56){
            // b1 means no recording now and none stored; b2 means the stored audio path equals the
            // current recording's path. Each new recording gets a freshly generated name, so it
            // never matches.
            boolean b1 = TextUtils.isEmpty(fileNameOpus) && TextUtils.isEmpty(videoInfo.getAudioPath());
            boolean b2 = !TextUtils.isEmpty(videoInfo.getAudioPath()) && videoInfo.getAudioPath().equals(fileNameOpus);
            if (b1 || b2){
                finish();
                return;
            }
        }

        videoOperateDone();
    }

    private void videoOperateDone(){
        // Back stays blocked until onFinish, onCancel or onError resets this.
        isCanFinish = false;
        dialog = new ProgressDialog(this);
        dialog.setProgress(0);
        dialog.show();

        //原始视频未备份时先复制一份
        FileUtils.createOrExistsDir(AppConfig.getRecordVideoCacheTemp());
        // The copy is made only if the cache file does not exist yet, so the backup holds the file
        // as it was before its first edit here, and the command reads from it.
        sourcePath = FileCache.getCachePath(path);
        if (!FileUtils.isFileExists(sourcePath)) {
            String fileName = FileUtils.getFileName(path);
            // The file name set here is the same key initValue uses for the lookup.
            videoInfo.setFileName(fileName);
            FileUtils.copy(path, sourcePath);
        }

        //设置对应的属性
        if (operate == 46) {
            videoInfo.setRate(speed);
        } else if (operate == 47) {
            videoInfo.setStartSeconds(startTime);
            videoInfo.setEndSeconds(endTime);
        }else if (operate == 56){
            videoInfo.setAudioPath(fileNameOpus);
        }

        doneCmd(FFmpegCommandBuilder.buildCommand(sourcePath, path, videoInfo));
    }


    private void videoDubbing(){
        viewDelegate.setAudioPath("");
        viewDelegate.setDubbingViewBySelect();
        if (viewDelegate.dubbingViewSelected()){
            viewDelegate.setPlayStausListener(this);
            // Every recording gets a new generated .opus file in the record cache.
            fileNameOpus = AppConfig.getRecordVideoCache()+File.separator+TimeManager.getInstance().generateFileName()+".opus";
            viewDelegate.startAudioRecord();
            // The delegate starts its side of the recording before the recorder starts writing,
            // and the complete or pause callback later stops it.
            opusRecorder.startRecording(fileNameOpus);

        }else {
            // Unselecting the dubbing toggle stops the recording by hand.
            stopAudioRecord(false,true);
        }

    }

    private void stopAudioRecord(boolean isRemoteMute,boolean localMute){
        viewDelegate.stopAudioRecord( localMute);
        opusRecorder.stopRecording();
        // Hands the finished .opus path to the delegate as the audio to play with the video, and
        // restores the full play-time label.
        viewDelegate.setAudioPath(fileNameOpus);
        viewDelegate.setDubbingText(R.string.again_record);
        viewDelegate.setViewGoneOrVisible(true,R.id.tv_delete_dubbing);
        viewDelegate.setPlayTime(videoDuration);

    }

    /**
     * 根据对应命令执行对应的ffmpeg指令操作
     * */
    private void doneCmd(String[] commands){
        //运行ffmpeg命令
        subscriber = new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // The row is saved only on success, so the database matches the produced file.
                isCanFinish = true;
                if (dialog != null) {
                    dialog.dismiss();
                }
                DbManager3.getInstance().saveOrUpdate(videoInfo);
                onFinishResult();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // Progress is scaled by speed and then clamped to 0..100; 40 at speed 2.0 shows
                // 80, 40 at 0.5 shows 20, and 60 at 2.0 becomes 100.
                int videoProgress = (int) (progress * speed);
                if (videoProgress < 0){
                    videoProgress = 0;
                }else if (videoProgress > 100){
                    videoProgress = 100;
                }
                dialog.setProgress(videoProgress);
            }

            @Override
            public void onCancel() {
                // videoInfo keeps the new setting in memory but unsaved; Done and the speed group
                // are enabled again for a retry.
                isCanFinish = true;
                isEditUnsaved = true;
                if (dialog != null) {
                    dialog.dismiss();
                }
                viewDelegate.setDoneClickable( true);
                viewDelegate.setRgbEnabled(true);
            }

            @Override
            public void onError(String message) {
                isCanFinish = true;
                isEditUnsaved = true;
                Toast.makeText(VideoEditActivity.this, message, Toast.LENGTH_SHORT).show();
                if (dialog != null) {
                    dialog.dismiss();
                }
                viewDelegate.setRgbEnabled(true);
                viewDelegate.setDoneClickable( true);

            }
        };
        // The subscriber is kept in a field so onDestroy can dispose it.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands)
                .subscribe(subscriber);
    }

    private void onFinishResult(){
        // Receivers get the mode and the edited path so they can refresh that video.
        EventBusManager.UpdateVideoPath eventBus = new EventBusManager.UpdateVideoPath();
        eventBus.setOperate(operate);
        eventBus.setPath(path);
        EventBus.getDefault().post(eventBus);

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDelegate.onPause();
        // Stops any running voice recording when the screen leaves the foreground.
        if (opusRecorder != null && opusRecorder.isRecording()){
            opusRecorder.stopRecording();
        }

    }

    @Override
    public void onBackPressed() {
        if (isCanFinish){
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        if (opusRecorder != null){
            opusRecorder.release();
        }
        if (subscriber != null){
            // Disposing stops FFmpeg callbacks from reaching a destroyed activity.
            subscriber.dispose();
        }
        viewDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void complete() {
        viewDelegate.setPlayStausListener(null);
        viewDelegate.setDubbingSelect(false);
        stopAudioRecord(true,true);
    }

    @Override
    public void pause() {
        viewDelegate.setPlayStausListener(null);
        viewDelegate.setDubbingSelect(false);
        stopAudioRecord(false,false);
    }

}
