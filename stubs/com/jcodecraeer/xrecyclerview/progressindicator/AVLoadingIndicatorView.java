// Stand-in for XRecyclerView's AVLoadingIndicatorView: a plain spinning progress bar in the indicator colour (every indicator style spins the same).
package com.jcodecraeer.xrecyclerview.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    private int indicatorId;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void setIndicatorColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
    }
}
