package com.pelnono.hugou.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

/**
 * Local file helpers of the upload and download code.
 */
public class FileHelper {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** A size in bytes, given as decimal text, in B, KB or MB with one decimal; "" when it is no number. */
    public static String formatFileSize(String bytes) {
        long size;
        try {
            size = Long.parseLong(bytes);
        } catch (NumberFormatException e) {
            return "";
        }
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(java.util.Locale.US, "%.1fKB", size / 1024f);
        return String.format(java.util.Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    /**
     * Up to size bytes of the file from offset; fewer at its end, none past it.
     */
    public static byte[] readBytes(long offset, File file, int size) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long left = Math.max(0, in.length() - offset);
            byte[] bytes = new byte[(int) Math.min(size, left)];
            in.seek(offset);
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /**
     * MD5 of the file's content as lower-case hex, or "" when it can't be read.
     */
    public static String getFileHash(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md5.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
