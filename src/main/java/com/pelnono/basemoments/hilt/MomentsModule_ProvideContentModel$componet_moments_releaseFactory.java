/*
 * Supplies a ContentModel to Dagger by calling the module's contentModel() each time get() runs,
 * so the module decides whether the same instance comes back. The static create and provide
 * methods let callers build the factory or get the value directly.
 */
package com.pelnono.basemoments.hilt;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


public final class MomentsModule_ProvideContentModel$componet_moments_releaseFactory implements Factory<ContentModel> {
  private final MomentsModule module;

  public MomentsModule_ProvideContentModel$componet_moments_releaseFactory(MomentsModule module) {
    this.module = module;
  }

  @Override
  public ContentModel get() {
    return provideContentModel$componet_moments_release(module);
  }

  public static MomentsModule_ProvideContentModel$componet_moments_releaseFactory create(
      MomentsModule module) {
    return new MomentsModule_ProvideContentModel$componet_moments_releaseFactory(module);
  }

  public static ContentModel provideContentModel$componet_moments_release(MomentsModule instance) {
    // checkNotNullFromProvides throws if contentModel() returns null, so a null binding fails here
    // and not later at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.contentModel());
  }
}
