// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One peer connection: it keeps its descriptions, writes its offers and answers as SDP naming its
 * transceivers' tracks and its data channel, and after the first local description reports one host
 * candidate on a UDP port it holds on this machine. No media reach the peer; its data channels' messages
 * go as datagrams from that port to the peer's host candidate (from its description or its candidates).
 * The connection's own notices to the peer are datagrams of one byte, 1 once it comes up and
 * 0 when it closes, as the engine's checks and its close tell the peer.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final List<String> urls;

        IceServer(List<String> urls) {
            this.urls = urls;
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;

            Builder(List<String> urls) {
                this.urls = new ArrayList<>(urls);
            }

            public IceServer createIceServer() {
                return new IceServer(urls);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static long sessions = System.currentTimeMillis();

    private final Observer observer;
    private final long sessionId = ++sessions;
    private int version;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private DatagramSocket socket;
    private volatile InetSocketAddress peer;
    private boolean connected;
    /** One-byte datagrams that tell the peer a connection came up or closed (the stand-in camera reads them). */
    public static final byte CONNECTED_NOTICE = 1, CLOSED_NOTICE = 0;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.observer = observer;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(this);
        dataChannels.add(channel);
        return channel;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, init.direction, String.valueOf(transceivers.size()));
        transceivers.add(transceiver);
        return transceiver;
    }

    public List<RtpSender> getSenders() {
        List<RtpSender> senders = new ArrayList<>();
        for (RtpTransceiver t : transceivers) {
            if (t.direction != RtpTransceiver.RtpTransceiverDirection.RECV_ONLY) senders.add(t.sender);
        }
        return senders;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure("no remote offer to answer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        if (socket == null) gatherHostCandidate();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        for (String line : sdp.description.split("\r?\n")) {
            if (line.startsWith("a=candidate:") && peer == null) peer = address(line.substring(2));
        }
        setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
    }

    /** The peer's candidates are accepted once its description is known. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null) return false;
        if (peer == null && (peer = address(candidate.sdp)) != null) openWhenConnected();
        return true;
    }

    /** The address of a host candidate ("candidate:1 1 udp prio ip port typ host"), or null. */
    private static InetSocketAddress address(String candidate) {
        String[] parts = candidate == null ? new String[0] : candidate.trim().split(" ");
        if (parts.length < 8 || !"host".equals(parts[7]) || !parts[5].matches("\\d+")) return null;
        return new InetSocketAddress(parts[4], Integer.parseInt(parts[5]));
    }

    /** A data channel's message (or a notice), as one datagram to the peer. */
    boolean sendData(ByteBuffer data) {
        DatagramSocket s = socket;
        InetSocketAddress to = peer;
        if (s == null || to == null) return false;
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        try {
            s.send(new DatagramPacket(bytes, bytes.length, to));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The peer's datagrams go to the data channels until the socket closes. */
    private void receive(DatagramSocket s) {
        byte[] buf = new byte[65507];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                return;
            }
            if (packet.getLength() == 1) continue; // the peer's notice, no message
            byte[] bytes = java.util.Arrays.copyOfRange(buf, 0, packet.getLength());
            for (DataChannel channel : new ArrayList<>(dataChannels)) channel.receive(bytes);
        }
    }

    /** No media flows, so the report holds no stream. */
    public void getStats(RTCStatsCollectorCallback callback) {
        callback.onStatsDelivered(new RTCStatsReport(Collections.emptyMap()));
    }

    public void close() {
        if (signalingState == SignalingState.CLOSED) return;
        for (DataChannel channel : dataChannels) channel.close();
        if (connected) sendData(ByteBuffer.wrap(new byte[]{CLOSED_NOTICE}));
        if (socket != null) socket.close();
        setSignalingState(SignalingState.CLOSED);
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    private void setSignalingState(SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
        openWhenConnected();
    }

    /** The data channels open once both descriptions are set and the peer's address is known (from its description or a candidate). */
    private void openWhenConnected() {
        if (signalingState == SignalingState.STABLE && localDescription != null && remoteDescription != null && peer != null) {
            for (DataChannel channel : dataChannels) channel.setState(DataChannel.State.OPEN);
            if (!connected) connected = sendData(ByteBuffer.wrap(new byte[]{CONNECTED_NOTICE}));
        }
    }

    private void gatherHostCandidate() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        try {
            InetAddress host = InetAddress.getLoopbackAddress();
            socket = new DatagramSocket(0, host);
            DatagramSocket s = socket;
            Thread reader = new Thread(() -> receive(s), "peer-connection-" + sessionId);
            reader.setDaemon(true);
            reader.start();
            String mid = transceivers.isEmpty() ? "0" : transceivers.get(0).mid;
            observer.onIceCandidate(new IceCandidate(mid, 0, "candidate:1 1 udp 2122260223 "
                    + host.getHostAddress() + " " + socket.getLocalPort() + " typ host generation 0"));
        } catch (SocketException e) {
            // no port: no candidate, as when the engine finds no interface
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    /** This side's SDP: one m-line for each transceiver, naming its track, and one for the data channels. */
    private String sdp() {
        StringBuilder s = new StringBuilder("v=0\r\no=- ").append(sessionId).append(' ').append(++version)
                .append(" IN IP4 ").append(InetAddress.getLoopbackAddress().getHostAddress()).append("\r\ns=-\r\nt=0 0\r\n");
        for (RtpTransceiver t : transceivers) {
            s.append("m=").append(t.kind()).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(t.mid)
                    .append("\r\na=").append(t.direction.name().toLowerCase().replace("_", ""))
                    .append("\r\na=msid:").append(sessionId).append(' ').append(t.receiver.track().id()).append("\r\n");
        }
        if (!dataChannels.isEmpty()) {
            s.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=mid:").append(transceivers.size()).append("\r\n");
        }
        return s.toString();
    }
}
