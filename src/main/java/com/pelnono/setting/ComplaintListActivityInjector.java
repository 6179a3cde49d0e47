package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a ComplaintListActivity.
 */
public interface ComplaintListActivityInjector {
  void injectComplaintListActivity(ComplaintListActivity complaintListActivity);
}
