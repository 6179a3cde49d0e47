package com.pelnono.hugou.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;

import java.io.File;

import recorder.OpusRecorder;
import recorder.RecordingCallback;

/**
 * Records a voice clip from the bottom of the screen: the first tap starts recording into the
 * voice folder and shows the time, the second (or reaching the longest take) ends it and hands the
 * caller an intent with the file ("url") and its length ("timeSeconds"); Cancel or closing drops
 * the take.
 */
public class AudioRecordDialog extends PopupWindow {

    public interface OnRecordListener {
        void onRecorded(Intent result);
    }

    private final OpusRecorder recorder = OpusRecorder.getInstance();
    private final OnRecordListener listener;
    private final int maxSeconds;
    private final TextView time;
    private final TextView action;
    private String path;
    private long seconds;

    /** Both callers pass type 2 (a voice clip); a take lasts at most a minute. */
    public AudioRecordDialog(Activity activity, OnRecordListener listener, int type) {
        this(activity, listener, type, 60);
    }

    public AudioRecordDialog(Activity activity, OnRecordListener listener, int type, int maxSeconds) {
        super(activity);
        this.listener = listener;
        this.maxSeconds = maxSeconds;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        time = item(activity, "00:00");
        action = item(activity, activity.getString(R.string.audio_record_start));
        action.setOnClickListener(v -> {
            if (recorder.isRecording()) {
                finish();
            } else {
                start();
            }
        });
        TextView cancel = item(activity, activity.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dismiss());
        box.addView(time);
        box.addView(action);
        box.addView(cancel);
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
        setOnDismissListener(() -> {
            if (recorder.isRecording()) {
                recorder.release();
                new File(path).delete();
            }
        });
    }

    private static TextView item(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void start() {
        path = AppConfig.getMediaRecord() + System.currentTimeMillis() + ".opus";
        seconds = 0;
        recorder.setRecordingCallback(new RecordingCallback() {
            @Override
            public void recording(String progress, long s) {
                seconds = s;
                time.setText(progress);
                if (s >= maxSeconds) finish();
            }

            @Override
            public void playPaused(long s) {
            }

            @Override
            public void playFinish() {
            }
        });
        recorder.startRecording(path);
        action.setText(R.string.audio_record_send);
    }

    private void finish() {
        recorder.release();
        dismiss();
        listener.onRecorded(new Intent().putExtra("url", path).putExtra("timeSeconds", seconds));
    }

    /** Shows the recorder at the bottom of the parent's window. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
