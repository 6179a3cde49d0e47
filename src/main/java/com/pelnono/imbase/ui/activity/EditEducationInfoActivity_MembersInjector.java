/*
 * Fills the two list-adapter fields of an EditEducationInfoActivity, mMajorAdapter and
 * mClassAdapter, from Dagger providers. injectMembers takes one adapter from each provider per
 * call and stores it through the static setters. Whether the activity reuses an adapter across
 * injections depends on how the providers are bound.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.imbase.adapter.EducationClassAdapter;
import com.pelnono.imbase.adapter.EducationMajorAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditEducationInfoActivity_MembersInjector implements MembersInjector<EditEducationInfoActivity> {
  private final Provider<EducationMajorAdapter> mMajorAdapterProvider;

  private final Provider<EducationClassAdapter> mClassAdapterProvider;

  public EditEducationInfoActivity_MembersInjector(
      Provider<EducationMajorAdapter> mMajorAdapterProvider,
      Provider<EducationClassAdapter> mClassAdapterProvider) {
    this.mMajorAdapterProvider = mMajorAdapterProvider;
    this.mClassAdapterProvider = mClassAdapterProvider;
  }

  public static MembersInjector<EditEducationInfoActivity> create(
      Provider<EducationMajorAdapter> mMajorAdapterProvider,
      Provider<EducationClassAdapter> mClassAdapterProvider) {
    return new EditEducationInfoActivity_MembersInjector(mMajorAdapterProvider, mClassAdapterProvider);
  }

  @Override
  public void injectMembers(EditEducationInfoActivity instance) {
    // The major adapter is assigned before the class adapter is requested. If the class provider
    // fails, the activity keeps a new major adapter and an unchanged class adapter.
    injectMMajorAdapter(instance, mMajorAdapterProvider.get());
    injectMClassAdapter(instance, mClassAdapterProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null clears the field.
   */
  public static void injectMMajorAdapter(EditEducationInfoActivity instance,
      EducationMajorAdapter mMajorAdapter) {
    instance.mMajorAdapter = mMajorAdapter;
  }

  public static void injectMClassAdapter(EditEducationInfoActivity instance,
      EducationClassAdapter mClassAdapter) {
    instance.mClassAdapter = mClassAdapter;
  }
}
