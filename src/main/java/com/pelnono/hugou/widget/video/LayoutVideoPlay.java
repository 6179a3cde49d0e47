/*
 * Video player view on the library's standard player with a looping Lottie loading animation, a
 * text label set through setLastTime and a progress bar that animates between updates. Each UI
 * state override shows or hides the loading animation and cancels it when it is not needed. Two
 * flags change behaviour: albumLocal, set by setAlbumLocal, hands start-button visibility to an
 * AlbumPreviewCallback and leaves the bottom bar untouched, and fire makes taps do nothing and
 * disables the progress bar. The thumbnail stays until the surface shows video, because
 * setViewShowState drops requests to hide it.
 */
package com.pelnono.hugou.widget.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.callback.AlbumPreviewCallback;
import com.pelnono.hugou.utils.ToastUtils;

import me.panpf.sketch.widget.SampleImageView;

/**
 * 视频播放
 */
public class LayoutVideoPlay extends StandardGSYVideoPlayer {
    /**
     * Last values given to loadThumb; this class stores them but does not read them.
     */
    String videoPath;
    int videoIndex;
    private boolean linkScroll = false;

    private SampleImageView thumbImage;
    private LottieAnimationView loadingView;
    private TextView lastTimeText;

    private AlbumPreviewCallback previewClickListener;
    private boolean albumLocal;
    /**
     * Visibility value returned by the preview callback; applied to the start button only while
     * playing.
     */
    private int startButtonVisibility;
    /**
     * When true, onClickUiToggle returns at once and setFire disables the progress bar.
     */
    private boolean fire;

    /**
     * Most recent progress animator; every setProgressAndTime call replaces it, and release
     * cancels the current one.
     */
    private ValueAnimator progressAnimator;

    public LayoutVideoPlay(Context context) {
        super(context);
    }

    public LayoutVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LayoutVideoPlay(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(final Context context) {
        super.init(context);
        thumbImage = findViewById(R.id.thumbImage);

        boolean tag = mThumbImageViewLayout != null
                && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR);
        if (tag) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        lastTimeText = findViewById(R.id.tv_last_time);
        loadingView = findViewById(R.id.video_loading);
        // The loading animation loops until a state change cancels it.
        loadingView.setRepeatCount(ValueAnimator.INFINITE);
        // Taps on the thumbnail reach this class's onClick.
        thumbImage.setOnClickListener(this);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }

