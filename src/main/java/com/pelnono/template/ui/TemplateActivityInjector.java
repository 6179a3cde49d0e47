package com.pelnono.template.ui;

/** The activity component injects a CommonDetailActivity through this. */
public interface TemplateActivityInjector {
  void injectCommonDetailActivity(CommonDetailActivity commonDetailActivity);
}
