package com.pelnono.http.retrofit.downlaod.listener;

/**
 * Told how much of a download's body has been read.
 */
public interface DownloadProgressListener {
    /**
     * @param read  bytes read so far
     * @param count length of the body, -1 when unknown
     * @param done  whether the body has been read to its end
     */
    void update(long read, long count, boolean done);
}
