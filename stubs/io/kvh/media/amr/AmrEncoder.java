// Stand-in for the native AMR-NB encoder of io.kvh:amr-codec (not served): writes a 12.2 kbps frame header and silence, so talk audio flows with no real compression.
package io.kvh.media.amr;

public final class AmrEncoder {
    public enum Mode { MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX }

    private AmrEncoder() {
    }

    public static void init(int dtx) {
    }

    /** Returns the frame length written to out. */
    public static int encode(int mode, short[] pcm, byte[] out) {
        java.util.Arrays.fill(out, (byte) 0);
        out[0] = (byte) ((mode << 3) | 0x04);
        return out.length;
    }

    public static void exit() {
    }
}
