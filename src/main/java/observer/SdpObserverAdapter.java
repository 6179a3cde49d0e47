package observer;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs every SDP callback of one peer connection under one tag and acts on none of them.
 * Subclasses override the callbacks they handle; userId names the remote user of the connection.
 */
public class SdpObserverAdapter implements SdpObserver {
    private final String tag;
    protected final long userId;

    public SdpObserverAdapter(String tag, long userId) {
        this.tag = "chao " + tag;
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(tag, "onCreateSuccess " + (sessionDescription == null ? null : sessionDescription.type));
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String s) {
        Log.d(tag, "onCreateFailure " + s);
    }

    @Override
    public void onSetFailure(String s) {
        Log.d(tag, "onSetFailure " + s);
    }
}
