package com.pelnono.device.activity;

public interface WriteChargeCardActivityInjector {
  void injectWriteChargeCardActivity(WriteChargeCardActivity writeChargeCardActivity);

  static void injectWriteChargeAdapter(WriteChargeCardActivity instance, com.pelnono.device.adapter.WriteChargeAdapter nfcWriteCardAdapter) {
    instance.nfcWriteCardAdapter = nfcWriteCardAdapter;
  }
}
