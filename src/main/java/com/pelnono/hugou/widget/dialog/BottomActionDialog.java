package com.pelnono.hugou.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.model.entity.BottomActionItemModel;

import java.util.List;

/**
 * A sheet at the bottom of the screen with a title, one row per action and Cancel; picking a row
 * closes it and tells the callback that row's index.
 */
public class BottomActionDialog extends PopupWindow {

    public BottomActionDialog(Context context, String title, List<BottomActionItemModel> items, ActionCallback callback) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        if (title != null) {
            box.addView(ConfirmDialog.text(context, title));
        }
        for (BottomActionItemModel item : items) {
            TextView row = ConfirmDialog.text(context, item.getItemTitle());
            row.setOnClickListener(v -> {
                dismiss();
                callback.callBack(item.getIndex());
            });
            box.addView(row);
        }
        TextView cancel = ConfirmDialog.text(context, context.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dismiss());
        box.addView(cancel);
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
    }

    /** Shows the sheet at the bottom of the parent's window. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