    @Override
    protected void showWifiDialog() {
        if (!TextUtils.isEmpty(mOriginUrl) && mOriginUrl.startsWith("http")) {
            super.showWifiDialog();
        } else {
            startPlayLogic();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // In album-local mode a thumbnail tap also refreshes the cached start-button visibility
        // from the callback.
        if (albumLocal && v == thumbImage) {
            // 只用来显示播放按钮状态更新
            updateStartButton();
        }
    }


    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // One selector drawable covers both states; the selected flag is true only while
            // playing.
            imageView.setImageResource(R.drawable.selector_video_btn);
            imageView.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (linkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The player leaving fullscreen must be a LayoutVideoPlay or the cast throws; its dialogs
        // are closed before the base restores the normal view.
        LayoutVideoPlay gsyDefaultVideoPlayer = (LayoutVideoPlay) gsyVideoPlayer;
        gsyDefaultVideoPlayer.dismissProgressDialog();
        gsyDefaultVideoPlayer.dismissVolumeDialog();
        gsyDefaultVideoPlayer.dismissBrightnessDialog();
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    protected void touchDoubleUp() {

    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScroll = linkScroll;
    }

    @Override
    protected void onClickUiToggle() {
        if (fire) return;
        // Online playback toggles play and pause on a tap; album-local playback only refreshes the
        // start button visibility and applies it while playing.
        if (!albumLocal) {
            clickStartIcon();
        } else {
            updateStartButton();
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mStartButton.setVisibility(startButtonVisibility);
            }
        }
    }

    public void loadThumb(String url, int index) {
        videoPath = url;
        videoIndex = index;
        //没有下载直接读取缩略图
        final String path = !FileUtils.isFileExists(url) || url.startsWith("https") ? url.replace(".mp4", "_thum.jpeg") : url;
        // The bitmap is set directly on thumbImage once Glide delivers it.
        com.chinalwb.are.glidesupport.GlideApp.with(getContext()).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showThumbBitmap(resource, transition);
            }

            public void showThumbBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                thumbImage.setImageBitmap(resource);
            }
        });
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Hide requests for the thumbnail layout are dropped, so only the surface callbacks hide
        // it. The bottom bar is never changed in album-local mode; otherwise this method can show
        // it but never hide it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        if (view == mBottomContainer && albumLocal) return;
        if (view == mBottomContainer && visibility != VISIBLE) return;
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
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(loadingView, INVISIBLE);
        loadingView.cancelAnimation();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Album-local files are prepared without the loading animation.
        if (!albumLocal) {
            setViewShowState(loadingView, VISIBLE);
            loadingView.playAnimation();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Once playing, the start button is hidden and its icon refreshed to the playing
        // selection.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(loadingView, INVISIBLE);
        loadingView.cancelAnimation();
        updateStartImage();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (albumLocal) {
            // In album-local mode an error shows a toast about an unsupported video format.
            ToastUtils.show(R.string.video_format_not_support_tip);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(loadingView, INVISIBLE);
        loadingView.cancelAnimation();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(loadingView, VISIBLE);
        loadingView.playAnimation();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (mProgressBar != null) {
            // Completion pins the main bar at 100.
            mProgressBar.setProgress(100);
        }
        setViewShowState(loadingView, INVISIBLE);
        loadingView.cancelAnimation();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(loadingView, INVISIBLE);
        loadingView.cancelAnimation();
    }

    public void setLastTime(final String text) {
        if (lastTimeText != null) {
            ((Activity) getActivityContext()).runOnUiThread(() -> updateLastTime(text));
        }
    }

    private void updateLastTime(String text) {
        lastTimeText.setText(text);
    }

    @Override
    protected void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // Percent played is position over duration, with a zero duration replaced by 1 to avoid
        // dividing by zero; for example, 4500 ms of 9000 ms gives 50.
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        setProgressAndTime(progress, secProgress, position, duration);
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // The external progress listener is told only while playing.
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar == null)
            return;
        // The main bar animates from its current value to the new one over 100 ms instead of
        // jumping.
        progressAnimator = ValueAnimator.ofInt(mProgressBar.getProgress(), progress);
        progressAnimator.setDuration(100);
        progressAnimator.addUpdateListener(this::onProgressAnimationUpdate);
        progressAnimator.start();

        // A positive buffered percentage from the manager overrides the value passed in, and
        // anything above 94 is raised to 100, so 96 becomes 100.
        if (getGSYVideoManager().getBufferedPercentage() > 0)
            secProgress = getGSYVideoManager().getBufferedPercentage();
        if (secProgress > 94) secProgress = 100;
        setSecondaryProgress(secProgress);
        if (mTotalTimeTextView != null)
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        // A zero current time leaves the time text as it was.
        if (currentTime > 0 && mCurrentTimeTextView != null)
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));

        if (mBottomProgressBar != null) {
            // A zero progress is not written to the bottom bar.
            if (progress != 0) mBottomProgressBar.setProgress(progress);
            setSecondaryProgress(secProgress);
        }
    }

    private void onProgressAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // After auto-complete, the remaining animation frames keep the bar at 100.
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            mProgressBar.setProgress(100);
        } else {
            mProgressBar.setProgress(value);
        }
    }

    @Override
    protected void hideAllWidget() {
        // Because setViewShowState never hides the bottom bar, this call has no effect; the bottom
        // progress bar is shown while the top bar hides.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        if (!albumLocal) {
            setViewShowState(mStartButton, INVISIBLE);
        } else {
            // Album-local: the callback decides the start-button visibility; it is applied only
            // while playing, and otherwise the button is just unselected.
            if (previewClickListener != null) {
                startButtonVisibility = previewClickListener.viewShowOrVisible(true);
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    mStartButton.setVisibility(startButtonVisibility);
                } else {
                    mStartButton.setSelected(false);
                }
            }
        }
    }

    @Override
    public void release() {
        super.release();
        if (progressAnimator != null) progressAnimator.cancel();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        // Seeking after completion restarts playback from the chosen point; for example, progress
        // 30 on a 20000 ms video starts at 6000 ms. Nothing seeks until mHadPlay is true, which
        // setAlbumLocal(true) sets in advance.
        if (getGSYVideoManager() != null && mHadPlay && mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            //直接播放
            setSeekOnStart(seekBar.getProgress() * getDuration() / 100);
            startPlayLogic();
        } else if (getGSYVideoManager() != null && mHadPlay) {
            try {
                // Same percentage formula as above; a target of 0 is raised to 1 ms.
                int time = seekBar.getProgress() * getDuration() / 100;
                if (time == 0) {
                    time = 1;
                }
                getGSYVideoManager().seekTo(time);
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
    }

    public void setStartBtnVisible(int visible) {
        // Sets the visibility of the loading animation view.
        setViewShowState(loadingView, visible);
    }

    public void setProgress(int progress) {
        if (mProgressBar != null)
            mProgressBar.setProgress(progress);
    }

    public String getPlayUrl() {
        return mOriginUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_play;
    }

    public void setAlbumLocal(boolean isLocalSelect) {
        // Album-local mode also marks the video as played, so seeking in onStopTrackingTouch works
        // before the first start.
        mHadPlay = isLocalSelect;
        albumLocal = isLocalSelect;
    }

    public void setPreviewOnClickListener(AlbumPreviewCallback clickListener) {
        previewClickListener = clickListener;
    }

    private void updateStartButton() {
        if (previewClickListener != null) {
            // false is passed after a tap; hideAllWidget passes true.
            startButtonVisibility = previewClickListener.viewShowOrVisible(false);
        }
    }

    public void setFire(boolean fire) {
        this.fire = fire;
        // Turning fire on disables the progress bar; turning it off leaves the bar as it is.
        if (mProgressBar != null && fire) {
            mProgressBar.setEnabled(false);
        }
    }
}
