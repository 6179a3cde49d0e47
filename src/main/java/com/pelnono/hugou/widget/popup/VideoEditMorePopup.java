package com.pelnono.hugou.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.VideoPausable;
import com.pelnono.hugou.db.manager.DbManager3;
import com.pelnono.hugou.model.entity.VideoInfo;
import com.pelnono.hugou.utils.FFmpegCommandBuilder;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.hugou.widget.dialog.VideoProgressDialog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * The video editor's "more" menu, from the bottom of the screen, for the clip at the path last
 * set: turn its sound off or on again, reset it to the untouched copy, or delete it. The screen's
 * video is paused first. As on the player screen, each edit is told with an UpdateVideoPath
 * event: 51 for the sound, 54 for a reset and 49 for a delete.
 */
public class VideoEditMorePopup extends PopupWindow {

    private final Activity activity;
    private final LinearLayout box;
    private VideoPausable listener;
    private String path;
    private VideoProgressDialog dialog;

    public VideoEditMorePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
    }

    public void setListener(VideoPausable listener) {
        this.listener = listener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Shows the edits of the clip now set at the bottom of the parent's window. */
    public void show(View parent) {
        VideoInfo videoInfo = DbManager3.getInstance().getQueryById(VideoInfo.class, FileUtils.getFileName(path));
        boolean muted = videoInfo != null && videoInfo.getVolume() == 0;
        box.removeAllViews();
        box.addView(item(activity, activity.getString(muted ? R.string.video_sound_on : R.string.mute_video), v -> {
            dismiss();
            setVolume(muted ? 1.0f : 0.0f);
        }));
        // Only an edited clip has an untouched copy to go back to.
        if (videoInfo != null && FileCache.hasCache(path)) {
            box.addView(item(activity, activity.getString(R.string.reset), v -> {
                dismiss();
                confirm(R.string.reset_video_tip, R.string.reset, this::reset);
            }));
        }
        box.addView(item(activity, activity.getString(R.string.delete), v -> {
            dismiss();
            confirm(R.string.delete_video_tip, R.string.sure, () -> post(49));
        }));
        box.addView(item(activity, activity.getString(android.R.string.cancel), v -> dismiss()));
        if (listener != null) listener.pauseVideo();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void confirm(int tip, int action, Runnable onConfirm) {
        new ConfirmDialog(activity, activity.getString(R.string.pop_title_normal), activity.getString(tip),
                activity.getString(action), onConfirm::run).show(activity.getWindow().getDecorView());
    }

    /**
     * Makes the clip again from its untouched copy with the stored trim and speed and this volume;
     * the first edit keeps the untouched copy first.
     */
    private void setVolume(float volume) {
        String clip = path;
        String source = FileCache.getCachePath(clip);
        String fileName = FileUtils.getFileName(clip);
        VideoInfo videoInfo = DbManager3.getInstance().getQueryById(VideoInfo.class, fileName);
        if (videoInfo == null || !FileUtils.isFileExists(source)) {
            FileUtils.createOrExistsDir(FileUtils.getDirName(source));
            FileUtils.copy(clip, source);
            if (videoInfo == null) {
                videoInfo = new VideoInfo();
                videoInfo.setFileName(fileName);
            }
        }
        videoInfo.setVolume(volume);
        VideoInfo edit = videoInfo;
        dialog = new VideoProgressDialog(activity);
        dialog.show();
        dialog.setProgress(0);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(FFmpegCommandBuilder.buildCommand(source, clip, edit))
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        DbManager3.getInstance().saveOrUpdate(edit);
                        post(51);
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        dialog.setProgress(progress);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        dialog.dismiss();
                        // The clip may be half-written: put the untouched copy back.
                        reset();
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Puts the untouched copy back over the clip and forgets its edits. */
    private void reset() {
        String source = FileCache.getCachePath(path);
        FileUtils.copy(source, path);
        FileUtils.delete(source);
        DbManager3.getInstance().deleteByFiled(VideoInfo.class, "fileName", FileUtils.getFileName(path));
        post(54);
    }

    private void post(int operate) {
        EventBusManager.UpdateVideoPath event = new EventBusManager.UpdateVideoPath();
        event.setOperate(operate);
        event.setPath(path);
        EventBus.getDefault().post(event);
    }

    private static TextView item(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        return view;
    }
}
