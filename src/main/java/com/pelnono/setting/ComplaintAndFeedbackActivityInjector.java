package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a ComplaintAndFeedbackActivity.
 */
public interface ComplaintAndFeedbackActivityInjector {
  void injectComplaintAndFeedbackActivity(ComplaintAndFeedbackActivity complaintAndFeedbackActivity);
}
