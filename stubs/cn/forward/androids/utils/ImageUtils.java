// Stands in for the doodle editor's image helper library (cn.forward.androids, not served): reads an image file into a bitmap of at most twice the screen's width and height.
package cn.forward.androids.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class ImageUtils {

    /** The image at the path, halved until it is at most twice the screen's width and height; null when it can't be read. */
    public static Bitmap createBitmapFromPath(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        int sample = 1;
        while (options.outWidth / sample > 2 * screen.widthPixels || options.outHeight / sample > 2 * screen.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
