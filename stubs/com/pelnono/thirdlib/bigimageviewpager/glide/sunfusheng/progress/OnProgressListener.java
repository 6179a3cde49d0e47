// Stands in for the big-image viewer's Glide progress listener (thirdlib, not in the tree, not served): told how far the download of a picture's address has come.
package com.pelnono.thirdlib.bigimageviewpager.glide.sunfusheng.progress;

public interface OnProgressListener {
    void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
