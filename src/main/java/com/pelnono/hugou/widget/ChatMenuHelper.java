package com.pelnono.hugou.widget;

import android.app.Activity;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ChatLongClickCallback;
import com.pelnono.hugou.callback.MenuListener;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.widget.popup.ChatPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu of a message row: recall (1, own messages only), forward (2), copy (3, text
 * messages only), multi-select (5) and delete (10). The chosen entry goes to the menu listener, or
 * to the item listener (its index and label) when the row gave none.
 */
public class ChatMenuHelper {

    public interface OnItemClickListener {
        void onItemClick(int index, String data);
    }

    private final Activity activity;
    private OnItemClickListener itemClickListener;

    public ChatMenuHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** A long press on the view opens the menu of the message above it. */
    public void bindLongClickMenu(View view, ChatMsgTable msg, MenuListener listener, ChatLongClickCallback callback) {
        view.setOnLongClickListener(v -> {
            List<Integer> ids = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            if (msg.getType() == 2) add(ids, labels, 1, R.string.chat_menu_recall);
            add(ids, labels, 2, R.string.chat_menu_forward);
            if (msg.getMsgType() == 9) add(ids, labels, 3, R.string.chat_menu_copy);
            add(ids, labels, 5, R.string.chat_menu_select);
            add(ids, labels, 10, R.string.chat_menu_delete);
            ChatPopupMenu popup = new ChatPopupMenu(activity, labels, index -> {
                if (listener != null) {
                    listener.onMenuClick(ids.get(index));
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, labels.get(index));
                }
            });
            if (callback != null) {
                callback.callBack(msg.getId());
                callback.callBackPop(popup);
            }
            popup.show(v);
            return true;
        });
    }

    private void add(List<Integer> ids, List<String> labels, int id, int label) {
        ids.add(id);
        labels.add(activity.getString(label));
    }
}
