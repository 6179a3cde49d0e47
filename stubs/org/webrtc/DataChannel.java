// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

import java.nio.ByteBuffer;

/**
 * A data channel of a peer connection: open once both descriptions are set. Its messages go as UDP
 * datagrams to the host candidate the peer gave (no SCTP or DTLS), and the peer's datagrams reach
 * the registered observer.
 */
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

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSED }

    private final PeerConnection owner;
    private State state = State.CONNECTING;
    private Observer observer;

    DataChannel(PeerConnection owner) {
        this.owner = owner;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    void setState(State state) {
        if (this.state == state) return;
        this.state = state;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }

    public State state() {
        return state;
    }

    public boolean send(Buffer buffer) {
        return state == State.OPEN && owner.sendData(buffer.data.duplicate());
    }

    void receive(byte[] bytes) {
        Observer o = observer;
        if (o != null && state == State.OPEN) o.onMessage(new Buffer(ByteBuffer.wrap(bytes), false));
    }

    public void close() {
        setState(State.CLOSED);
    }
}
