/*
 * Owns one native tracker handle. open creates it only when none exists, close destroys it and
 * resets the handle to 0, and track passes each Bitmap to native code with that handle.
 */
package com.pelnono.hugou.ndk.gait;

import android.graphics.Bitmap;

public class DeepSortTracker {
    private native long n_create();
    private native void n_destroy(final long nativePtr);
    private native TrackResult[] n_track(final long nativePtr, final Bitmap bitmap);

    private long nativeTrackerPtr = 0;

    public DeepSortTracker() throws Exception {
        open();
    }

    /**
     * Finalization calls close, which does nothing when the handle is already 0.
     */
    @Override
    public void finalize() {
        close();
    }

    public void close() {
        if (nativeTrackerPtr != 0) {
            n_destroy(nativeTrackerPtr);
            nativeTrackerPtr = 0;
        }
    }

    public void open() throws Exception {
        if (nativeTrackerPtr == 0) {
            nativeTrackerPtr = n_create();
        }
    }

    public TrackResult[] track(Bitmap bitmap) throws Exception {
        return n_track(nativeTrackerPtr, bitmap);
    }
}
