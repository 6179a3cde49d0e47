package com.pelnono.hugou.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.model.entity.MenuEntity;
import com.pelnono.hugou.presenter.chat.utils.ChatMenuUtils;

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
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            addItem(row, labels.get(i), v -> {
                dismiss();
                listener.onMenuClick(index);
            });
        }
        init(row);
    }

    /**
     * The long-press menu of a picture (the file at imgUrl): the entries of ChatMenuUtils' picture
     * menu (forward 2, save 11, and 12 once a QR code is read from the picture); the callback gets
     * the chosen entry's operate type.
     */
    public ChatPopupMenu(Context context, String imgUrl, MenuChooseCallback callback) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(0xFF333333);
        init(row);
        ChatMenuUtils.getInstance().getImgPopMenuList("", imgUrl, data -> {
            for (Object entry : (List<?>) data) {
                MenuEntity menu = (MenuEntity) entry;
                if (menu.isSection()) continue;
                addItem(row, context.getString(menu.getTitle()), v -> {
                    dismiss();
                    callback.chooseMenu(menu.getMenuOperateType());
                });
            }
            if (isShowing()) update(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        });
    }

    private void addItem(LinearLayout row, String label, View.OnClickListener onClick) {
        int pad = (int) (10 * row.getResources().getDisplayMetrics().density);
        TextView item = new TextView(row.getContext());
        item.setText(label);
        item.setTextColor(0xFFFFFFFF);
        item.setGravity(Gravity.CENTER);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(onClick);
        row.addView(item);
    }

    private void init(LinearLayout row) {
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
