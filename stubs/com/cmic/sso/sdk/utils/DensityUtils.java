// Stand-in for the carrier quick-login SDK's DensityUtils (com.cmic.sso, not served).
package com.cmic.sso.sdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A white title bar with the given id: a back button (id backId, "<") and the centred title. */
    public static RelativeLayout createTitleBar(Context context, int id, int backId, String title, View.OnClickListener onBack) {
        RelativeLayout bar = new RelativeLayout(context);
        bar.setId(id);
        bar.setBackgroundColor(Color.WHITE);
        bar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 49)));
        TextView back = new TextView(context);
        back.setId(backId);
        back.setText("<");
        back.setTextSize(20);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(onBack);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dpToPx(context, 49), RelativeLayout.LayoutParams.MATCH_PARENT);
        bar.addView(back, backParams);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);
        return bar;
    }
}
