package com.pelnono.user.ui;

import com.pelnono.user.helper.LanguageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLoginActivity_MembersInjector implements MembersInjector<BaseLoginActivity> {
  private final Provider<LanguageHelper> languageHelperProvider;

  public BaseLoginActivity_MembersInjector(Provider<LanguageHelper> languageHelperProvider) {
    this.languageHelperProvider = languageHelperProvider;
  }

  public static MembersInjector<BaseLoginActivity> create(Provider<LanguageHelper> languageHelperProvider) {
    return new BaseLoginActivity_MembersInjector(languageHelperProvider);
  }

  @Override
  public void injectMembers(BaseLoginActivity instance) {
    injectLanguageHelper(instance, languageHelperProvider.get());
  }

  public static void injectLanguageHelper(BaseLoginActivity instance, LanguageHelper languageHelper) {
    instance.languageHelper = languageHelper;
  }
}
