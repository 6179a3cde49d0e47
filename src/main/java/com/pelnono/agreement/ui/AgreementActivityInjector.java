package com.pelnono.agreement.ui;

/**
 * The object from generatedComponent() is cast to this type to inject an AgreementActivity.
 */
public interface AgreementActivityInjector {
  void injectAgreementActivity(AgreementActivity agreementActivity);

  /** The members injection that the generated component calls under this name. */
  static void injectQuickLoginHelper(AgreementActivity instance, com.pelnono.user.helper.QuickLoginHelper quickLoginHelper) {
    instance.quickLoginHelper = quickLoginHelper;
  }
}
