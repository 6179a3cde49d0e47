package com.pelnono.media.ui;

public interface AlbumPreviewActivity_GeneratedInjector {
  void injectAlbumPreviewActivity(AlbumPreviewActivity albumPreviewActivity);
}
