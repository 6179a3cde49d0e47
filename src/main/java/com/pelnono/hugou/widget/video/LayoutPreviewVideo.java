/*
 * Video player view built on the library's standard player that adds a thumbnail, an optional
 * separate audio track and a play/pause listener. The thumbnail layout stays on screen until the
 * surface reports video, because setViewShowState drops every request to hide it and only the
 * surface callbacks hide it directly. The MediaPlayer set through setAudioPath follows the video's
 * UI state changes: it starts when playing is shown, pauses on pause or buffering, and rewinds on
 * completion. A single tap toggles play and pause through clickStartIcon, and double taps do
 * nothing.
 */
package com.pelnono.hugou.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.PlayStatusListener;
import com.yh.app_core.log.Logger;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.io.IOException;

public class LayoutPreviewVideo extends StandardGSYVideoPlayer {
    ImageView thumbView;
    /**
     * Last thumbnail source and placeholder passed to loadThumb; this class writes them but does
     * not read them back.
     */
    String thumbUrl;
    int thumbPlaceholder;
    private PlayStatusListener playStatusListener;
    /**
     * When true and not in fullscreen, onInterceptTouchEvent stops the parent from intercepting
     * touches.
     */
    private boolean linkScroll = false;

    /**
     * Pushed to GSYVideoManager each time the playing UI is shown, so a setNeedMute call takes
     * effect on the next switch to playing, not at once.
     */
    private boolean needMute;
    /**
     * Optional separate audio track; null when no path is set or when preparing it failed.
     */
    private MediaPlayer audioPlayer;

    public LayoutPreviewVideo(Context context) {
        super(context);
    }

    public LayoutPreviewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LayoutPreviewVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbView = findViewById(R.id.thumbImage);
        // The thumbnail layout is shown only while nothing plays: state -1, normal or error.
        boolean tag = mThumbImageViewLayout != null
                && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR);
        if (tag) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }

    @Override
    protected void showWifiDialog() {
        // The base's network confirmation dialog is used only for sources beginning with "http";
        // any other source starts playing at once.
        if (!TextUtils.isEmpty(mOriginUrl) && mOriginUrl.startsWith("http")) {
            super.showWifiDialog();
        } else {
            startPlayLogic();
        }
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Asking the parent not to intercept keeps drags inside the player instead of letting an
        // enclosing scrolling view take them; fullscreen skips this.
        if (linkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScroll = linkScroll;
    }

    public void loadThumb(String url, int placeholder) {
        thumbUrl = url;
        thumbPlaceholder = placeholder;
        ImageDisplayUtil.displayVideoThumb(getContext(), url, thumbView, placeholder);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The thumbnail is hidden with setVisibility directly, which bypasses the guard in
        // setViewShowState below.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any request from the base to hide the thumbnail layout is dropped, so only the surface
        // callbacks can hide it; all other views pass through unchanged.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With texture rendering, hiding is left to onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Mute is applied after the base UI switch, using the value last given to setNeedMute.
        GSYVideoManager.instance().setNeedMute(needMute);
        if (audioPlayer != null) audioPlayer.start();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // The audio track and the listener follow the video into pause.
        if (audioPlayer != null) audioPlayer.pause();
        if (playStatusListener != null) {
            playStatusListener.pause();
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        // Buffering pauses the track only if it is running; changeUiToPlayingShow starts it again
        // once playing resumes.
        if (audioPlayer != null && audioPlayer.isPlaying()) audioPlayer.pause();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (audioPlayer != null) {
            // Rewinding to 0 makes the next play start the track from its beginning.
            audioPlayer.pause();
            audioPlayer.seekTo(0);
        }
        if (playStatusListener != null) {
            playStatusListener.complete();
        }
    }

    @Override
    protected void touchDoubleUp() {

    }

    @Override
    protected void onClickUiToggle() {
        // 点击播放/暂停
        clickStartIcon();
    }

    @Override
    protected void clickStartIcon() {
        // Without a URL nothing can start; the error is logged and the tap is ignored.
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********" + getResources().getString(R.string.no_url));
            return;
        }
        // Normal or error state: start fresh, going through the network confirmation dialog first
        // when the base asks for it.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            try {
                // Pause failures are only logged, so the stop callbacks below still run.
                onVideoPause();
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickStopFullscreen");
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    Debuger.printfLog("onClickStop");
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickResumeFullscreen");
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    Debuger.printfLog("onClickResume");
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            // If the video has never played and no deferred start is pending, startAfterPrepared
            // is requested before the manager is told to start.
            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared();
            }
            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
            // The playing state is set even if start threw, since that exception is only logged.
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            // After completion a tap replays through the same start logic as a fresh start.
            startButtonLogic();
        }
    }

    public void setCurrentPostion(long currentPositionWhenPlaying) {
        // Only stores the value in the base's mCurrentPosition field; nothing here seeks.
        mCurrentPosition = currentPositionWhenPlaying;
    }

    public void setAudioPath(String path) {
        // An empty or null path removes the audio track, releasing it first.
        if (TextUtils.isEmpty(path)) {
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }
            return;
        }
        // prepare() blocks the calling thread. Only IOException is caught; it is logged and the
        // track is released and cleared.
        if (audioPlayer != null) audioPlayer.release();
        // A new track is created for every non-empty path; the previous one was released just
        // above.
        audioPlayer = new MediaPlayer();
        try {
            audioPlayer.setDataSource(path);
            audioPlayer.prepare();
        } catch (IOException e) {
            Logger.log(e.getMessage());
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public void setPlayStausListener(PlayStatusListener playStausListener) {
        playStatusListener = playStausListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_preview;
    }
}
