/*
 * Runs a screen that plays one local or remote video and can mute or unmute it. setPath has to run
 * before initWidget, because initWidget passes the path field to initData, which sets up a
 * non-looping player without touch gestures and starts it. A progress listener keeps the remaining
 * time label current. setVideoVoice rebuilds the video through FFmpeg with volume 1.0 or 0.0,
 * keeps a copy in the file cache, and stores the volume in a VideoInfo record. When it finishes,
 * it posts an update event and sets the player up again. In fire mode, pause and reset are
 * skipped, screen capture is turned off, and the screen closes when playback completes.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.db.manager.DbManager3;
import com.pelnono.hugou.model.entity.VideoInfo;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.utils.FFmpegCommandBuilder;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.widget.dialog.VideoProgressDialog;
import com.pelnono.hugou.widget.video.LayoutVideoPlay;
import com.pelnono.thirdlib.bigimageviewpager.tool.utility.file.FileUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayAcDelegate extends BaseHeaderDelegate {
    private LayoutVideoPlay videoPlay;
    private String path;
    private TextView mTvVoice;
    /**
     * Set while an FFmpeg run is in progress so a second tap is ignored; each of onFinish,
     * onCancel and onError clears it.
     */
    private boolean doVoiceing;
    private VideoProgressDialog dialog;
    /**
     * The record that onFinish saves, either a new one or the one read from the database.
     */
    private VideoInfo videoInfo;
    private boolean isFire;

    @Override
    public void initWidget() {
        super.initWidget();
        videoPlay=get(R.id.layout_video_play);
        mTvVoice=get(R.id.tv_video_edit_voice);
        videoPlay.getBackButton().setOnClickListener(view -> {
            finish();
        });
        initData(path);
    }

    public void initData(String path) {
        videoPlay.setPlayTag("VideoViewPagerAdapter");
        videoPlay.setThumbPlay(false);
        videoPlay.loadThumb(path,R.drawable.trends_image_bg);
        videoPlay.setLooping(false);
        videoPlay.setIsTouchWiget(false);
        videoPlay.setIsTouchWigetFull(false);
        videoPlay.setUp(path, true, "");
        // Remote "http" paths and empty paths skip reading the duration up front; the progress
        // listener fills the label once playback reports.
        if(!TextUtils.isEmpty(path)&&!path.startsWith("http")){
            long mediaLength = TimeManager.getInstance().getVideoDuration(path);
            videoPlay.setLastTime(TimeManager.getInstance().formatDuration(mediaLength,"mm:ss"));
        }
        videoPlay.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // Shows the time still to play, for example a duration of 90 with the position at 30
            // leaves 60 in the same unit, formatted as mm:ss.
            videoPlay.setLastTime(TimeManager.getInstance().formatDuration(duration-currentPosition,"mm:ss"));
        });
        videoPlay.startPlayLogic();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void onPause() {
       // Fire-mode playback is not paused here; the same guard applies in onReset.
       if(videoPlay!=null&&!isFire){
           videoPlay.onVideoPause();
       }
    }

    public void onReset() {
        if(videoPlay!=null&&!isFire){
            videoPlay.onVideoReset();
            videoPlay.setProgress(0);
        }
    }
    public void onDestroy(){
        // Releases every video in the global manager, then drops the field so that onPause and
        // onReset do nothing afterwards.
        GSYVideoManager.releaseAllVideos();
        if(videoPlay!=null){
            videoPlay.release();
            videoPlay=null;
        }
    }
    public void setVoiceView(boolean voice){
        mTvVoice.setSelected(voice);
    }

    @Override
    public int getRootLayoutId() {
       return R.layout.activity_video_play;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    public void setEditView(boolean needSetVisible) {
        setViewGoneOrVisible(needSetVisible,R.id.tv_video_edit_delete);
        setViewGoneOrVisible(needSetVisible,R.id.ll_video_edit_container);
        if(needSetVisible){
            // The record is keyed by file name; a stored volume of 0 marks the voice toggle as
            // selected, so selected means muted.
            VideoInfo videoInfo = DbManager3.getInstance().getQueryById(VideoInfo.class, FileUtils.getFileName(path));
            if(videoInfo!=null){
                setVoiceView(videoInfo.getVolume()==0?true:false);
            }
        }
    }

    public void setResetBtnVisible(boolean needReset) {
        // The reset button shows only when a reset is requested, a cached copy exists and a
        // database record exists; every other case hides it.
        if(needReset&&FileCache.hasCache(path)){
            VideoInfo videoInfo = DbManager3.getInstance().getQueryById(VideoInfo.class, FileUtils.getFileName(path));
            if(videoInfo!=null){
                setViewGoneOrVisible(true,R.id.tv_video_edit_reset);
                return;
            }
        }
        setViewGoneOrVisible(false,R.id.tv_video_edit_reset);
    }

    public void setVideoVoice() {
        if(doVoiceing){return;}
        doVoiceing=true;
        // Playback is paused before the rebuild, and the player is set up again in onFinish.
        videoPlay.onVideoPause();
        float volume=1.0f;
        // Kept so onCancel and onError can restore the toggle, since no record is saved on those
        // paths.
        final boolean wasSelected=mTvVoice.isSelected();
        // Toggles the mute state: selected (muted) goes to unselected with volume 1.0, and
        // unselected goes to selected with volume 0.0.
        if(mTvVoice.isSelected()){
            mTvVoice.setSelected(false);
        }else{
            mTvVoice.setSelected(true);
            volume=0.0f;
        }
        dialog = new VideoProgressDialog(getActivity());
        dialog.show();
        dialog.setProgress(0);
        String outPut= FileCache.getCachePath(path);
        String[] commandLine=null;
        videoInfo = new VideoInfo();
        videoInfo.setFileName(FileUtils.getFileName(path));
        // On the first edit, the original is copied into the cache and only the volume goes into
        // the command, with the cache path passed before the original path.
        if(!FileUtil.isFileExists(outPut)){
            FileUtils.copy(path, outPut);
            videoInfo.setVolume(volume);
            commandLine= FFmpegCommandBuilder.buildCommand(outPut,path,volume);
        }else{
            // When a cached copy already exists, a stored record carries the earlier start, end
            // and rate into the new command along with the new volume.
            VideoInfo storedInfo = DbManager3.getInstance().getQueryById(VideoInfo.class, FileUtils.getFileName(path));
            if(storedInfo!=null){
                videoInfo = storedInfo;
                videoInfo.setVolume(volume);
                // A stored -1 is passed on unchanged; any other value is divided by 1000, for
                // example 2500 becomes 2.5.
                float startTime = videoInfo.getStartSeconds() == -1 ? -1 : videoInfo.getStartSeconds() / 1000f;
                float endTime = videoInfo.getEndSeconds() == -1 ? -1 : videoInfo.getEndSeconds() / 1000f;
                commandLine= FFmpegCommandBuilder.buildCommand(outPut,path,startTime,endTime,videoInfo.getRate(),volume);
            }else{
                videoInfo.setVolume(volume);
                commandLine= FFmpegCommandBuilder.buildCommand(outPut,path,volume);
            }
        }
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandLine)
                .subscribe(new RxFFmpegSubscriber(){
                    @Override
                    public void onFinish() {
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        doVoiceing=false;
                        // The record is saved only on success; the event carries operate code 51
                        // and the same path so listeners can reload it.
                        DbManager3.getInstance().saveOrUpdate(videoInfo);
                        //通知外部进行视频刷新
                        EventBusManager.UpdateVideoPath videoPathEvent = new EventBusManager.UpdateVideoPath();
                        videoPathEvent.setOperate(51);
                        videoPathEvent.setPath(path);
                        EventBus.getDefault().post(videoPathEvent);
                        // The player may already have been released by onDestroy while FFmpeg was
                        // running.
                        if(videoPlay!=null){
                            videoPlay.onVideoReset();
                            // The player is set up again on the same path but not started.
                            videoPlay.setUp(path, true, "");
                        }
                    }
                    @Override
                    public void onProgress(int progress, long progressTime) {
                        dialog.setProgress(progress);
                    }

                    @Override
                    public void onCancel() {
                        mTvVoice.setSelected(wasSelected);
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        doVoiceing=false;
                    }

                    @Override
                    public void onError(String message) {
                        mTvVoice.setSelected(wasSelected);
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        doVoiceing=false;
                    }
                });
    }

    public void setIsFire(boolean fire) {
        isFire=fire;
        videoPlay.setFire(fire);
        // setIsFire(false) only stores the flag and passes it to the player; the screenshot events
        // and the completion callback are tied to true.
        if(isFire){
            setViewGoneOrVisible(fire,R.id.video_time_tip);
            //设置不允许截屏录屏
            EventBusManagerBase.ScreenShotEvent screenShotEvent = new EventBusManagerBase.ScreenShotEvent();
            screenShotEvent.canScreenShot=false;
            screenShotEvent.activity=getActivity();
            EventBus.getDefault().post(screenShotEvent);

            videoPlay.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String s, Object... objects) {
                    //允许截屏录屏
                    EventBusManagerBase.ScreenShotEvent screenShotEvent = new EventBusManagerBase.ScreenShotEvent();
                    screenShotEvent.canScreenShot=true;
                    screenShotEvent.activity=getActivity();
                    EventBus.getDefault().post(screenShotEvent);
                    // Screen capture is allowed again before the screen closes at the end of
                    // playback.
                    finish();
                }
            });
        }
    }
}
