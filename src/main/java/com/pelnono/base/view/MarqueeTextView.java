/*
 * Makes the TextView always report that it holds focus, so marquee scrolling keeps running even
 * when the view does not have real focus.
 */
package com.pelnono.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯效果的自定义TextView，由于它在跑马灯效果的时候是需要获得焦点的，所以我们自定
 * 义TextView，并重写{@code isFocused()}方法返回true表示已经获取了焦点。
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this focus query is faked; the view never requests focus or takes it from other views.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
