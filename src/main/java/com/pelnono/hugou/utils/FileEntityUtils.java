package com.pelnono.hugou.utils;

import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;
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

    /** The file that the picked uri stands for, or null when it names no file here. */
    public FileEntity fromUri(Uri uri) {
        File file = uri == null ? null : UriUtils.uri2File(uri);
        return file == null ? null : getFileEntity(file.getPath());
    }
}
