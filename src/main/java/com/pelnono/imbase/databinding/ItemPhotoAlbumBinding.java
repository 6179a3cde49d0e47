package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_photo_album that its screen uses. */
public abstract class ItemPhotoAlbumBinding extends ViewDataBinding {
  protected ItemPhotoAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
