// Stand-in for the picture selector library's media types.
package com.pelnono.thirdlib.pictureselector.config;

/** Which media the gallery offers. */
public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
