// Stand-in for GSY's native-backed video player view: shows the cover and a start button (or the views of a subclass's layout), keeps the source and play state through the base's state machine; decodes no video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends GSYVideoPlayer implements View.OnClickListener {
    private ImageView cover;
    private ENPlayView start;
    private View backButton;
    private boolean looping;
    private boolean thumbPlay;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTopContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout a subclass shows; 0 for the plain cover and start button. */
    public int getLayoutId() {
        return 0;
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
            mStartButton = findViewById(id("start"));
            mThumbImageViewLayout = findViewById(id("thumb"));
            mBottomContainer = findViewById(id("layout_bottom"));
            mTopContainer = findViewById(id("layout_top"));
            mProgressBar = findViewById(id("progress"));
            mBottomProgressBar = findViewById(id("bottom_progressbar"));
            mCurrentTimeTextView = findViewById(id("current"));
            mTotalTimeTextView = findViewById(id("total"));
            backButton = findViewById(id("back"));
            if (mStartButton != null) mStartButton.setOnClickListener(this);
            if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(this);
            return;
        }
        cover = new ImageView(context);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new View(context);
        addView(backButton, new LayoutParams(48, 48));
        start = new ENPlayView(context);
        start.setId(id("start"));
        start.setOnClickListener(v -> {
            if (isPlaying()) onVideoPause();
            else startPlay();
        });
        addView(start, new LayoutParams(96, 96, android.view.Gravity.CENTER));
        mStartButton = start;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton || v == mThumbImageViewLayout && thumbPlay) clickStartIcon();
        else if (v == mThumbImageViewLayout) onClickUiToggle();
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** Shows the first image found at path (a still image); else the placeholder resource. */
    public void loadCoverImage(String path, int placeholder) {
        if (cover == null) return;
        android.graphics.Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) cover.setImageBitmap(bitmap);
        else cover.setImageResource(placeholder);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /** Whether a tap on the cover starts playing (else it shows or hides the controls). */
    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setIsTouchWiget(boolean touch) {
    }

    public void setIsTouchWigetFull(boolean touch) {
    }

    /** The stand-in takes no audio focus and turns no screen, so these choices change nothing. */
    public void setReleaseWhenLossAudio(boolean release) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public View getBackButton() {
        return backButton;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setmTopContainer(ViewGroup topContainer) {
        mTopContainer = topContainer;
    }

    public void startPlay() {
        startPlayLogic();
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** A tap on the picture shows or hides the controls. */
    protected void onClickUiToggle() {
        if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) hideAllWidget();
        else {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
        }
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void updateStartImage() {
        if (start == null) return;
        if (mCurrentState == CURRENT_STATE_PLAYING) start.play();
        else start.pause();
    }

    @Override
    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        setViewShowState(mStartButton, VISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        setViewShowState(mStartButton, VISIBLE);
        updateStartImage();
    }

    /** The stand-in shows no progress, volume or brightness dialogs. */
    protected void dismissProgressDialog() {
    }

    protected void dismissVolumeDialog() {
    }

    protected void dismissBrightnessDialog() {
    }

    protected void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        setProgressAndTime(position * 100 / (duration == 0 ? 1 : duration), secProgress, position, duration);
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar != null) mProgressBar.setProgress(progress);
        setSecondaryProgress(secProgress);
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
    }

    protected void setSecondaryProgress(int secProgress) {
        if (mProgressBar != null) mProgressBar.setSecondaryProgress(secProgress);
        if (mBottomProgressBar != null) mBottomProgressBar.setSecondaryProgress(secProgress);
    }

    /** A drag on the seek bar moves the play position to the part of the length it points at. */
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
        }
        mCurrentPosition = (long) seekBar.getProgress() * getDuration() / 100;
        getGSYVideoManager().seekTo(mCurrentPosition);
    }
}
