package com.pelnono.thirdlib.autolinklibrary;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** Link span drawn in its colour, pressed or not, and underlined if asked. */
public abstract class TouchableSpan extends ClickableSpan {
    private boolean isPressed;
    private final int normalTextColor;
    private final int pressedTextColor;
    private final boolean isUnderLineEnabled;

    public TouchableSpan(int normalTextColor, int pressedTextColor, boolean isUnderLineEnabled) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.isUnderLineEnabled = isUnderLineEnabled;
    }

    public void setPressed(boolean isSelected) {
        isPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(isPressed ? pressedTextColor : normalTextColor);
        textPaint.setUnderlineText(isUnderLineEnabled);
    }
}
