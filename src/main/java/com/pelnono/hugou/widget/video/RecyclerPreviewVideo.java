/*
 * Video player view for list items on the library's standard player that routes playback through
 * its own CustomVideoManager, created in init, instead of the base's default manager.
 * getGSYVideoManager attaches the current context each time it returns that manager, releaseVideos
 * releases everything on it, and setNeedMute mutes through it. Full-screen and small-window copies
 * use their own view ids, and the thumbnail layout can only be hidden by the surface callbacks.
 * Sources not beginning with "http" skip the network dialog, and audio focus changes are only
 * logged.
 */
package com.pelnono.hugou.widget.video;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.pelnono.hugou.R;
import com.yh.app_core.log.Logger;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class RecyclerPreviewVideo extends StandardGSYVideoPlayer {
    ImageView thumbView;
    String thumbUrl;
    int thumbPlaceholder;
    /**
     * Per-player manager, also reached through getCustomManager.
     */
    CustomVideoManager customManager;

    public RecyclerPreviewVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public RecyclerPreviewVideo(Context context) {
        super(context);
    }

    public RecyclerPreviewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbView = findViewById(R.id.thumbImage);
        boolean tag = mThumbImageViewLayout != null
                && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR);
        if (tag) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // Replaces the base listener, so a focus change only writes a log line and does not pause
        // or stop playback.
        onAudioFocusChangeListener = RecyclerPreviewVideo::handleAudioFocus;
        GSYVideoType.setShowType(4);
        customManager = new CustomVideoManager();
    }

    /**
     * Each of the four handled focus changes logs its constant's name; any other value is ignored.
     */
    private static void handleAudioFocus(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                String CAN_DUCK = "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                Logger.log(CAN_DUCK);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                String TRANSIENT = "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT";
                Logger.log(TRANSIENT);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                String LOSS = "AudioManager.AUDIOFOCUS_LOSS";
                Logger.log(LOSS);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                String GAIN = "AudioManager.AUDIOFOCUS_GAIN";
                Logger.log(GAIN);
                break;
            default:
                break;
        }
    }

    public void loadThumb(String url, int placeholder) {
        thumbUrl = url;
        thumbPlaceholder = placeholder;
        ImageDisplayUtil.displayVideoThumb(getContext(), url, thumbView, placeholder);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // The context is attached again on every call before the manager is returned.
        customManager.attachContext(getContext());
        return customManager;
    }

    @Override
    protected void releaseVideos() {
        // Releases all players on this view's own manager.
        customManager.releaseAll();
    }

    @Override
    protected int getFullId() {
        // View ids used for the full-screen and small-window copies of this player.
        return R.id.custom_full_id;
    }

    @Override
    protected int getSmallId() {
        return R.id.custom_small_id;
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
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The full-screen copy must be a RecyclerPreviewVideo; the cast throws otherwise.
        return (RecyclerPreviewVideo) super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return (RecyclerPreviewVideo) super.showSmallVideo(size, actionBar, statusBar);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Dialogs of the player returning from full screen are closed before the base restores the
        // normal view.
        RecyclerPreviewVideo gsyDefaultVideoPlayer = (RecyclerPreviewVideo) gsyVideoPlayer;
        gsyDefaultVideoPlayer.dismissProgressDialog();
        gsyDefaultVideoPlayer.dismissVolumeDialog();
        gsyDefaultVideoPlayer.dismissBrightnessDialog();
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_list;
    }

    public String getKey() {
        // When mPlayPosition is -22 or mPlayTag is empty only an error is logged, and the key is
        // still built; position 3 with tag "feed" gives "RecyclerPreviewVideo3feed".
        if (mPlayPosition == -22)
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        if (TextUtils.isEmpty(mPlayTag))
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        return "RecyclerPreviewVideo" + mPlayPosition + mPlayTag;
    }

    public void setNeedMute(boolean needMute) {
        // Mute is set on this player's own manager.
        customManager.setMuted(needMute);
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
        // Hide requests for the thumbnail layout are dropped; onSurfaceUpdated and
        // onSurfaceAvailable hide it directly.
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

    public CustomVideoManager getCustomManager() {
        return customManager;
    }
}
