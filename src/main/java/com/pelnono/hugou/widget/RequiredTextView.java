/*
 * Shows text followed by a marker string drawn in its own color. Both the text and the marker come
 * from this view's styleable attributes when the view is inflated from XML. setText(String)
 * rebuilds a Spannable each time so that only the marker's characters get the color.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.pelnono.hugou.R;

public class RequiredTextView extends android.support.v7.widget.AppCompatTextView {
    /**
     * These defaults stay in effect only for the one-argument constructor; readAttributes
     * overwrites both fields.
     */
    private String prefix = "*";
    private int color = Color.RED;

    public RequiredTextView(Context context) {
        super(context);
    }

    public RequiredTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RequiredTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextView);
        // Values are read by index within the styleable, so the order of its entries decides what
        // lands here; an unset marker or text becomes an empty string.
        prefix = attributes.getString(1);
        color = attributes.getInteger(2, Color.RED);
        String text = attributes.getString(0);
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        attributes.recycle();
        // Safe to call after recycle because the needed values are already copied into fields and
        // locals.
        this.setText(text);
    }

    // appends the marker to the text and colors only the marker
    public void setText(String text) {
        Spannable spannable = new SpannableString(text + prefix);
        // For text "Name" and marker "*", the span covers index 4 to 5, which is just the
        // asterisk; an empty marker gives a zero-length span.
        int start = text.length();
        int end = start + prefix.length();
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A Spannable is not a String, so this calls TextView's CharSequence overload rather than
        // this method again.
        setText(spannable);
    }

    public void setPrefixText(String prefixText) {
        // This only stores the marker; the text on screen keeps the old marker until
        // setText(String) runs again.
        this.prefix = prefixText;
    }
}
