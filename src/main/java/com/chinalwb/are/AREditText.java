package com.chinalwb.are;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.android.inner.Html;
import com.chinalwb.are.styles.ARE_ABS_Style;
import com.chinalwb.are.styles.IARE_Style;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text edit box: text typed in takes the styles that are checked, and the content reads and
 * writes as HTML.
 */
public class AREditText extends AppCompatEditText {
    private List<IARE_Style> stylesList = new ArrayList<>();
    private OnTextChangeListener onTextChangeListener;
    private boolean loading;

    public interface OnTextChangeListener {
        void onTextChanged(String text, Editable editable);
    }

    public AREditText(Context context) {
        this(context, null);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            private int insertStart;
            private int insertEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                insertStart = start;
                insertEnd = count > before ? start + count : start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loading) return;
                if (insertEnd > insertStart) {
                    for (IARE_Style style : stylesList) {
                        if (style instanceof ARE_ABS_Style && ((ARE_ABS_Style<?>) style).isChecked()) {
                            style.applyStyle(s, insertStart, insertEnd);
                        }
                    }
                }
                if (onTextChangeListener != null) onTextChangeListener.onTextChanged(s.toString(), s);
            }
        });
    }

    public void setStylesList(List<IARE_Style> stylesList) {
        this.stylesList = stylesList;
    }

    public List<IARE_Style> getStylesList() {
        return stylesList;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    /** Shows this HTML as styled text, after what is there. */
    public void fromHtml(String html) {
        if (html == null) return;
        loading = true;
        try {
            getEditableText().append(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } finally {
            loading = false;
        }
    }

    public String getHtml() {
        return Html.toHtml(getEditableText());
    }
}
