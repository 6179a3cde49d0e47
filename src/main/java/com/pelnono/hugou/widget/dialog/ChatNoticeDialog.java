package com.pelnono.hugou.widget.dialog;

import android.widget.PopupWindow;

/**
 * The pop-up over the chat's input that points at a group notice; the chat screen closes it when
 * a message is sent or the input changes. Nothing in this version opens one.
 */
public class ChatNoticeDialog extends PopupWindow {
}
