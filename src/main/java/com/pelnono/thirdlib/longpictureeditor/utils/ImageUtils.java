package com.pelnono.thirdlib.longpictureeditor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pelnono.hugou.base.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** The long-picture editor's bitmap work: loading a picked picture, cropping, stacking and saving. */
public class ImageUtils {

    /** The picture at a picked path, at its full size. */
    public static Bitmap loadBitmap(Context context, String path) throws FileNotFoundException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new FileNotFoundException(path);
        }
        return bitmap;
    }

    /** The given rectangle of a bitmap; the source is recycled when asked. */
    public static Bitmap cropBitmap(Bitmap src, int x, int y, int width, int height, boolean recycle) {
        return com.blankj.utilcode.util.ImageUtils.clip(src, x, y, width, height, recycle);
    }

    /** The bitmaps stacked top to bottom, each at the left edge, on one bitmap of the given size. */
    public static Bitmap mergeBitmaps(List<Bitmap> bitmaps, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        return result;
    }

    /** Saves the bitmap as a JPEG in the app's image folder and returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap) throws FileNotFoundException {
        File dir = new File(AppConfig.DOWNLOAD_IMAGE_DIR);
        dir.mkdirs();
        File file = new File(dir, "longpic_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        return file.getAbsolutePath();
    }
}
