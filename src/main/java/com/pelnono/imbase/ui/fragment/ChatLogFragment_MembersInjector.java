package com.pelnono.imbase.ui.fragment;

import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.componet_doorban.service.IOwnerDoorBan;
import com.pelnono.componet_doorban.service.IWorkOrderCommunity;
import com.pelnono.device.api.DeviceMainHomeComponent;
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView;

/**
 * Assigns ChatLogFragment's injected fields directly, so they cannot be private.
 */
public final class ChatLogFragment_MembersInjector {
  public static void injectIOwnerDoorBan(ChatLogFragment instance, IOwnerDoorBan iOwnerDoorBan) {
    instance.iOwnerDoorBan = iOwnerDoorBan;
  }

  public static void injectDeviceMainHome(ChatLogFragment instance, DeviceMainHomeComponent deviceMainHome) {
    instance.deviceMainHome = deviceMainHome;
  }

  public static void injectAudioMainHome(ChatLogFragment instance, IAudioHomePage audioMainHome) {
    instance.audioMainHome = audioMainHome;
  }

  public static void injectIWorkOrderCommunity(ChatLogFragment instance, IWorkOrderCommunity iWorkOrderCommunity) {
    instance.iWorkOrderCommunity = iWorkOrderCommunity;
  }

  public static void injectMMsgToolItemView(ChatLogFragment instance, MsgLogToolItemView mMsgToolItemView) {
    instance.mMsgToolItemView = mMsgToolItemView;
  }
}
