package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows the image of an input uri, decoded off the main thread, and remembers where the result
 * goes; the listener hears when loading ends and of rotation and scale changes.
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri imageInputUri;
    protected Uri imageOutputUri;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    public void setImageUri(Uri input, Uri output) throws Exception {
        imageInputUri = input;
        imageOutputUri = output;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap decoded = null;
            Exception failure = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(input)) {
                decoded = BitmapFactory.decodeStream(in);
                if (decoded == null) failure = new IllegalArgumentException("not an image: " + input);
            } catch (Exception e) {
                failure = e;
            }
            Bitmap result = decoded;
            Exception error = failure;
            main.post(() -> {
                if (result != null) {
                    bitmap = result;
                    setImageBitmap(result);
                    if (transformImageListener != null) transformImageListener.onLoadComplete();
                } else if (transformImageListener != null) {
                    transformImageListener.onLoadFailure(error);
                }
            });
        }).start();
    }
}
