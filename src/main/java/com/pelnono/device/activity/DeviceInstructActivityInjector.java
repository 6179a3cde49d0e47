package com.pelnono.device.activity;

public interface DeviceInstructActivityInjector {
  void injectDeviceInstructActivity(DeviceInstructActivity deviceInstructActivity);

  static void injectAudioHomePage(DeviceInstructActivity instance, com.pelnono.audio.api.IAudioHomePage audioHomePage) {
    instance.audioHomePage = audioHomePage;
  }
}
