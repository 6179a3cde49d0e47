package com.pelnono.thirdlib.tablayout.utils;

import android.view.View;

import com.pelnono.thirdlib.tablayout.widget.MsgView;

/** Shows an unread count on a badge: 0 shows a bare dot, above 99 shows "99+". */
public class UnreadMsgUtils {
    public static void show(MsgView msgView, int num) {
        if (msgView == null) return;
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
        } else {
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }
}
