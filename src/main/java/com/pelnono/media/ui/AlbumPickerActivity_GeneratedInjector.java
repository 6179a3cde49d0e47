package com.pelnono.media.ui;

public interface AlbumPickerActivity_GeneratedInjector {
  void injectAlbumPickerActivity(AlbumPickerActivity albumPickerActivity);
}
