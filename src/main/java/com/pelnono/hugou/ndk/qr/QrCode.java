package com.pelnono.hugou.ndk.qr;

import android.graphics.Rect;

/**
 * One code found by QrModule: its text and its box in image pixels.
 */
public class QrCode {
    public String text;
    public Rect rect;

    public QrCode(String text, Rect rect) {
        this.text = text;
        this.rect = rect;
    }
}
