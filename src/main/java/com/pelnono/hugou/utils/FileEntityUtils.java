package com.pelnono.hugou.utils;

import com.pelnono.http.entity.FileEntity;

import java.io.File;

/**
 * The older version's description of a local file that a message uploads.
 */
public class FileEntityUtils {
    private static final FileEntityUtils INSTANCE = new FileEntityUtils();

    public static FileEntityUtils getInstance() {
        return INSTANCE;
    }

    /** The file at the path: its name, size, time and path; name and size stay empty for a missing file. */
    public FileEntity getFileEntity(String path) {
        FileEntity entity = new FileEntity();
        entity.setFilePath(path);
        File file = path == null ? null : new File(path);
        if (file != null && file.exists()) {
            entity.setFileName(file.getName());
            entity.setFileSize(file.length());
            entity.setFileTime(file.lastModified());
        }
        return entity;
    }
}
