// Stand-in for RxFFmpeg's native ffmpeg runner: there is no ffmpeg here, so every command ends in an error.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("ffmpeg is not available: " + String.join(" ", command)));
    }

    /** Stops the running command; none runs here. */
    public void exit() {
    }
}
