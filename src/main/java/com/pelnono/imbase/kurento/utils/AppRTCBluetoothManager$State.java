package com.pelnono.imbase.kurento.utils;

/**
 * States of the Bluetooth manager. The three SCO states describe the headset's audio channel.
 */
public enum AppRTCBluetoothManager$State {
    UNINITIALIZED,          // Not yet initialized.
    ERROR,                  // Error state.
    HEADSET_UNAVAILABLE,    //没有配对和连接的蓝牙耳机可用
    HEADSET_AVAILABLE,      // 蓝牙设备可用，但音频未被路由
    SCO_DISCONNECTING,      // Bluetooth audio SCO channel is being disconnected.
    SCO_CONNECTING,         // Bluetooth audio SCO channel is being connected.
    SCO_CONNECTED,          // Bluetooth audio SCO channel is connected.
}
