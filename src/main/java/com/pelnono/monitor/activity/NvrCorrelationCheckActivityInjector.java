package com.pelnono.monitor.activity;

/** Members injection of NvrCorrelationCheckActivity: the activity component hands in its fields. */
public interface NvrCorrelationCheckActivityInjector {
  void injectNvrCorrelationCheckActivity(NvrCorrelationCheckActivity activity);
}
