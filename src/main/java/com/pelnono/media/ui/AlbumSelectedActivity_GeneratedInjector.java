package com.pelnono.media.ui;

public interface AlbumSelectedActivity_GeneratedInjector {
  void injectAlbumSelectedActivity(AlbumSelectedActivity albumSelectedActivity);
}
