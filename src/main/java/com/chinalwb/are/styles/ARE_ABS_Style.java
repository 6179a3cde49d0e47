package com.chinalwb.are.styles;

import android.text.Editable;
import android.text.Spanned;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;

/**
 * A style made of one kind of span: applying it while checked covers the range with a new span,
 * applying it while unchecked takes the range out of the spans of this kind, keeping their parts
 * outside the range.
 */
public abstract class ARE_ABS_Style<E> implements IARE_Style {
    private boolean checked;
    protected AREditText editText;

    protected abstract E newSpan();

    protected abstract Class<E> spanClass();

    /** True when the span found is of this style (a kind shared by several styles is told apart). */
    protected boolean isOwnSpan(E span) {
        return true;
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void applyStyle(Editable editable, int start, int end) {
        if (editable == null || start < 0 || end <= start || end > editable.length()) return;
        for (E span : editable.getSpans(start, end, spanClass())) {
            if (!isOwnSpan(span)) continue;
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (spanStart < start) editable.setSpan(copyOf(span), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (spanEnd > end) editable.setSpan(copyOf(span), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (checked) {
            editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /** A span like this one, for the part of it kept outside a cleared range. */
    protected E copyOf(E span) {
        return newSpan();
    }
}
