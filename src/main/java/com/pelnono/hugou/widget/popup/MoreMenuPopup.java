package com.pelnono.hugou.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.activity.AddRelationActivity;
import com.pelnono.hugou.presenter.activity.ScanActivity;
import com.pelnono.hugou.presenter.activity.SelectCreateGroupActivity;

/**
 * The menu of a list screen's plus button: start a group chat, add a relation, scan a code.
 * Choosing an entry closes the menu and opens its screen; a group started from the main screen
 * (backHome) returns there once it is created.
 */
public class MoreMenuPopup extends PopupWindow {
    private final Activity activity;
    private final boolean backHome;

    public MoreMenuPopup(Activity activity, String title, boolean showTitle) {
        this(activity, title, showTitle, false);
    }

    public MoreMenuPopup(Activity activity, String title, boolean showTitle, boolean backHome) {
        super(activity);
        this.activity = activity;
        this.backHome = backHome;
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xFF333333);
        if (showTitle) {
            column.addView(item(title, null));
        }
        column.addView(item(activity.getString(R.string.pop_menu_great_chat),
                v -> SelectCreateGroupActivity.startActivity(activity, null, this.backHome)));
        column.addView(item(activity.getString(R.string.pop_menu_relation),
                v -> AddRelationActivity.startActivity(activity, 0)));
        column.addView(item(activity.getString(R.string.pop_menu_scan),
                v -> ScanActivity.startActivity(activity)));
        setContentView(column);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView item(String text, View.OnClickListener open) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextColor(0xFFFFFFFF);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        if (open != null) {
            item.setOnClickListener(v -> {
                dismiss();
                open.onClick(v);
            });
        }
        return item;
    }

    /** Shows the menu at the top right corner of the screen holding the view. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.TOP | Gravity.END, 0, 0);
    }

    public void showAt(View parent) {
        show(parent);
    }
}
