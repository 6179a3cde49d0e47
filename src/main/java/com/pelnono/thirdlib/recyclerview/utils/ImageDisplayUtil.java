package com.pelnono.thirdlib.recyclerview.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads of avatars, pictures and video thumbnails into image views, with placeholders.
 */
public class ImageDisplayUtil {

    /**
     * radius in dp (0: none), skipCache: skip the memory and disk caches, crop: center-crop first.
     */
    public static RequestOptions requestOption(int radius, boolean skipCache, boolean crop, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (skipCache) options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        if (crop && radius > 0) return options.transform(new CenterCrop(), new RoundedCorners(radius));
        if (crop) return options.centerCrop();
        return radius > 0 ? options.transform(new RoundedCorners(radius)) : options;
    }

    public static String getThumPic(String url) {
        return url;
    }

    public static String getThumAvatar(String url) {
        return url;
    }

    public static void displayImg(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).apply(requestOption(0, false, false, placeholder, placeholder)).into(view);
    }

    public static void displayResource(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    public static void displayRoundUserAvatar(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(android.R.drawable.sym_def_app_icon).error(android.R.drawable.sym_def_app_icon)).into(view);
    }

    public static void displayRoundGroupAvatar(Context context, String url, ImageView view) {
        displayRoundUserAvatar(context, url, view);
    }

    public static void displayRoundImageDefualt(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).apply(requestOption(4, false, true, placeholder, placeholder)).into(view);
    }

    public static void displayTrendsImg(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(requestOption(0, false, true, placeholder, error)).into(view);
    }

    public static void displayTrendsThumb(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(getThumPic(url)).apply(requestOption(0, false, true, placeholder, error)).into(view);
    }

    public static void displayVideoThumb(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).apply(requestOption(0, false, true, placeholder, placeholder).frame(0)).into(view);
    }
}
