/*
 * Holds one recognized text string with its bounding box as ints.
 */
package com.pelnono.hugou.ndk.ocr;

/**
 * ocr detection result
 */
@SuppressWarnings("unused")
public class OcrResultModel {
    public String text;
    public int[] box;
}
