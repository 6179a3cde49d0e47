package com.pelnono.hugou.albumpicker.util;

import com.pelnono.hugou.albumpicker.entity.AlbumFolder;
import com.pelnono.hugou.albumpicker.entity.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the album picker has read and shows: all items, their folders, the items of the grid with the
 * one opened in the preview, and whether the pick is sent in its original size.
 */
public class AlbumManager {
    private static final AlbumManager INSTANCE = new AlbumManager();

    private final List<MediaItem> allMedia = new ArrayList<>();
    private List<MediaItem> currentMedia = new ArrayList<>();
    private int currentIndex;
    private boolean originSelected;

    public static AlbumManager getInstance() {
        return INSTANCE;
    }

    /** Keeps what AlbumLoader read; the grid shows all of it until a folder is chosen. */
    public void setAllMedia(List<MediaItem> media) {
        allMedia.clear();
        allMedia.addAll(media);
        currentMedia = new ArrayList<>(media);
    }

    /** One folder per directory that holds items, in the order the items came (newest first), each with its first item as cover. */
    public List<AlbumFolder> getFolders() {
        Map<String, List<MediaItem>> byFolder = new LinkedHashMap<>();
        for (MediaItem item : allMedia) {
            List<MediaItem> list = byFolder.get(item.getFolderPath());
            if (list == null) byFolder.put(item.getFolderPath(), list = new ArrayList<>());
            list.add(item);
        }
        List<AlbumFolder> folders = new ArrayList<>();
        for (Map.Entry<String, List<MediaItem>> entry : byFolder.entrySet()) {
            folders.add(new AlbumFolder(entry.getKey(), new File(entry.getKey()).getName(), entry.getValue().get(0).getPath(), entry.getValue().size()));
        }
        return folders;
    }

    public List<MediaItem> getMediaByFolder(String folderPath) {
        List<MediaItem> list = new ArrayList<>();
        for (MediaItem item : allMedia) {
            if (folderPath.equals(item.getFolderPath())) list.add(item);
        }
        return list;
    }

    public List<MediaItem> getCurrentMedia() {
        return currentMedia;
    }

    public void setCurrentMedia(List<MediaItem> media) {
        currentMedia = media;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public boolean isOriginSelected() {
        return originSelected;
    }

    public void setOriginSelected(boolean selected) {
        originSelected = selected;
    }

    /** Forgets what was read when the picker closes; the pick itself stays in AlbumConfig for the caller. */
    public void clear() {
        allMedia.clear();
        currentMedia = new ArrayList<>();
        currentIndex = 0;
    }
}
