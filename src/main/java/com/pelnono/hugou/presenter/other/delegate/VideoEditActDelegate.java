package com.pelnono.hugou.presenter.other.delegate;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.mvp.BaseAppDelegate;
import com.pelnono.hugou.listener.PlayStatusListener;
import com.pelnono.hugou.model.entity.VideoInfo;
import com.pelnono.hugou.model.enumconstants.SpeedEnum;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.widget.ThumbnailView;

import java.io.IOException;

/**
 * The video editor's screen (VideoEditActivity): the preview of the clip, played at the chosen
 * speed and within the chosen trim range (in milliseconds, -1 when unset), and under it the panel
 * of the operation: the speed choice (46), the strip of frames with its trim frame (47) or the
 * dubbing buttons (56). While a voice is dubbed the preview plays from the range's start and its
 * end (or a pause) is told to the play status listener; a dubbed voice plays along with the
 * preview.
 */
public class VideoEditActDelegate extends BaseAppDelegate {

    private static final int THUMB_COUNT = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView preview;
    private MediaPlayer player;
    private MediaPlayer audioPlayer;
    private TextView playTime;
    private RadioGroup speedGroup;
    private LinearLayout thumbs;
    private ThumbnailView thumbnailView;
    private TextView dubbing;
    private PlayStatusListener playStatusListener;
    private float speed = SpeedEnum.STANDARD.getSpeed();
    private int startTime = -1;
    private int endTime = -1;
    private boolean muted;

    /** Keeps the preview within the trim range and shows where it is. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (preview == null || !preview.isPlaying()) return;
            int position = preview.getCurrentPosition();
            playTime.setText(TimeManager.getInstance().formatDuration(position, "mm:ss"));
            if (endTime > 0 && position >= endTime) {
                onRangeEnd();
                return;
            }
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_video_edit;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        preview = get(R.id.preview_video_speed);
        playTime = get(R.id.tv_video_time);
        speedGroup = get(R.id.rg_video_speed);
        thumbs = get(R.id.ll_video_thumb);
        thumbnailView = get(R.id.thumbnail_video);
        dubbing = get(R.id.tv_video_dubbing);
        preview.setOnPreparedListener(mp -> {
            player = mp;
            applySound();
            applySpeed();
            play();
        });
        preview.setOnCompletionListener(mp -> onRangeEnd());
    }

    /** Shows the panel of this operation only. */
    public void setOperateView(int operate) {
        setViewGoneOrVisible(operate == 46, R.id.rg_video_speed);
        setViewGoneOrVisible(operate == 47, R.id.fl_video_thumb);
        setViewGoneOrVisible(operate == 56, R.id.ll_video_dubbing);
    }

    /** The stored edit of this clip: its speed, trim range and whether it was muted. */
    public void setVideoInfo(VideoInfo videoInfo) {
        if (videoInfo.getRate() != -1) speed = videoInfo.getRate();
        startTime = (int) videoInfo.getStartSeconds();
        endTime = (int) videoInfo.getEndSeconds();
        muted = videoInfo.getVolume() == 0;
    }

    public void setPath(String path) {
        preview.setVideoPath(path);
    }

