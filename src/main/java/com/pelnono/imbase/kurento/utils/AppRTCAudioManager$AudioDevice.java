package com.pelnono.imbase.kurento.utils;

/**
 * Audio routes the audio manager can report and select between.
 */
public enum AppRTCAudioManager$AudioDevice {
    SPEAKER_PHONE, // Audio device type used to specify speaker phone on e.g. mobile devices.
    WIRED_HEADSET, // Audio device type used to specify wired headset on e.g. mobile devices.
    EARPIECE, // Audio device type used to specify audio earpiece on e.g. mobile devices.
    BLUETOOTH,
    NONE,
}
