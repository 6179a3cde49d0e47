package com.pelnono.hugou.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.CallbackListener;

/**
 * A sheet at the bottom of the screen for sharing a card: to a friend in a chat (4) or to another
 * app (2), and Cancel; picking a way closes it and tells the callback that way.
 */
public class ShareDialog extends PopupWindow {
    private static final int TO_APP = 2;
    private static final int TO_FRIEND = 4;

    /** The type is that of what is shared; the callers share card pictures (1) alone. */
    public ShareDialog(Context context, CallbackListener callback, int type) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.addView(row(context, R.string.moment_share_hugou, TO_FRIEND, callback));
        box.addView(row(context, R.string.share, TO_APP, callback));
        TextView cancel = ConfirmDialog.text(context, context.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dismiss());
        box.addView(cancel);
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
    }

    private TextView row(Context context, int title, int way, CallbackListener callback) {
        TextView row = ConfirmDialog.text(context, context.getString(title));
        row.setOnClickListener(v -> {
            dismiss();
            callback.callBack(way);
        });
        return row;
    }

    /** Shows the sheet at the bottom of the parent's window. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
