package com.pelnono.hugou.albumpicker.entity;

/** A folder of the album: its path and name, its newest item as cover, and how many items it holds. */
public class AlbumFolder {
    private final String path;
    private final String name;
    private final String coverPath;
    private final int count;

    public AlbumFolder(String path, String name, String coverPath, int count) {
        this.path = path;
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }
}
