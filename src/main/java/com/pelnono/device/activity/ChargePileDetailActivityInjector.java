package com.pelnono.device.activity;

public interface ChargePileDetailActivityInjector {
  void injectChargePileDetailActivity(ChargePileDetailActivity chargePileDetailActivity);

  static void injectChargeDetailPortAdapter(ChargePileDetailActivity instance, com.pelnono.device.adapter.ChargeDetailPortAdapter mPortAdapter) {
    instance.mPortAdapter = mPortAdapter;
  }
}
