/*
 * Draws the spanned text in the paint's link color with underlining turned off.
 */
package com.pelnono.base.widget.base;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 功能描述: 去除下划线，文字使用链接颜色
 */
public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
