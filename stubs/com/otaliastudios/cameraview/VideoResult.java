// Stand-in for CameraView's recorded video: the file and size.
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.size.Size;

import java.io.File;

public class VideoResult {
    private final File file;
    private final Size size;

    public VideoResult(File file, Size size) {
        this.file = file;
        this.size = size;
    }

    public File getFile() {
        return file;
    }

    public Size getSize() {
        return size;
    }
}
