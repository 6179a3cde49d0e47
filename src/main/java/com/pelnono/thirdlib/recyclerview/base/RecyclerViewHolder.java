package com.pelnono.thirdlib.recyclerview.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Row holder that finds its views once by id and keeps them, with setters for the common view
 * properties.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static RecyclerViewHolder createViewHolder(Context context, View itemView) {
        return new RecyclerViewHolder(context, itemView);
    }

    public static RecyclerViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public Activity getActivity() {
        return (Activity) mContext;
    }

    public Surface getSurface() {
        TextureView textureView = findTexture(mConvertView);
        return textureView == null || textureView.getSurfaceTexture() == null ? null : new Surface(textureView.getSurfaceTexture());
    }

    private static TextureView findTexture(View view) {
        if (view instanceof TextureView) return (TextureView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextureView found = findTexture(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextRes(int viewId, int resId) {
        TextView tv = getView(viewId);
        tv.setText(resId);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public RecyclerViewHolder setImageByUrl(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
        return this;
    }

    public RecyclerViewHolder setImageRoundByChatUrl(int viewId, String url, int radius) {
        ImageView view = getView(viewId);
        Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, radius)))).into(view);
        return this;
    }

    /**
     * Loads the url, falling back to the older url when the new one fails.
     */
    public RecyclerViewHolder setImageRoundByUrlWithOld(int viewId, String url, String oldUrl) {
        ImageView view = getView(viewId);
        Glide.with(view).load(url).error(Glide.with(view).load(oldUrl)).into(view);
        return this;
    }

    public RecyclerViewHolder setUserAvatar(int viewId, String url) {
        return setUserAvatar(viewId, url, android.R.drawable.sym_def_app_icon);
    }

    public RecyclerViewHolder setUserAvatar(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(view);
        return this;
    }

    public RecyclerViewHolder setGroupAvatar(int viewId, String url) {
        return setGroupAvatar((ImageView) getView(viewId), url);
    }

    public RecyclerViewHolder setGroupAvatar(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) view.setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(View.OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds) getView(viewId).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
