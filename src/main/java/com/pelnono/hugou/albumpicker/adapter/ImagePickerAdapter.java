package com.pelnono.hugou.albumpicker.adapter;

import android.content.Context;

/** The grid of the pick itself (the selected screen): unchecking takes an item out, and the preview shows only the pick. */
public class ImagePickerAdapter extends AlbumImageAdapter {

    public ImagePickerAdapter(Context context, int layoutId) {
        super(context, layoutId);
        selectedOnly = true;
    }
}
