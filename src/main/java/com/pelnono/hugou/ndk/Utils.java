/*
 * Finds the running Application by reflection and copies bundled assets, either a single file or
 * the entries of a zip, into a directory. Both copy methods create the target directory if needed,
 * open the asset through getApplication, and skip files that already exist unless
 * isDirEmptyToRestore is true. copyToFile does the byte copying for both and deletes a partly
 * written file. Errors in either copy method are logged and swallowed, so callers get no signal of
 * failure.
 */
package com.pelnono.hugou.ndk;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {

    /**
     * 获取 Application
     */
    public static Application getApplication() {
        // Returns null if any reflective step fails; the copy methods then fail with an exception
        // that their own catch logs.
        Application application = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Field thread = activityThread.getDeclaredField("sCurrentActivityThread");
            thread.setAccessible(true);
            //sCurrentActivityThread可以理解为当前应用主线程，在App启动是创建
            Object currentActivityThread = thread.get(null);
            Method method = activityThread.getDeclaredMethod("getApplication");
            method.setAccessible(true);
            application = (Application) method.invoke(currentActivityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }

    public static void saveFromAssets(String from, String to, boolean isDirEmptyToRestore) {
        InputStream inputStream = null;
        try {
            File dir = new File(to);
            if(!dir.exists()) {
                dir.mkdirs();
            }
            inputStream = getApplication().getAssets().open(from);
            byte[] buffer = new byte[1024 * 1024];
            // The asset keeps its name under to; from "a.bin" and to "/x" give "/x/a.bin".
            File file = new File(to + File.separator + from);
            // The asset is already open here; returning early still closes it in finally.
            if(!isDirEmptyToRestore && file.exists()) {
                return;
            }
            file.createNewFile();
            copyToFile(inputStream, file, buffer);
        } catch (Exception exp) {
            Log.e("PELNONO", exp.getMessage());
            exp.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void unZipFromAssets(String zipFileName, String outDir, boolean isDirEmptyToRestore) {
        InputStream inputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            File dir = new File(outDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // One 1 MiB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            inputStream = getApplication().getAssets().open(zipFileName);
            zipInputStream = new ZipInputStream(inputStream);
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                if (zipEntry.isDirectory()) {
                    File file = new File(outDir + File.separator + zipEntry.getName());
                    // With isDirEmptyToRestore true, mkdir runs even for existing directories,
                    // where it just returns false.
                    if(isDirEmptyToRestore || !file.exists()) {
                        file.mkdir();
                    }
                } else {
                    File file = new File(outDir + File.separator + zipEntry.getName());
                    if(!isDirEmptyToRestore && file.exists()) {
                        // The next entry must be fetched before continue, since the loop's own
                        // advance at the bottom is skipped.
                        zipEntry = zipInputStream.getNextEntry();
                        continue;
                    }
                    file.createNewFile();
                    // copyToFile reads only the current entry, as ZipInputStream.read returns -1
                    // at the end of each entry.
                    copyToFile(zipInputStream, file, buffer);
                }
                zipEntry = zipInputStream.getNextEntry();
            }

        } catch (Exception exp) {
            Log.e("PELNONO", exp.getMessage());
            exp.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();// 关闭压缩包输入流
                } catch (Exception ignored) {
                }
            }
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();// 关闭解压输入流
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Copies what is left of inputStream into file. A file left partial by a failed read, write or
     * close is deleted, and the failure is thrown on.
     */
    private static void copyToFile(InputStream inputStream, File file, byte[] buffer) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        boolean copied = false;
        try {
            int byteCount = 0;
            // read returns -1 at end of stream, ending the loop; it can return 0 only for an empty
            // buffer.
            while ((byteCount = inputStream.read(buffer)) > 0) {// 循环从输入流读取 buffer字节
                fileOutputStream.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
            }
            fileOutputStream.close();// 关闭输出流
            copied = true;
        } finally {
            if (!copied) {
                file.delete();
                fileOutputStream.close();
            }
        }
    }

}
