// Stand-in for the picture selector library's settings of the current pick.
package com.pelnono.thirdlib.pictureselector.config;

/** The settings of the pick in progress; the result is cropped and compressed by them. */
public final class PictureSelectionConfig {
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public int mimeType = PictureMimeType.ofImage();
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public boolean enableCrop;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean isCompress;
    public int cropCompressQuality = 90;
    public int minimumCompressSize = 100;

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    /** Starts a pick from the default settings. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
