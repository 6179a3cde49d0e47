// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
