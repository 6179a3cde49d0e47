package com.pelnono.hugou.callback;

import com.pelnono.hugou.widget.popup.ChatPopupMenu;

/**
 * Told which message a long press opened the menu of, and the menu shown, so the row can close it
 * when that message goes.
 */
public interface ChatLongClickCallback {
    void callBack(long id);

    void callBackPop(ChatPopupMenu popupMenu);
}
