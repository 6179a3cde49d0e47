package com.pelnono.hugou.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnono.hugou.callback.ConfirmCallback;

/**
 * A pop-up over the screen that asks the user to confirm: a title, a message, Cancel and a
 * confirm button (its text given, or OK). Confirming closes it and calls the callback.
 */
public class ConfirmDialog extends PopupWindow {

    public ConfirmDialog(Context context, String title, String content, ConfirmCallback callback) {
        this(context, title, content, context.getString(android.R.string.ok), callback);
    }

    public ConfirmDialog(Context context, String title, String content, String confirmText, ConfirmCallback callback) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.addView(text(context, title));
        box.addView(text(context, content));
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(context, context.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = text(context, confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.callBack();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
    }

    static TextView text(Context context, String value) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Shows the pop-up in the middle of the parent's window. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
