package com.pelnono.imbase.kurento.utils;

import java.util.Set;

/**
 * Listener given the selected device together with the full set of available devices.
 */
public interface AppRTCAudioManager$AudioManagerEvents {
    /**
     * Callback fired once audio device is changed or list of available audio devices changed.
     */
    void onAudioDeviceChanged(
            AppRTCAudioManager$AudioDevice selectedAudioDevice, Set<AppRTCAudioManager$AudioDevice> availableAudioDevices);
}
