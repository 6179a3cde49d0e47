/*
 * Gets upload progress: the bytes written so far and the total length, which is -1 if unknown.
 */
package com.pelnono.http.retrofit.listener.upload;

public interface UploadProgressListener {
    void onProgress(long hasWrittenLen, long totalLen);
}
