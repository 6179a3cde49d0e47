package com.pelnono.thirdlib.autolinklibrary;

/** One matched link: where it runs in the text, what it says and its kind. */
public class AutoLinkItem {
    private final int startPoint;
    private final int endPoint;
    private final String matchedText;
    private final AutoLinkMode autoLinkMode;

    public AutoLinkItem(int startPoint, int endPoint, String matchedText, AutoLinkMode autoLinkMode) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.matchedText = matchedText;
        this.autoLinkMode = autoLinkMode;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public String getMatchedText() {
        return matchedText;
    }

    public AutoLinkMode getAutoLinkMode() {
        return autoLinkMode;
    }
}
