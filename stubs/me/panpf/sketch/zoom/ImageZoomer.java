// Stand-in for Sketch's zoomer: keeps the read mode, zoom animation and block display pause flags.
package me.panpf.sketch.zoom;

import android.view.View;

import java.util.List;

public class ImageZoomer {
    private boolean readMode;
    private boolean zoomAnimated;
    private final BlockDisplayer blockDisplayer = new BlockDisplayer();

    public void setReadMode(boolean readMode) {
        this.readMode = readMode;
    }

    public boolean isReadMode() {
        return readMode;
    }

    public void setZoomAnimated(boolean zoomAnimated) {
        this.zoomAnimated = zoomAnimated;
    }

    public boolean isZoomAnimated() {
        return zoomAnimated;
    }

    /** The views laid over the image (its tags), which follow its zoom; nothing zooms here, so they stay where they are put. */
    public void setTagViews(List<? extends View> views) {
    }

    public BlockDisplayer getBlockDisplayer() {
        return blockDisplayer;
    }

    /** Large-image block display; paused when its page leaves the pager. */
    public static class BlockDisplayer {
        private boolean paused;

        public void setPause(boolean paused) {
            this.paused = paused;
        }

        public boolean isPaused() {
            return paused;
        }
    }
}
