// Stand-in for the thirdlib magic camera's recorder (a camera and video encoder, not served): a plain stand-in that lets the recording screen run; it keeps the preview, facing and flash state, and a recording is a file created at start and handed back at stop, with no frames in it.
package com.pelnono.thirdlib.magiccamera.camera;

import com.pelnono.thirdlib.magiccamera.state.MagicCameraState;

import java.io.File;
import java.io.IOException;

public class MagicCameraHelper {

    public static void startPreview() {
        MagicCameraState.get().previewing = true;
    }

    public static void stopPreview() {
        MagicCameraState.get().previewing = false;
    }

    public static boolean isRecording() {
        return MagicCameraState.get().recordingPath != null;
    }

    /** Starts recording into the file at path; false when the file cannot be made. */
    public static boolean startRecord(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            if (!file.exists() && !file.createNewFile()) return false;
        } catch (IOException e) {
            return false;
        }
        MagicCameraState.get().recordingPath = path;
        return true;
    }

    /** Stops recording and answers the recorded file, or null when none was recording. */
    public static String stopRecord() {
        MagicCameraState state = MagicCameraState.get();
        String path = state.recordingPath;
        state.recordingPath = null;
        return path;
    }

    /** Turns to the other camera; the front camera has no flash. */
    public static void switchCamera() {
        MagicCameraState state = MagicCameraState.get();
        state.frontFacing = !state.frontFacing;
        if (state.frontFacing) state.flashOn = false;
    }

    /** Switches the flash; answers whether it is on (never on the front camera). */
    public static boolean switchFlash() {
        MagicCameraState state = MagicCameraState.get();
        state.flashOn = !state.frontFacing && !state.flashOn;
        return state.flashOn;
    }

    /** Stops preview and recording and forgets the camera's state. */
    public static void release() {
        MagicCameraState.instance = null;
    }
}
