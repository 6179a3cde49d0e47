package com.pelnono.device.natives;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

/**
 * Plain stand-in for WebRTC's native engine, which the host can't load (robolectric.properties
 * instruments org.webrtc and names these shadows): the library counts as loaded, so the camera
 * list's peer connection factory is made; its native calls do nothing, so no media flows.
 */
public class WebRtcNatives {

    @Implements(className = "org.webrtc.NativeLibrary")
    public static class Library {
        @Implementation
        protected static void initialize(Object loader, String libraryName) {
        }

        @Implementation
        protected static boolean isLoaded() {
            return true;
        }
    }

    @Implements(PeerConnectionFactory.class)
    public static class Factory {
        @Implementation
        protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context, PeerConnectionFactory.Options options,
                long audioDeviceModule, long audioEncoderFactory, long audioDecoderFactory, VideoEncoderFactory encoderFactory,
                VideoDecoderFactory decoderFactory, long audioProcessing, long fecControllerFactory, long networkControllerFactory,
                long networkStatePredictorFactory, long neteqFactoryFactory) {
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, 1L));
        }
    }
}
