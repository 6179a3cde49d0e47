package com.pelnono.agreement.ui;

/**
 * The object from generatedComponent() is cast to this type to inject an AgreementActivity.
 */
public interface AgreementActivityInjector {
  void injectAgreementActivity(AgreementActivity agreementActivity);
}
