// Stand-in for GSY's native-backed video player view: shows the cover and a start button, keeps the source and play state; decodes no video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;

import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final ImageView cover;
    private final ENPlayView start;
    private final View backButton;
    private String url;
    private String playTag;
    private int playPosition;
    private boolean looping;
    private boolean playing;
    private ViewGroup topContainer;
    private GSYSampleCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover = new ImageView(context);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new View(context);
        addView(backButton, new LayoutParams(48, 48));
        start = new ENPlayView(context);
        start.setId(getResources().getIdentifier("start", "id", context.getPackageName()));
        start.setOnClickListener(v -> {
            if (playing) onVideoPause();
            else startPlay();
        });
        addView(start, new LayoutParams(96, 96, android.view.Gravity.CENTER));
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** Shows the first image found at path (a still image); else the placeholder resource. */
    public void loadCoverImage(String path, int placeholder) {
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

    public void setIsTouchWiget(boolean touch) {
    }

    public void setIsTouchWigetFull(boolean touch) {
    }

    public View getBackButton() {
        return backButton;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public String getUrl() {
        return url;
    }

    public void setmTopContainer(ViewGroup topContainer) {
        this.topContainer = topContainer;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void startPlay() {
        GSYVideoManager.instance().setCurrent(this);
        playing = true;
        start.play();
        if (callBack != null) callBack.onPrepared(url);
    }

    public void onVideoPause() {
        playing = false;
        start.pause();
    }

    public boolean isPlaying() {
        return playing;
    }
}
