// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

/** The sending side of a transceiver; its parameters are kept as set. */
public class RtpSender {
    private RtpParameters parameters = new RtpParameters();

    RtpSender() {
        parameters.encodings.add(new RtpParameters.Encoding());
    }

    public RtpParameters getParameters() {
        return parameters;
    }

    public void setParameters(RtpParameters parameters) {
        this.parameters = parameters;
    }
}
