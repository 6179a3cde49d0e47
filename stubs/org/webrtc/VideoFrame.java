// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

/** A decoded picture; the stand-in makes none. */
public class VideoFrame {
}
