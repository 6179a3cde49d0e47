package com.pelnono.device.activity;

public interface EditAccessRuleTimeActivityInjector {
  void injectEditAccessRuleTimeActivity(EditAccessRuleTimeActivity editAccessRuleTimeActivity);

  static void injectWeekRepeatRuleAdapter(EditAccessRuleTimeActivity instance, com.pelnono.device.adapter.WeekRepeatRuleAdapter mRepeatRuleAdapter) {
    instance.mRepeatRuleAdapter = mRepeatRuleAdapter;
  }
}
