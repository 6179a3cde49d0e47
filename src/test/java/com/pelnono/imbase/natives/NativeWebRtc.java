package com.pelnono.imbase.natives;

import android.content.Context;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

/**
 * Plain stand-in for WebRTC's native media engine (libjingle_peerconnection_so), which the host can't
 * load (robolectric.properties instruments org.webrtc and names these shadows): the library counts as
 * loaded and the factory gets a handle of its own; the engine's other native calls do nothing, so no
 * media flows. Signalling is the app's own and goes through the stand-in servers.
 */
public class NativeWebRtc {
    private static final AtomicLong HANDLES = new AtomicLong(1);

    @Implements(className = "org.webrtc.NativeLibrary$DefaultLoader")
    public static class Loader {
        @Implementation
        protected boolean load(String name) {
            return true;
        }
    }

    @Implements(PeerConnectionFactory.class)
    public static class Factory {
        @Implementation
        protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context, PeerConnectionFactory.Options options,
                long audioDeviceModule, long audioEncoderFactory, long audioDecoderFactory, VideoEncoderFactory encoderFactory,
                VideoDecoderFactory decoderFactory, long audioProcessing, long fecControllerFactory, long networkControllerFactory,
                long networkStatePredictorFactory, long neteqFactory) {
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, HANDLES.getAndIncrement()));
        }
    }
}
