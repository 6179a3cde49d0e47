// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

import java.nio.ByteBuffer;

/** A data channel of a peer connection: open once both descriptions are set; nothing reaches a peer. */
public class DataChannel {
    public static class Init {
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public enum State { CONNECTING, OPEN, CLOSED }

    private State state = State.CONNECTING;

    void setState(State state) {
        this.state = state;
    }

    public State state() {
        return state;
    }

    public boolean send(Buffer buffer) {
        return true;
    }

    public void close() {
        state = State.CLOSED;
    }
}
