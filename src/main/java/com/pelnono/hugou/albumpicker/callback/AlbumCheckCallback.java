package com.pelnono.hugou.albumpicker.callback;

/** Told when an item of the album grid is picked or unpicked. */
public interface AlbumCheckCallback {
    void check();
}
