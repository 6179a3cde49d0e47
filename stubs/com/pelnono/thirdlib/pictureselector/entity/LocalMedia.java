// Stand-in for the picture selector library's picked file.
package com.pelnono.thirdlib.pictureselector.entity;

/** One picked file: its copy in the app's cache, and its cropped and compressed forms when made. */
public class LocalMedia {
    private final String path;
    private String cutPath;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
