/*
 * Drives a camera screen that takes photos or records videos with a CameraView, keeps the captured
 * file paths in one list, and hands them back to the caller or to SeeAllVideoActivity. initWidget
 * reads the fromWhere and isCanNsfw intent extras, which pick photo or video mode and decide where
 * results go. It also sets up the header buttons and a 15-second progress animation. The inner
 * Listener receives camera events: photos are saved, checked by AuditModule unless isCanNsfw is
 * set, and appended to filePath. Videos are either returned directly or passed through
 * FileCache.processVideo. starRecord and onVideoRecordingEnd switch the controls between idle and
 * recording states.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.ndk.AuditModule;
import com.pelnono.hugou.presenter.activity.SeeAllVideoActivity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.CircleProgressBar;
import com.pelnono.hugou.widget.indicator.BottomView;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraActDelegate extends BaseHeaderListDelegate {

    private CameraView camera;
    private BottomView bottomView;
    private TextView recordTxTime;
    private CircleProgressBar circleProgressBar;
    private ValueAnimator animator;
    /**
     * Mode taken from the launching intent: 42 is photo mode with direct return (the value
     * isFromChat tests). 910 sends results to SeeAllVideoActivity, and 911 makes the captured
     * header button return the list to the caller. The default is 0 when the extra is absent.
     */
    private int fromWhere;
    /**
     * Paths captured in this session, in capture order. The same list object is passed to
     * SeeAllVideoActivity and into result intents, and setFilePath refills it in place rather than
     * replacing it.
     */
    private List<String> filePath = new ArrayList<>();
    //在后台时记下，待onResume时再跳转到全部拍摄页
    private boolean needJumpToSeeAll = false;
    /**
     * False by default when the extra is missing, in which case every saved photo is audited
     * before it is kept.
     */
    private boolean isCanNsfw;
    private Listener listener = new Listener();

    @Override
    public void initWidget() {
        super.initWidget();
        camera = get(R.id.camera);
        // 一定要设置这个，否则内部无法自销毁!!
        camera.setLifecycleOwner(getActivity());
        camera.addCameraListener(listener);
        // 1024 * 1024 * 4 = 4,194,304 bits per second for recorded video.
        camera.setVideoBitRate(1024 * 1024 * 4);
        camera.setPreviewFrameRate(30f);
        showLeftAndTitle(R.string.trends_pub_shot);
        fromWhere = getActivity().getIntent().getIntExtra("fromWhere", 0);
        isCanNsfw = getActivity().getIntent().getBooleanExtra("isCanNsfw", false);
        bottomView = get(R.id.bottom_click);
        // fromWhere 42 gives mode 0 and every other value mode 1; getMode reads this back through
        // the bottom view.
        bottomView.applyMode(fromWhere != 42 ? 1 : 0);
        //按模式设置拍摄按钮:拍视频 vs 拍图片
        getRecordBtn().setImageResource(fromWhere == 42 ? R.drawable.camera_photo : R.drawable.camera_record);
        recordTxTime = get(R.id.camera_record_time);

        circleProgressBar = get(R.id.cpb_record_loading);
        // A max of 1 matches the animator's 0..1 range, so the animated value is used as the
        // progress directly.
        circleProgressBar.setMax(1);
        animator = ValueAnimator.ofFloat(0, 1);
        // One lap of the ring takes 15 s, so at 7.5 s the value is 0.5 and the ring is half full.
        // With the infinite repeat set below, the ring refills from empty every 15 s until
        // onVideoRecordingEnd stops it.
        animator.setDuration(15000);
        animator.setInterpolator(new LinearInterpolator());
        // The ring and the time label are driven by the same animator. The label shows elapsed
        // play time in the mm:ss pattern.
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // 进度条
            circleProgressBar.setProgress(value);
            // 时间改变
            recordTxTime.setText(TimeManager.getInstance().formatDuration(animator.getCurrentPlayTime(), "mm:ss"));
        });
        // 动画设置
        animator.setRepeatCount(ValueAnimator.INFINITE);

        get(R.id.head_bg).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_img_preview_head));
        // Order matters: the light entry must stay second from the end, because setFlash and the
        // switch-camera click look it up at size() - 2.
        getHeadEntities().add(new HeadEntity(R.string.camera_shotted, R.string.selected_icon));
        getHeadEntities().add(new HeadEntity(R.string.camera_light, R.string.light_icon));
        getHeadEntities().add(new HeadEntity(R.string.camera_swich, R.string.front_icon));
        setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity data, int position) {
                switch (data.getHeadIcon()) {
                    // If the torch is on (its label is camera_light_off), setFlash turns it off
                    // before switching, since setFlash does nothing once the front camera is
                    // active.
                    case R.string.front_icon://点摄像头
                        if (getHeadEntities().get(getHeadEntities().size() - 2).getHeadName() == R.string.camera_light_off)
                            setFlash();
                        toggleCamera();
                        break;
                    case R.string.light_icon://点闪关灯
                        setFlash();
                        break;
                    default://点已拍
                        // Mode 911 returns the collected paths to the caller as the "data" extra;
                        // any other mode opens the review screen with them.
                        if (fromWhere == 911) {
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("data", (ArrayList<String>) filePath);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            SeeAllVideoActivity.startActivity(getActivity(), filePath, fromWhere);
                        }
                        break;
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity data, int position) {
                // Returning true consumes long presses so nothing else handles them.
                return true;
            }
        });
    }

    public Listener getListener() {
        return listener;
    }

    private void toggleCamera() {
        // Switching lens is ignored while a picture or video capture is in progress.
        if (camera.isTakingPicture() || camera.isTakingVideo()) return;
        camera.toggleFacing();
    }

    /**
     * Receives CameraView callbacks. The private constructor means only the delegate's own field
     * creates it, and getDelegate reaches the enclosing instance's state.
     */
    public class Listener extends CameraListener {
        private Listener() {
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            super.onCameraError(exception);
            Logger.log("Got CameraException #" + exception.getReason());
        }

        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // Pictures delivered while a video is recording are only logged, never saved.
            if (camera.isTakingVideo()) {
                Logger.log("Captured while taking video. Size=" + result.getSize());
                return;
            }
            File destFolder = new File(AppConfig.DOWNLOAD_IMAGE_DIR);
            // mkdir creates just the last directory level, so this relies on the parent of
            // DOWNLOAD_IMAGE_DIR already existing.
            if (!FileUtils.isFileExists(AppConfig.DOWNLOAD_IMAGE_DIR)) destFolder.mkdir();
            // Names have one-second resolution, so two photos taken within the same second map to
            // the same path.
            File destFile = new File(AppConfig.DOWNLOAD_IMAGE_DIR, TimeManager.getInstance().formatTime(TimeManager.getInstance().currentTime(), "yyyyMMdd_HHmmss") + ".jpg");
            result.toFile(destFile, file -> {
                // A null file skips everything below, so the capture is not recorded.
                if (file != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(destFile.getAbsolutePath());

                    // Unless isCanNsfw was passed, the decoded bitmap is audited. A flagged image
                    // shows a toast and stays on disk, but it is never added to filePath.
                    if (!getDelegate().isCanNsfw) {
                        if (AuditModule.AuditImage(bitmap) == AuditModule.CONTENT_IMAGE_NSFW) {
                            ToastUtils.showToast("涉黄图片");
                            bitmap.recycle();
                            return;
                        }
                    }
                    getDelegate().filePath.add(destFile.getAbsolutePath());
                    // Mode 910 opens the review screen with all paths so far; every other mode
                    // ends the activity with the list as its result.
                    if (getDelegate().fromWhere == 910) {
                        SeeAllVideoActivity.startActivity(getDelegate().getActivity(), getDelegate().filePath, 910);
                    } else {
                        back(getDelegate().filePath);
                    }
                }
            });
        }

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            super.onVideoTaken(result);
            // Reverses the setViewGoneOrVisible(false, R.id.head_bg) call made in starRecord.
            setViewGoneOrVisible(true, R.id.head_bg);
            // Mode 42 returns the raw recording path without processing.
            if (fromWhere == 42) {//拍摄视频之后所需跳转地址
                getDelegate().filePath.add(result.getFile().getAbsolutePath());
                back(getDelegate().filePath);
            } else {
                // Other modes hand the file to FileCache.processVideo, always with 910 as its
                // second argument, and act on the list of paths it reports back.
                getActivity().runOnUiThread(() -> FileCache.getInstance().processVideo(result.getFile().getAbsolutePath(), 910, getDelegate().getActivity(), list -> {
                    if (getDelegate().fromWhere == 910) {
                        getDelegate().filePath.addAll(list);
                        // 在后台时延后到onResume再跳转
                        if (HgApp.getInstance().isRunInBackground()) {
                            // onResume consumes this flag.
                            getDelegate().needJumpToSeeAll = true;
                        } else {
                            SeeAllVideoActivity.startActivity(getDelegate().getActivity(), getDelegate().filePath, getDelegate().fromWhere);
                        }
                    } else {
                        // Modes other than 910 return the processed list, not filePath, as the
                        // "data" result.
                        Intent intent = getDelegate().getActivity().getIntent();
                        intent.putExtra("data", (Serializable) list);
                        getDelegate().getActivity().setResult(Activity.RESULT_OK, intent);
                        getDelegate().finish();
                    }
                }));
            }

        }

        @Override
        public void onVideoRecordingStart() {
            super.onVideoRecordingStart();
            animator.start();
        }

        @Override
        public void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
            // After stopping the repeating animation, the progress is forced back to 0 so the ring
            // starts empty next time. The two visibility changes below undo starRecord.
            animator.end();
            circleProgressBar.setProgress(0f);
            bottomView.setVisibility(View.VISIBLE);
            recordTxTime.setVisibility(View.GONE);
        }

        @Override
        public void onExposureCorrectionChanged(float value, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onExposureCorrectionChanged(value, bounds, fingers);
            Logger.log("Exposure correction:" + value);
        }

        @Override
        public void onZoomChanged(float value, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onZoomChanged(value, bounds, fingers);
            Logger.log("Zoom:" + value);
        }

        /**
         * Writes the list into the activity's own launching intent as "data" and sets it as the OK
         * result before finishing. Both callers pass filePath, an ArrayList, which satisfies the
         * Serializable cast.
         */
        private void back(List<String> filePath) {
            Intent intent = getDelegate().getActivity().getIntent();
            intent.putExtra("data", (Serializable) filePath);
            getDelegate().getActivity().setResult(Activity.RESULT_OK, intent);
            getDelegate().finish();
        }

        private CameraActDelegate getDelegate() {
            return CameraActDelegate.this;
        }
    }

    public BottomView getBottomView() {
        return bottomView;
    }

    public CameraView getCamera() {
        return camera;
    }

    public ImageView getRecordBtn() {
        return get(R.id.iv_camera_btn);
    }

    public boolean isFromChat() {
        return fromWhere == 42;
    }

    /**
     * Performs the jump that onVideoTaken deferred while the app was in the background, then
     * clears the flag so it fires only once.
     */
    public void onResume() {
        if (needJumpToSeeAll) {
            SeeAllVideoActivity.startActivity(getActivity(), filePath, fromWhere);
            needJumpToSeeAll = false;
        }
    }

    /**
     * Puts the screen into recording state. The bottom controls go INVISIBLE (keeping their
     * space), the timer shows, and the header background is hidden; onVideoRecordingEnd and
     * onVideoTaken undo these.
     */
    public void starRecord() {
        bottomView.setVisibility(View.INVISIBLE);
        recordTxTime.setVisibility(View.VISIBLE);
        setViewGoneOrVisible(false, R.id.head_bg);
    }

    /**
     * Toggles the torch on the back camera only; with the front camera active it returns without
     * changing anything. The entry at size() - 2 is the light button: camera_light_off in yellow
     * means the torch is on, and camera_light in white means it is off. Tapping once from off sets
     * Flash.TORCH and relabels the button to camera_light_off; tapping again sets Flash.OFF.
     */
    public void setFlash() {
        if (camera.getFacing() == Facing.FRONT) return;
        HeadEntity headEntity = getHeadEntities().get(getHeadEntities().size() - 2);
        if (headEntity.getHeadName() == R.string.camera_light_off) {
            camera.setFlash(Flash.OFF);
            headEntity.setHeadName(R.string.camera_light);
            headEntity.setHeadColor(R.color.color_white_90);
        } else {
            camera.setFlash(Flash.TORCH);
            headEntity.setHeadName(R.string.camera_light_off);
            headEntity.setHeadColor(R.color.color_yellow_1);
        }
        // The entity was changed in place, so the set is redundant but harmless; the notify
        // redraws just that one row.
        getHeadEntities().set(getHeadEntities().size() - 2, headEntity);
        getAdapter().notifyItemChanged(getHeadEntities().size() - 2);
    }

    /**
     * Delegates to the bottom view, whose mode initWidget set with applyMode.
     */
    public int getMode() {
        return bottomView.getMode();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_camera;
    }

    /**
     * Copies into the existing list so every holder of the same list object sees the new contents.
     * Passing filePath itself clears it before copying, which leaves it empty.
     */
    public void setFilePath(List<String> filePath) {
        this.filePath.clear();
        this.filePath.addAll(filePath);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getFilePath() {
        return filePath;
    }

    /**
     * Builds a timestamped .mp4 path in the chat cache for mode 42, or in the general record cache
     * otherwise, creating the directory tree if needed. The file itself is not created here.
     */
    public File getVideoPath() {
        String path = fromWhere == 42 ? AppConfig.getRecordVideoOfChatCache() : AppConfig.getRecordVideoCache();
        File videoPath = new File(path);
        if (!videoPath.exists()) {
            videoPath.mkdirs();
        }
        File videoFile = new File(videoPath.getAbsolutePath(), TimeManager.getInstance().formatTime(TimeManager.getInstance().currentTime(), "yyyyMMdd_HHmmss") + ".mp4");
        return videoFile;
    }
}
