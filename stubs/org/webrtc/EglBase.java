// Plain stand-in for the native WebRTC engine: no media is captured, encoded, sent or drawn.
package org.webrtc;

/** The renderers' shared drawing context; the stand-in holds no GL state. */
public interface EglBase {
    interface Context {
    }

    static EglBase create() {
        Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }

            @Override
            public void releaseSurface() {
            }
        };
    }

    Context getEglBaseContext();

    void release();

    void releaseSurface();
}
