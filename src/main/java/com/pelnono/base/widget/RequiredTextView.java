/*
 * Shows a label followed by a colored required marker. setText(String) joins text and marker and
 * colors only the marker span. The XML constructors first read the marker, its color and
 * android:text from attributes, then call that same method. The one-argument constructor skips
 * attribute reading, so it keeps the "*" marker and red color but sets no text.
 */
package com.pelnono.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnono.base.R;

/**
 * 带必填项目标记的文本显示控件，文本后追加 prefix（默认 "*"）。
 * <p>
 * prefixColor：必填标记文字颜色（默认红色：-65536）
 */

public class RequiredTextView extends AppCompatTextView {

    private String prefix = "*";
    private int prefixColor = 0xffff0000;

    public RequiredTextView(Context context) {
        super(context);
    }

    public RequiredTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RequiredTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextView);
        // getString gives null when the attribute is absent, so an XML-inflated view with no
        // prefix attribute shows no marker at all, not "*".
        prefix = typedArray.getString(R.styleable.RequiredTextView_prefix);
        // 0xffff0000 is opaque red, used when no prefix_color is given.
        prefixColor = typedArray.getInteger(R.styleable.RequiredTextView_prefix_color, 0xffff0000);
        String text = typedArray.getString(R.styleable.RequiredTextView_android_text);
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        typedArray.recycle();
        // text is a String, so this calls the overload below, which appends the marker.
        setText(text);
    }

    /**
     * Only stores the marker. The visible text changes on the next setText(String) call.
     */
    public void setPrefixText(String prefixName) {
        this.prefix = prefixName;
    }

    public void setText(String name) {
        // Example: name "Name" with prefix "*" gives "Name*", and the color span covers index 4 to
        // 5, only the "*".
        String fullName = name + prefix;
        SpannableString spannableString = new SpannableString(fullName);
        int offset = name.length();
        spannableString.setSpan(new ForegroundColorSpan(prefixColor), offset, offset + prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The argument is a SpannableString, not a String, so this goes to TextView's
        // setText(CharSequence) rather than recursing.
        this.setText(spannableString);
    }

}
