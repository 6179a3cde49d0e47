package com.pelnono.basemoments.ui;

/** Sets the members that Hilt injects into GalleryPreviewActivity. */
public final class GalleryPreviewActivityInjector {
  private GalleryPreviewActivityInjector() {
  }

  public static void injectContentModel(GalleryPreviewActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }

  public static void injectGalleryPreviewAdapter(GalleryPreviewActivity instance, com.pelnono.basemoments.adapter.GalleryPreviewAdapter value) {
    instance.setAdapter(value);
  }
}
