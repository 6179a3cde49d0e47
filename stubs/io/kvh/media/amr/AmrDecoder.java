// Stand-in for the native AMR-NB decoder of io.kvh:amr-codec (not served): every frame decodes to silence.
package io.kvh.media.amr;

public final class AmrDecoder {
    private AmrDecoder() {
    }

    public static long init() {
        return 1L;
    }

    public static void decode(long state, byte[] frame, short[] pcm) {
        java.util.Arrays.fill(pcm, (short) 0);
    }

    public static void exit(long state) {
    }
}
