package com.pelnono.hugou.widget.emotion;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.InputStream;

/**
 * Reads an animated emotion's GIF and hands out its frames in order, through Glide's GIF decoder.
 */
class GifDecoder {

    private final StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));

    void read(InputStream in) {
        decoder.read(in, 0);
    }

    int getFrameCount() {
        return decoder.getFrameCount();
    }

    Bitmap getFirstFrame() {
        decoder.resetFrameIndex();
        return getNextFrame();
    }

    Bitmap getNextFrame() {
        decoder.advance();
        return decoder.getNextFrame();
    }

    /** The first frame's delay in milliseconds. */
    int getDelay() {
        return decoder.getDelay(0);
    }
}
