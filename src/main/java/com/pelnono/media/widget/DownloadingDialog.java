/*
 * Dialog that shows download progress in a CircleProgressBar scaled 0 to 100, with a text message.
 * Both are exposed through getters so callers can update them. Tapping outside does not close it,
 * but it stays cancelable. It listens to its own dismissal, logging it and dropping the progress
 * bar reference.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnono.base.widget.base.BaseDialog;
import com.pelnono.hugou.widget.CircleProgressBar;
import com.pelnono.media.R;

import com.yh.app_core.log.Logger;

public class DownloadingDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    CircleProgressBar progressBar;
    TextView message;

    public DownloadingDialog(@NonNull Context context) {
        super(context);
    }

    public DownloadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.downloading_dialog;
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        progressBar = (CircleProgressBar) findViewById(R.id.download_progress);
        // With a max of 100, callers set progress as a percentage.
        progressBar.setMax(100L);
        message = (TextView) findViewById(R.id.message);
    }

    @Override
    public void initEvent() {
        // Registers this dialog as its own dismiss listener, so onDismiss below runs on every
        // dismissal.
        setOnDismissListener(this);

    }

    public CircleProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getMessage() {
        return message;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.log("dismiss");
        // After this runs, getProgressBar returns null until initView assigns the field again.
        progressBar = null;
    }
}
