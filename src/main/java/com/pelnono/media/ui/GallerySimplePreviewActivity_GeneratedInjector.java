package com.pelnono.media.ui;

public interface GallerySimplePreviewActivity_GeneratedInjector {
  void injectGallerySimplePreviewActivity(GallerySimplePreviewActivity gallerySimplePreviewActivity);
}
