/*
 * Implements every PeerConnection.Observer callback by writing one debug log line that names the
 * callback and its arguments, and does nothing else, so it can be handed to a peer connection to
 * trace signaling, ICE and stream events. All callbacks share one tag, fixed at construction from
 * the class name and a caller-given suffix.
 */
package com.pelnono.imbase.kurento.observer;

import android.util.Log;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

/**
 * peer 状态变化的辅助类
 */
public class PeerConnectionLogger implements PeerConnection.Observer{

    /**
     * Starts as the canonical class name, because the field initializer runs before the
     * constructor body, which then appends the suffix. For an anonymous subclass getCanonicalName
     * returns null, so the tag would begin with the text null.
     */
    private String tag = getClass().getCanonicalName();

    /**
     * The suffix follows a space, so loggers on different connections differ in logcat. Suffix
     * "remote" gives "com.pelnono.imbase.kurento.observer.PeerConnectionLogger remote".
     */
    public PeerConnectionLogger(String suffix) {
        tag += " " + suffix;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        // Arguments are joined by string concatenation, so a null state is logged as null rather
        // than throwing.
        Log.d(tag, "onSignalingChange() called with: signalingState = [" + signalingState + "]");
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(tag, "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]");
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        Log.d(tag, "onConnectionChange() called with: newState = [" + newState + "]");
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        Log.d(tag, "onIceConnectionReceivingChange() called with: b = [" + b + "]");
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Log.d(tag, "onIceGatheringChange() called with: iceGatheringState = [" + iceGatheringState + "]");
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        // Each candidate is logged through its own toString, one line per callback.
        Log.d(tag, "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]");
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        Log.d(tag, "onIceCandidatesRemoved() called with: iceCandidates = [" + iceCandidates + "]");
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(tag, "onAddStream() called with: mediaStream = [" + mediaStream + "]");
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Log.d(tag, "onRemoveStream() called with: mediaStream = [" + mediaStream + "]");
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Log.d(tag, "onDataChannel() called with: dataChannel = [" + dataChannel + "]");
    }

    @Override
    public void onRenegotiationNeeded() {
        Log.d(tag, "onRenegotiationNeeded() called");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        Log.d(tag, "onAddTrack() called with: rtpReceiver = [" + rtpReceiver + "], mediaStreams = [" + mediaStreams + "]");
    }
}
