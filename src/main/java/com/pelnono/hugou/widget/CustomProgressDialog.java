package com.pelnono.hugou.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnono.hugou.R;

/** A small spinner, with an optional message under it, shown while work runs. */
public class CustomProgressDialog extends Dialog {
    private final TextView message;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setVisibility(TextView.GONE);
        box.addView(message);
        setContentView(box);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? TextView.GONE : TextView.VISIBLE);
    }

    /** Shows a new dialog with the message and returns it. */
    public static CustomProgressDialog show(Context context, CharSequence text, boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener, boolean cancelOnTouchOutside) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.Custom_Progress);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
