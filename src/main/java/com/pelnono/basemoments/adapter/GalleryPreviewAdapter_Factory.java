/*
 * Builds GalleryPreviewAdapter objects for Dagger with the no-argument constructor; newInstance
 * does the construction and get forwards to it.
 */
package com.pelnono.basemoments.adapter;

import dagger.internal.Factory;

public final class GalleryPreviewAdapter_Factory implements Factory<GalleryPreviewAdapter> {
  @Override
  public GalleryPreviewAdapter get() {
    return newInstance();
  }

  public static GalleryPreviewAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GalleryPreviewAdapter newInstance() {
    return new GalleryPreviewAdapter();
  }

  /**
   * Shared factory, created once when create first loads this holder.
   */
  private static final class InstanceHolder {
    private static final GalleryPreviewAdapter_Factory INSTANCE = new GalleryPreviewAdapter_Factory();
  }
}
