package com.pelnono.hugou.widget.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnono.hugou.R;

/**
 * What a tap on a number in a message offers, from the bottom of the screen: call it (the dialer
 * opens with it), copy it, or cancel.
 */
public class ChatPhoneDialog extends PopupWindow {

    /**
     * The rows also say whether they have no item listener; the choices are the same either way.
     */
    public ChatPhoneDialog(Activity activity, String number, boolean withoutItemListener) {
        super(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.addView(item(activity, number, null));
        box.addView(item(activity, activity.getString(R.string.chat_phone_call), v -> {
            dismiss();
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }));
        box.addView(item(activity, activity.getString(R.string.chat_phone_copy), v -> {
            dismiss();
            ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText(null, number));
        }));
        box.addView(item(activity, activity.getString(android.R.string.cancel), v -> dismiss()));
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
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

    /** Shows the choices at the bottom of the parent's window. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
