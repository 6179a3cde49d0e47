/*
 * Callback with one method that is handed a String progress value.
 */
package com.pelnono.http.impl.base;

public interface ProgressCallback {
    void onProgress(String upload);
}
