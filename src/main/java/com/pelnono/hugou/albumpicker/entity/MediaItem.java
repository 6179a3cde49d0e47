package com.pelnono.hugou.albumpicker.entity;

import java.io.Serializable;

/**
 * One image or video of the device's album: its file, type, size and folder, whether it is picked, and
 * the compressed copy made when the pick is sent without the origin option.
 */
public class MediaItem implements Serializable {
    private String path;
    private String mimeType;
    private long size;
    private String folderPath;
    private boolean selected;
    private boolean compressed;
    private String compressPath;
    private String checkText = "";

    public MediaItem(String path, String mimeType, long size, String folderPath) {
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.folderPath = folderPath;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The changed copy of the picked file (the compressed one the picker made), or null when it has none. */
    public String getEditedPath() {
        return compressed ? compressPath : null;
    }

    /** The number this item shows in its check box: its place in the selection, or "" when not picked. */
    public String getCheckText() {
        return checkText;
    }

    public void setCheckText(String checkText) {
        this.checkText = checkText;
    }
}
