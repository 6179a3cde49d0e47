// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One peer connection: it keeps its descriptions, writes its offers and answers as SDP naming its
 * transceivers' tracks and its data channel, and after the first local description reports one host
 * candidate on a UDP port it holds on this machine. No media or data reach the peer.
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

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.observer = observer;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel();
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
        setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
    }

    /** The peer's candidates are accepted once its description is known. */
    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteDescription != null;
    }

    /** No media flows, so the report holds no stream. */
    public void getStats(RTCStatsCollectorCallback callback) {
        callback.onStatsDelivered(new RTCStatsReport(Collections.emptyMap()));
    }

    public void close() {
        if (signalingState == SignalingState.CLOSED) return;
        for (DataChannel channel : dataChannels) channel.close();
        if (socket != null) socket.close();
        setSignalingState(SignalingState.CLOSED);
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    private void setSignalingState(SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
        if (state == SignalingState.STABLE && localDescription != null && remoteDescription != null) {
            for (DataChannel channel : dataChannels) channel.setState(DataChannel.State.OPEN);
        }
    }

    private void gatherHostCandidate() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        try {
            InetAddress host = InetAddress.getLoopbackAddress();
            socket = new DatagramSocket(0, host);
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
