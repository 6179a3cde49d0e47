package com.pelnono.thirdlib.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view that turns the parts of its text matching the added modes into links and reports a
 * tapped link to its listener.
 */
public class AutoLinkTextView extends AppCompatTextView {
    private final List<AutoLinkMode> modes = new ArrayList<>();
    private AutoLinkOnClickListener autoLinkOnClickListener;
    private String customRegex;
    private int urlModeColor = Color.BLUE;
    private int customModeColor = Color.BLUE;
    private int defaultColor = Color.BLUE;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        modes.addAll(Arrays.asList(autoLinkModes));
    }

    public void setCustomRegex(String regex) {
        customRegex = regex;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setCustomModeColor(int color) {
        customModeColor = color;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        autoLinkOnClickListener = listener;
    }

    /** Shows the text with its matches as links. */
    public void setAutoLinkText(String text) {
        setText(makeSpannable(text));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString makeSpannable(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        for (AutoLinkItem item : matchedRanges(text)) {
            int color = item.getAutoLinkMode() == AutoLinkMode.MODE_URL ? urlModeColor
                    : item.getAutoLinkMode() == AutoLinkMode.MODE_CUSTOM ? customModeColor : defaultColor;
            spannable.setSpan(new TouchableSpan(color, color, false) {
                @Override
                public void onClick(View widget) {
                    if (autoLinkOnClickListener != null) {
                        autoLinkOnClickListener.onAutoLinkTextClick(item.getAutoLinkMode(), item.getMatchedText());
                    }
                }
            }, item.getStartPoint(), item.getEndPoint(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private List<AutoLinkItem> matchedRanges(CharSequence text) {
        List<AutoLinkItem> items = new ArrayList<>();
        for (AutoLinkMode mode : modes) {
            Matcher matcher = Pattern.compile(Utils.getRegexByAutoLinkMode(mode, customRegex)).matcher(text);
            while (matcher.find()) {
                if (mode == AutoLinkMode.MODE_PHONE && matcher.group().length() <= 8) continue;
                items.add(new AutoLinkItem(matcher.start(), matcher.end(), matcher.group(), mode));
            }
        }
        return items;
    }
}
