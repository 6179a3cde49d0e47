/*
 * Lists the three lifecycle states an audio manager can report.
 */
package com.pelnono.imbase.kurento.utils;

public enum AppRTCAudioManager$AudioManagerState {
    UNINITIALIZED,
    PREINITIALIZED,
    RUNNING,
}
