package com.pelnono.hugou.albumpicker.util;

import java.util.Locale;

/** Tells the album's files apart by their name: videos, images the compressor can shrink, and GIFs it passes through. */
public class AlbumMediaTypeResolver {
    private static final AlbumMediaTypeResolver INSTANCE = new AlbumMediaTypeResolver();

    public static AlbumMediaTypeResolver getInstance() {
        return INSTANCE;
    }

    /** 1 for an image's mime type, 2 for a video's, 0 for any other. */
    public int getMediaType(String mimeType) {
        String m = lower(mimeType);
        return m.startsWith("image/") ? 1 : m.startsWith("video/") ? 2 : 0;
    }

    public boolean isVideo(String path) {
        String p = lower(path);
        return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov") || p.endsWith(".mkv") || p.endsWith(".avi") || p.endsWith(".webm");
    }

    /** A video the path names on the web (http or https), whose length is not read here. */
    public boolean isNetworkVideo(String path) {
        String p = lower(path);
        return isVideo(p) && (p.startsWith("http://") || p.startsWith("https://"));
    }

    /** JPEG, PNG and WebP images are compressed before sending; others go as they are. */
    public boolean isCompressible(String path) {
        String p = lower(path);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".webp");
    }

    /** A GIF keeps its frames only uncompressed, so its copy does not count as compressed. */
    public boolean isExcludedFormat(String path) {
        return lower(path).endsWith(".gif");
    }

    /** A GIF is not read for a QR code (its menu offers no QR entry). */
    public boolean isNotScannableImage(String path) {
        return isExcludedFormat(path);
    }

    private static String lower(String path) {
        return path == null ? "" : path.toLowerCase(Locale.ROOT);
    }
}
