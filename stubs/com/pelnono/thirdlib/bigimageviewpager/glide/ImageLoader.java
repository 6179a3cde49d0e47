// Stands in for bigimageviewpager's ImageLoader (thirdlib, not in the tree, not served): finds the file that Glide keeps on disk for a picture's address.
package com.pelnono.thirdlib.bigimageviewpager.glide;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.signature.EmptySignature;
import com.pelnono.media.cachekey.DataCacheKey;
import com.pelnono.media.cachekey.UserCacheKey;
import com.pelnono.media.cacheutil.CacheUtils;

import java.io.File;

public class ImageLoader {

    /**
     * The disk-cache file of the picture at url, or null when Glide keeps none. The app's Glide
     * module keeps every web picture, thumbnail and origin alike, under the signed-in user's key,
     * so both kinds are looked up the same way.
     */
    public static File getGlideCacheFile(Context context, String url, boolean isOrigin) {
        if (TextUtils.isEmpty(url)) return null;
        File file = CacheUtils.INSTANCE.getDiskCacheFile(new DataCacheKey(new UserCacheKey(url), EmptySignature.obtain()), context);
        return file != null && file.exists() ? file : null;
    }
}
