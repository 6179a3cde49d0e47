// Stand-in for RxFFmpeg's native ffmpeg runner: there is no ffmpeg here, so a command's output (its last
// argument) is its first input file (after "-i") copied unchanged; nothing is decoded or encoded.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        int in = Arrays.asList(command).indexOf("-i");
        if (in < 0 || in + 1 >= command.length - 1 || !new File(command[in + 1]).isFile()) {
            return Flowable.error(new IllegalArgumentException("no input file: " + String.join(" ", command)));
        }
        return Flowable.fromCallable(() -> {
            Files.copy(new File(command[in + 1]).toPath(), new File(command[command.length - 1]).toPath(), StandardCopyOption.REPLACE_EXISTING);
            RxFFmpegProgress done = new RxFFmpegProgress();
            done.progress = 100;
            return done;
        });
    }

    /** Stops the running command; none runs here. */
    public void exit() {
    }
}
