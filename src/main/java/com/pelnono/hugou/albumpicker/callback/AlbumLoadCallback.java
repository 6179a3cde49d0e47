package com.pelnono.hugou.albumpicker.callback;

import com.pelnono.hugou.albumpicker.entity.MediaItem;

import java.util.List;

/** Gets the album's items once AlbumLoader has read them, on the main thread. */
public interface AlbumLoadCallback {
    void loadComplete(List<MediaItem> loadedItems);
}
