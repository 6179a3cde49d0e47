// Stand-in for CameraView's picture: JPEG bytes and size; toFile writes them off the main thread and calls back on it.
package com.otaliastudios.cameraview;

import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.io.FileOutputStream;

public class PictureResult {
    private final byte[] data;
    private final Size size;

    public PictureResult(byte[] data, Size size) {
        this.data = data;
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public Size getSize() {
        return size;
    }

    public void toFile(File file, FileCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File written = file;
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                written = null;
            }
            File result = written;
            main.post(() -> callback.onFileReady(result));
        }).start();
    }
}
