package com.pelnono.thirdlib.readmoretextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows folded to its first {@link #FOLD_LINES} lines, ending in "…"; a tap on long
 * text unfolds it, and, when the tip is shown after unfolding, folds it again. The listener gets
 * the new state.
 */
public class FoldTextView extends AppCompatTextView {
    public static final int FOLD_LINES = 4;
    private boolean expand;
    private boolean showTipAfterExpand;
    private OnTipClickListener onTipClickListener;

    public interface OnTipClickListener {
        void onTipClick(boolean expand);
    }

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        applyFold();
        setOnClickListener(v -> {
            if (expand && !showTipAfterExpand) return;
            if (!expand && getLayout() != null && getLayout().getLineCount() <= FOLD_LINES
                    && getLayout().getEllipsisCount(getLayout().getLineCount() - 1) == 0) return;
            setExpand(!expand);
            if (onTipClickListener != null) onTipClickListener.onTipClick(expand);
        });
    }

    public FoldTextView setExpand(boolean expand) {
        this.expand = expand;
        applyFold();
        return this;
    }

    public boolean isExpand() {
        return expand;
    }

    public FoldTextView setShowTipAfterExpand(boolean show) {
        showTipAfterExpand = show;
        return this;
    }

    public FoldTextView setOnTipClickListener(OnTipClickListener listener) {
        onTipClickListener = listener;
        return this;
    }

    private void applyFold() {
        setMaxLines(expand ? Integer.MAX_VALUE : FOLD_LINES);
    }
}
