package com.pelnono.hugou.albumpicker.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.pelnono.hugou.R;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.thirdlib.bigimageviewpager.glide.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.widget.SampleImageView;

/**
 * The pages of the big-media previews: a video page holds a player of its file, a picture page
 * shows the picture in a zoomable view, the origin when it is on the device or in Glide's cache,
 * else its thumbnail. Subclasses build each page from their items and pick its kind.
 */
public abstract class PreviewPagerAdapter<T> extends PagerAdapter {
    protected final Activity activity;
    protected final List<T> albumList;
    /** The picture view each item shows now (the origin's once it is loaded). */
    protected final HashMap<T, SampleImageView> imageHashMap = new HashMap<>();
    private final HashMap<T, SampleImageView> originViews = new HashMap<>();
    private final HashMap<T, String> originPaths = new HashMap<>();
    private final HashMap<Integer, StandardGSYVideoPlayer> videoPlayers = new HashMap<>();
    private final boolean finishOnComplete;
    private final View.OnLongClickListener longClickListener;
    private DisplayOptions options;

    public PreviewPagerAdapter(Activity activity, @NonNull List<T> albumList) {
        this(activity, albumList, false, false, null);
    }

    /**
     * As the newer preview, the play flag changes nothing (a video starts from its button); with
     * finishOnComplete (burn after reading) the screen allows screenshots again and closes once a
     * video has played to its end. The long press goes to every picture.
     */
    public PreviewPagerAdapter(Activity activity, @NonNull List<T> albumList, boolean play,
                               boolean finishOnComplete, View.OnLongClickListener longClickListener) {
        this.activity = activity;
        this.albumList = albumList;
        this.finishOnComplete = finishOnComplete;
        this.longClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        return albumList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Every page is built again when the items change. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != container) container.removeView((View) object);
        videoPlayers.remove(position);
    }

    protected void initVideoView(View convertView, int position, String path, boolean readMode) {
        StandardGSYVideoPlayer player = convertView.findViewById(R.id.video_play);
        player.setPlayTag("previewVideo");
        player.setPlayPosition(position);
        player.loadCoverImage(path, R.drawable.bg_232328_4);
        player.setLooping(false);
        player.setIsTouchWiget(false);
        player.setIsTouchWigetFull(false);
        player.getBackButton().setVisibility(View.GONE);
        player.setUp(path, true, "");
        if (finishOnComplete) {
            player.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    AppContextHolder.getInstance().setScreenshotAllowed(activity, true);
                    activity.finish();
                }
            });
        }
        videoPlayers.put(position, player);
    }

    protected void initImageView(View convertView, int position, String path, String coverImg, boolean readMode) {
        SampleImageView image = convertView.findViewById(R.id.sample_image);
        SampleImageView origin = convertView.findViewById(R.id.sample_image_origin);
        LottieAnimationView loading = convertView.findViewById(R.id.image_loading);
        loading.setRepeatCount(LottieDrawable.INFINITE);
        loading.playAnimation();
        if (options == null) {
            options = new DisplayOptions().setBitmapConfig(Bitmap.Config.ARGB_4444).setDecodeGifImage(true);
        }
        for (SampleImageView view : new SampleImageView[]{image, origin}) {
            view.setZoomEnabled(true);
            view.getZoomer().setReadMode(readMode);
            view.setOptions(options);
            view.setTag(position);
            if (longClickListener != null) view.setOnLongClickListener(longClickListener);
        }
        T item = albumList.get(position);
        imageHashMap.put(item, image);
        originViews.put(item, origin);
        originPaths.put(item, path);
        File file = fileOf(path, true);
        if (file != null) {
            imageHashMap.put(item, origin);
            show(origin, file);
        } else if ((file = fileOf(coverImg, false)) != null) {
            show(image, file);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(activity).load(coverImg).into(image);
        }
        loading.cancelAnimation();
        loading.setVisibility(View.GONE);
    }

    /** Shows the item's origin picture in place of its thumbnail, once the origin is at hand. */
    public void loadOrigin(T item) {
        SampleImageView origin = originViews.get(item);
        File file = fileOf(originPaths.get(item), true);
        if (origin == null || file == null) return;
        SampleImageView shown = imageHashMap.get(item);
        if (shown != null && shown != origin) shown.setVisibility(View.GONE);
        imageHashMap.put(item, origin);
        show(origin, file);
    }

    /** Pauses the videos of the pages built. */
    public void setStop() {
        for (StandardGSYVideoPlayer player : videoPlayers.values()) {
            player.onVideoPause();
        }
    }

    private File fileOf(String path, boolean isOrigin) {
        if (TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        return file.isFile() ? file : ImageLoader.getGlideCacheFile(activity, path, isOrigin);
    }

    private static void show(SampleImageView view, File file) {
        view.setVisibility(View.VISIBLE);
        view.displayImage(file.getAbsolutePath());
    }
}
