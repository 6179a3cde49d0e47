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

    /** Taps the view and returns the page that it opens. */
    static Activity tap(Activity page, View view) {
        Launch.click(view);
        return Launch.follow(page);
    }
}
