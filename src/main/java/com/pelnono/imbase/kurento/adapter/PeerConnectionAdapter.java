/*
 * Receives WebRTC peer-connection callbacks and writes most of them to the Android debug log under
 * a per-instance tag. It also carries a user id that callers can read back through getUserId.
 * Eleven of the fifteen overrides only log a line. The last four pass the event to the
 * PeerConnection.Observer default method and log nothing.
 */
package com.pelnono.imbase.kurento.adapter;

import android.util.Log;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

/**
 * Keeps no connection state of its own; its only fields are the log tag and the user id, and both
 * are set once in the constructor.
 */
public class PeerConnectionAdapter implements PeerConnection.Observer {
    private String tag; //LogTag
    /**
     * Boxed Long, so a null passed to the constructor is stored and returned as is by getUserId.
     */
    private Long userId;

    public PeerConnectionAdapter(String tag, Long userId) {
        // The caller's label is appended to a fixed prefix, so label "local" and label "remote"
        // give two distinct tags that still share one filterable prefix.
        this.tag = "chao " + tag;
        this.userId = userId;
    }

    private void log(String msg) {
        Log.d(tag, msg);
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public void onAddStream(MediaStream stream) {
        log("onAddStream " + stream);
    }

    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
        log("onAddTrack " + streams);
    }

    @Override
    public void onDataChannel(DataChannel channel) {
        log("onDataChannel " + channel);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // Logging is the whole effect here: the candidate reaches no other code unless a subclass
        // overrides this method.
        log("onIceCandidate " + candidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        log("onIceCandidatesRemoved " + candidates);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        log("onIceConnectionChange " + state);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        log("onIceConnectionReceivingChange " + receiving);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        log("onIceGatheringChange " + state);
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
        log("onRemoveStream " + stream);
    }

    @Override
    public void onRenegotiationNeeded() {
        log("onRenegotiationNeeded ");
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState state) {
        log("onSignalingChange " + state);
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState state){
        // Defers to the interface's default method instead of logging, so connection-state changes
        // leave no line under this adapter's tag.
        PeerConnection.Observer.super.onConnectionChange(state);
    }

    @Override
    public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
    }

    @Override
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState state) {
        PeerConnection.Observer.super.onStandardizedIceConnectionChange(state);
    }

    @Override
    public void onTrack(RtpTransceiver transceiver){
        PeerConnection.Observer.super.onTrack(transceiver);
    }
}