    public void setPlayTime(int millis) {
        playTime.setText(TimeManager.getInstance().formatDuration(millis, "mm:ss"));
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    /** Checks the speed choice that matches the current speed. */
    public void setSpeedCheck() {
        int id = R.id.rbtn_speed_standard;
        if (speed == SpeedEnum.VERY_SLOW.getSpeed()) id = R.id.rbtn_speed_very_slow;
        else if (speed == SpeedEnum.SLOW.getSpeed()) id = R.id.rbtn_speed_slow;
        else if (speed == SpeedEnum.FAST.getSpeed()) id = R.id.rbtn_speed_fast;
        else if (speed == SpeedEnum.VERY_FAST.getSpeed()) id = R.id.rbtn_speed_very_fast;
        speedGroup.check(id);
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        speedGroup.setOnCheckedChangeListener(listener);
    }

    public void setRgbEnabled(boolean enabled) {
        for (int i = 0; i < speedGroup.getChildCount(); i++) {
            speedGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    public void setDoneClickable(boolean clickable) {
        get(R.id.tv_video_done).setEnabled(clickable);
    }

    /**
     * Fills the strip with frames of the clip (duration in milliseconds) and puts the trim frame
     * at the stored range, the whole clip when none is stored.
     */
    public void setVideoThumb(String path, int duration, VideoInfo videoInfo) {
        startTime = (int) videoInfo.getStartSeconds();
        endTime = (int) videoInfo.getEndSeconds();
        if (duration > 0) {
            thumbnailView.setInterval(startTime == -1 ? 0f : startTime / (float) duration,
                    endTime == -1 ? 1f : endTime / (float) duration);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (int i = 0; i < THUMB_COUNT; i++) {
                Bitmap frame = retriever.getFrameAtTime((long) duration * 1000 * i / THUMB_COUNT);
                ImageView image = new ImageView(getActivity());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(frame);
                thumbs.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
        } catch (RuntimeException e) {
            // No frames can be read: the strip stays empty and the trim frame still works.
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
    }

    public void setThumbOnScrollBorderListener(ThumbnailView.ScrollBorderListener listener) {
        thumbnailView.setOnScrollBorderListener(listener);
    }

    public float getLeftInterval() {
        return thumbnailView.getLeftInterval();
    }

    public float getRightInterval() {
        return thumbnailView.getRightInterval();
    }

    public float getLlVideoThumbWidth() {
        return thumbs.getWidth();
    }

    /** Plays the clip from start to end (milliseconds; -1 for its start or end). */
    public void setPlayRange(int start, int end) {
        startTime = start;
        endTime = end;
        play();
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    /** Dubbing mode: with a dubbed voice the button offers to record again and the voice can be deleted. */
    public void setDubbingView(boolean hasAudio) {
        setDubbingText(hasAudio ? R.string.again_record : R.string.click_dubbing);
        setViewGoneOrVisible(hasAudio, R.id.tv_delete_dubbing);
    }

    public void setDubbingText(int resId) {
        dubbing.setText(resId);
    }

    public void setDubbingViewBySelect() {
        dubbing.setSelected(!dubbing.isSelected());
    }

    public boolean dubbingViewSelected() {
        return dubbing.isSelected();
    }

    public void setDubbingSelect(boolean selected) {
        dubbing.setSelected(selected);
    }

    public void setPlayStausListener(PlayStatusListener listener) {
        playStatusListener = listener;
    }

    /** The voice that plays along with the preview; "" or null for none. */
    public void setAudioPath(String path) {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (TextUtils.isEmpty(path)) return;
        audioPlayer = new MediaPlayer();
        try {
            audioPlayer.setDataSource(path);
            audioPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /** A take begins: the preview plays muted from the range's start while the voice is recorded. */
    public void startAudioRecord() {
        muted = true;
        applySound();
        play();
    }

    /** The take ended: the preview stops, its own sound stays off when localMute is true. */
    public void stopAudioRecord(boolean localMute) {
        pausePlayers();
        muted = localMute;
        applySound();
    }

    /** Pauses the preview; a take running then is told that it paused. */
    public void onPause() {
        boolean wasPlaying = preview != null && preview.isPlaying();
        pausePlayers();
        if (wasPlaying && playStatusListener != null) playStatusListener.pause();
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (preview != null) preview.stopPlayback();
        setAudioPath(null);
    }

    private void play() {
        if (player == null) return;
        preview.seekTo(Math.max(startTime, 0));
        preview.start();
        if (audioPlayer != null) {
            audioPlayer.seekTo(0);
            audioPlayer.start();
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void pausePlayers() {
        handler.removeCallbacks(tick);
        if (preview != null) preview.pause();
        if (audioPlayer != null && audioPlayer.isPlaying()) audioPlayer.pause();
    }

    /** At the range's end a take is told it completed; otherwise the range plays again. */
    private void onRangeEnd() {
        if (playStatusListener != null) {
            pausePlayers();
            playStatusListener.complete();
        } else {
            play();
        }
    }

    private void applySound() {
        if (player != null) player.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
    }

    private void applySpeed() {
        if (player != null) player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
    }
}
