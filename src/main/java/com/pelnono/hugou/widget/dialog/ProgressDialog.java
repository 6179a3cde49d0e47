package com.pelnono.hugou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The progress of a video being worked on, as a bar and a percentage; it stays until the work
 * dismisses it (the back key and outside taps do not close it).
 */
public class ProgressDialog extends Dialog {
    private final ProgressBar bar;
    private final TextView percent;

    public ProgressDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        box.addView(bar, new LinearLayout.LayoutParams(pad * 12, LinearLayout.LayoutParams.WRAP_CONTENT));
        percent = new TextView(context);
        box.addView(percent);
        setContentView(box);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setProgress(0);
    }

    /** Shows the progress, 0 to 100. */
    public void setProgress(int progress) {
        bar.setProgress(progress);
        percent.setText(progress + "%");
    }
}
