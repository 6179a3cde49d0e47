package com.pelnono.hugou.albumpicker.config;

import com.blankj.utilcode.util.ConvertUtils;
import com.pelnono.hugou.albumpicker.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The album picker's options (how many may be picked, which kinds show, whether the origin option and
 * the content check apply) and the current pick, in the order it was made.
 */
public class AlbumConfig {
    private static final AlbumConfig INSTANCE = new AlbumConfig();

    private final List<MediaItem> selectedItems = new ArrayList<>();
    private int maxCount = 9;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean originHidden;
    private boolean auditDisabled;

    public static AlbumConfig getInstance() {
        return INSTANCE;
    }

    /** A new pick: nothing picked, up to maxCount items of the kinds shown. */
    public void reset(int maxCount, boolean showImage, boolean showVideo) {
        selectedItems.clear();
        this.maxCount = maxCount;
        this.showImage = showImage;
        this.showVideo = showVideo;
    }

    public List<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isOriginHidden() {
        return originHidden;
    }

    public boolean isAuditDisabled() {
        return auditDisabled;
    }

    /** Whether an item of this file is in the pick. */
    public boolean isSelected(MediaItem item) {
        return indexOf(item) >= 0;
    }

    /** Adds the item to the pick or takes it out; every picked item then shows its place (from 1). */
    public void updateSelection(boolean selected, MediaItem item) {
        int index = indexOf(item);
        if (selected && index < 0) {
            selectedItems.add(item);
        } else if (!selected && index >= 0) {
            selectedItems.remove(index);
        }
        item.setCheckText(selected ? String.valueOf(selectedItems.size()) : "");
        for (int i = 0; i < selectedItems.size(); i++) {
            selectedItems.get(i).setCheckText(String.valueOf(i + 1));
        }
    }

    /** The pick's total file size, as it follows the origin label: "(2.5MB)". */
    public String getSelectedSizeText() {
        long size = 0;
        for (MediaItem item : selectedItems) size += item.getSize();
        return "(" + ConvertUtils.byte2FitMemorySize(size) + ")";
    }

    private int indexOf(MediaItem item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getPath().equals(item.getPath())) return i;
        }
        return -1;
    }
}
