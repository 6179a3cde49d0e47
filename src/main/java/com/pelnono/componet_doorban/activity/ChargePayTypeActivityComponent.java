package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChargePayTypeActivity, implemented by the activity or fragment component. */
public interface ChargePayTypeActivityComponent {
    void injectChargePayTypeActivity(ChargePayTypeActivity instance);
}
