package com.pelnono.basemoments.ui;

/** Hilt's injector of GalleryPreviewActivity, which the activity component implements. */
public interface GalleryPreviewActivity_GeneratedInjector {
  void injectGalleryPreviewActivity(GalleryPreviewActivity galleryPreviewActivity);
}
