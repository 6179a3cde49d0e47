package com.pelnono.chat.ui;

import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.chat.adapter.ChatBenchAdapter;
import com.pelnono.componet_doorban.service.IOwnerDoorBan;
import com.pelnono.componet_doorban.service.IWorkOrderCommunity;
import com.pelnono.device.api.DeviceMainHomeComponent;

/**
 * Assigns ChatBenchFragment's injected fields directly, so they cannot be private.
 */
public final class ChatBenchFragmentInjector {
  public static void injectChatBenchAdapter(ChatBenchFragment instance, ChatBenchAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectIOwnerDoorBan(ChatBenchFragment instance, IOwnerDoorBan iOwnerDoorBan) {
    instance.iOwnerDoorBan = iOwnerDoorBan;
  }

  public static void injectDeviceMainHome(ChatBenchFragment instance, DeviceMainHomeComponent deviceMainHome) {
    instance.deviceMainHome = deviceMainHome;
  }

  public static void injectIWorkOrderCommunity(ChatBenchFragment instance, IWorkOrderCommunity iWorkOrderCommunity) {
    instance.iWorkOrderCommunity = iWorkOrderCommunity;
  }

  public static void injectAudioMainHome(ChatBenchFragment instance, IAudioHomePage audioMainHome) {
    instance.audioMainHome = audioMainHome;
  }
}
