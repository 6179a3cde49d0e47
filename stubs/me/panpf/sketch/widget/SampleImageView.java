// Stand-in for Sketch's zoomable image view: shows a local image file, keeps the zoom settings it is given.
package me.panpf.sketch.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.zoom.ImageZoomer;

public class SampleImageView extends ImageView {
    private final ImageZoomer zoomer = new ImageZoomer();
    private DisplayOptions options = new DisplayOptions();
    private boolean zoomEnabled;

    public SampleImageView(Context context) {
        super(context);
    }

    public SampleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public ImageZoomer getZoomer() {
        return zoomer;
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options;
    }

    /** Decodes the file at path with the options' bitmap config; false when it is no image. */
    public boolean displayImage(String path) {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        if (options != null && options.getBitmapConfig() != null) decode.inPreferredConfig = options.getBitmapConfig();
        if (options != null && options.getMaxWidth() > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            decode.inSampleSize = 1;
            while (bounds.outWidth / (decode.inSampleSize * 2) >= options.getMaxWidth()
                    && bounds.outHeight / (decode.inSampleSize * 2) >= options.getMaxHeight()) decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) return false;
        if (options != null && options.getProcessor() != null) bitmap = options.getProcessor().process(bitmap);
        setImageBitmap(bitmap);
        return true;
    }

    /** Shows a drawable resource as it is. */
    public boolean displayResourceImage(int resId) {
        setImageResource(resId);
        return true;
    }
}
