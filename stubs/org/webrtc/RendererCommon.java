// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int width, int height, int rotation);
    }
}
