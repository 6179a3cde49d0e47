package com.pelnono.user.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pelnono.chat.Launch;
import com.pelnono.chat.LoginSteps;
import com.pelnono.user.R;

/** Test helper: Ann (user 1 of the stand-in server) signs in from the launcher and opens her Mine menu. */
final class Mine {
    private Mine() {
    }

    /** Ann signs in anew from the launcher, as after a sign-out: the home's first start then fetches her settings and profile. */
    static Activity signedInAnew() {
        com.pelnono.base.App.getInstance().getGetUserInfo().setKey("");
        return LoginSteps.signedInHome();
    }

    /** Ann signed in; the Mine menu opened as the program opens it, its row with this label tapped; returns the page its route opens. */
    static Activity open(int label) {
        return open(LoginSteps.signedInHome(), label);
    }

    /** From this page of the signed-in program, the Mine menu and its row with this label, as in {@link #open(int)}. */
    static Activity open(Activity home, int label) {
        MenuActivity.startActivity(home);
        Activity menu = Launch.follow(null);
        LinearLayout rows = menu.findViewById(R.id.menu_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView text = row.findViewById(R.id.left_title);
            if (row.getTag(R.id.menu_activity_tag) != null && menu.getString(label).contentEquals(text.getText())) {
                Launch.click(row);
                return Launch.follow(menu);
            }
        }
        throw new AssertionError("no row " + menu.getString(label));
    }

    /** Taps the entry at this index of the page's bottom menu and returns the page that it opens. */
    static Activity tapBottomMenu(Activity page, int index) {
        androidx.recyclerview.widget.RecyclerView menu = page.findViewById(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.rlv_bottom_tool_bar);
        Launch.until(() -> {
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 200);
            return menu.findViewHolderForAdapterPosition(index) != null;
        });
        return tap(page, menu.findViewHolderForAdapterPosition(index).itemView);
    }

    /** Taps the entry with this label in the page's tool bar and returns the page that it opens. */
    static Activity tapToolbar(Activity page, String label) {
        androidx.recyclerview.widget.RecyclerView items = page.findViewById(com.pelnono.base.R.id.head_right_list);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 200);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = items.getChildAt(i).findViewById(com.pelnono.base.R.id.right_head_tx);
            if (label.contentEquals(text.getText())) return tap(page, items.getChildAt(i));
        }
        throw new AssertionError("no tool bar entry " + label);
    }

    /** Taps the entry with this text in the latest pop-up (laid out as on the screen) and returns the page that it opens. */
    static Activity tapInPopup(Activity page, String text) {
        View content = org.robolectric.Shadows.shadowOf(com.pelnono.base.App.getInstance()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        View entry = find(content, text);
        if (entry == null) throw new AssertionError("no pop-up entry " + text);
        while (!entry.isClickable() && entry.getParent() instanceof View) entry = (View) entry.getParent();
        return tap(page, entry);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view and returns the page that it opens. */
    static Activity tap(Activity page, View view) {
        Launch.click(view);
        return Launch.follow(page);
    }
}
