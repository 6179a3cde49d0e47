/*
 * Persists resumable upload URLs in SharedPreferences, keyed by file fingerprint. Every method
 * ignores an empty fingerprint.
 */
package com.pelnono.componet_transfer.upload.impl;

import android.content.SharedPreferences;
import android.os.Build;

import com.pelnono.componet_transfer.transfer.UrlStore;

import java.net.MalformedURLException;
import java.net.URL;

public class SharedPrefsUrlStore implements UrlStore {

    private SharedPreferences prefs;

    public SharedPrefsUrlStore(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    @Override
    public void put(String fingerprint, URL resumableUrl) {
        String urlString = resumableUrl.toString();
        if (fingerprint.length() == 0) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(fingerprint, urlString);

        // Editor.apply exists only from API 9, so older devices fall back to a synchronous commit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public URL get(String fingerprint) {
        if (fingerprint.length() == 0) return null;
        // A missing key yields the empty default, which the next line maps to null.
        String url = prefs.getString(fingerprint, "");
        if (url.length() == 0) return null;

        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            // Text that is not a valid URL is deleted, so later lookups skip the failed parse, and
            // null is returned.
            remove(fingerprint);
            return null;
        }
    }

    @Override
    public void remove(String fingerprint) {
        if (fingerprint.length() == 0) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(fingerprint);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

}
