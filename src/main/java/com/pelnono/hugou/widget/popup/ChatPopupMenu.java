package com.pelnono.hugou.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * The menu a long press on a message opens above its bubble: one entry per label in a row;
 * choosing one closes the menu and tells the listener its index.
 */
public class ChatPopupMenu extends PopupWindow {

    public interface OnMenuClickListener {
        void onMenuClick(int index);
    }

    public ChatPopupMenu(Context context, List<String> labels, OnMenuClickListener listener) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(0xFF333333);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(labels.get(i));
            item.setTextColor(0xFFFFFFFF);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                dismiss();
                listener.onMenuClick(index);
            });
            row.addView(item);
        }
        setContentView(row);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Shows the menu just above the anchor, at its left edge. */
    public void show(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -anchor.getHeight() - getContentView().getMeasuredHeight());
    }
}
