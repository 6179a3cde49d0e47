package com.pelnono.device.activity;

public interface EditAccessRuleTimeActivityComponent extends EditAccessRuleTimeActivityInjector {
}
