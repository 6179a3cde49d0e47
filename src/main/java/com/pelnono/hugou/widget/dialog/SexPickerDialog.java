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
import com.pelnono.hugou.callback.SexSelectCallback;

/**
 * A sheet at the bottom of the screen with the sex rows (female, male, kept secret) and Cancel;
 * the user's current sex (0 female, 1 male, any other kept secret) is the row shown selected.
 * Picking a row closes it and tells the callback that row's index.
 */
public class SexPickerDialog extends PopupWindow {

    public SexPickerDialog(Context context, int sex, SexSelectCallback callback) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.addView(ConfirmDialog.text(context, context.getString(R.string.sex_select_title)));
        int current = sex == 0 || sex == 1 ? sex : 2;
        int[] rows = {R.string.sex_0, R.string.sex_1, R.string.sex_2};
        for (int i = 0; i < rows.length; i++) {
            final int index = i;
            TextView row = ConfirmDialog.text(context, context.getString(rows[i]));
            row.setSelected(i == current);
            row.setTextColor(i == current ? 0xFF2E7CF6 : 0xFF333333);
            row.setOnClickListener(v -> {
                dismiss();
                callback.callBack(index);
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
