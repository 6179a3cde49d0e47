// Stands in for bigimageviewpager's FileUtil (thirdlib, not in the tree, not served): whether a file is there, and deleting one, handed on to utilcode's FileUtils.
package com.pelnono.thirdlib.bigimageviewpager.tool.utility.file;

import com.blankj.utilcode.util.FileUtils;

public class FileUtil {

    public static boolean isFileExists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean deleteFile(String path) {
        return FileUtils.delete(path);
    }
}
