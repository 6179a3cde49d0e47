// Stands in for the big-image viewer's Glide progress manager (thirdlib, not in the tree, not served), which reads progress off an OkHttp-backed Glide: the app's Glide fetches without OkHttp, so no download reports progress, and a screen learns of the end from its Glide target.
package com.pelnono.thirdlib.bigimageviewpager.glide.sunfusheng.progress;

public class ProgressManager {

    /** Would tell the listener how the download of url goes; no progress is reported here. */
    public static void addListener(String url, OnProgressListener listener) {
    }
}
