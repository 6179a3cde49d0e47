// Stand-in for Sketch's image processor: turns a decoded bitmap into the one shown.
package me.panpf.sketch.process;

import android.graphics.Bitmap;

public interface ImageProcessor {
    Bitmap process(Bitmap bitmap);
}
