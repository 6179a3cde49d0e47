// Stands in for opuslib's OpusPlayer (top.oply.opuslib, not served; its native Opus decoder is not rebuilt): plays a voice file through the platform's MediaPlayer, one file at a time, and tells its listener the position, a pause and the end.
package top.oply.opuslib;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class OpusPlayer {

    /** Told while a file plays (its position), when it is paused and when it ends. */
    public interface OpusPlayerListener {
        void recording(String file, long millisecond);

        void playPaused(long millisecond);

        void playFinish();
    }

    /** Told once playback has stopped. */
    public interface OnStopListener {
        void onStopped();
    }

    private static OpusPlayer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String file;
    private boolean paused;
    private OpusPlayerListener listener;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && !paused) {
                if (listener != null) listener.recording(file, player.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized OpusPlayer getInstance() {
        if (instance == null) instance = new OpusPlayer();
        return instance;
    }

    public void setEventListener(OpusPlayerListener listener) {
        this.listener = listener;
    }

    /** The file now playing or paused, null when none. */
    public String getPlayingFile() {
        return file;
    }

    public boolean isWorking() {
        return player != null;
    }

    /**
     * Plays the file, or pauses it while it plays, or resumes it while it is paused; answers
     * "Pause" when the file now plays (a tap pauses it) and "Play" when it is paused.
     */
    public String toggle(String path) {
        if (player != null && path.equals(file)) {
            if (paused) {
                player.start();
                paused = false;
                handler.post(progress);
                return "Pause";
            }
            pause();
            return "Play";
        }
        stop();
        player = new MediaPlayer();
        file = path;
        paused = false;
        player.setOnCompletionListener(mp -> {
            stop();
            if (listener != null) listener.playFinish();
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            stop();
            if (listener != null) listener.playFinish();
            return "Play";
        }
        handler.post(progress);
        return "Pause";
    }

    public void pause() {
        if (player == null || paused) return;
        player.pause();
        paused = true;
        handler.removeCallbacks(progress);
        if (listener != null) listener.playPaused(player.getCurrentPosition());
    }

    public void stop() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        file = null;
        paused = false;
    }

    public void stop(OnStopListener onStopped) {
        stop();
        if (onStopped != null) onStopped.onStopped();
    }

    public void release() {
        stop();
        listener = null;
    }
}
