// Stand-in for XRecyclerView's SimpleViewSwitcher: a frame that shows the one view last set.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SimpleViewSwitcher extends FrameLayout {

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the shown view. */
    public void setView(View view) {
        removeAllViews();
        addView(view);
    }
}
