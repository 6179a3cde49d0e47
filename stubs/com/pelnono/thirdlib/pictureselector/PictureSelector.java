// Stand-in for the picture selector library: the system's picker, with crop and compression done here.
package com.pelnono.thirdlib.pictureselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.pelnono.thirdlib.pictureselector.config.PictureSelectionConfig;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Opens a pick and reads back the picked files. */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The files of the picker's answer, copied into the app's cache; images are cropped to the
     * asked aspect ratio and compressed as the pick's settings say. Empty when nothing was picked.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        Context context = Utils.getApp();
        for (Uri uri : uris) {
            File copy = copy(context, uri);
            if (copy == null) continue;
            LocalMedia media = new LocalMedia(copy.getPath());
            String source = copy.getPath();
            if (config.enableCrop) {
                File cut = crop(source, config);
                if (cut != null) {
                    media.setCutPath(cut.getPath());
                    source = cut.getPath();
                }
            }
            if (config.isCompress) {
                File compressed = copy.length() / 1024 < config.minimumCompressSize && !config.enableCrop
                        ? copy : compress(source, config.cropCompressQuality);
                if (compressed != null) media.setCompressPath(compressed.getPath());
            }
            result.add(media);
        }
        return result;
    }

    private static File copy(Context context, Uri uri) {
        File target = new File(context.getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) out.write(buffer, 0, n);
            return target;
        } catch (Exception e) {
            return null;
        }
    }

    /** The largest centred part of the image with the asked aspect ratio (the whole image without one). */
    private static File crop(String path, PictureSelectionConfig config) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            if (width * config.aspectRatioY > height * config.aspectRatioX) {
                width = height * config.aspectRatioX / config.aspectRatioY;
            } else {
                height = width * config.aspectRatioY / config.aspectRatioX;
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        return write(cut, path + "_cut.jpg", config.cropCompressQuality);
    }

    private static File compress(String path, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : write(bitmap, path + "_compressed.jpg", quality);
    }

    private static File write(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
