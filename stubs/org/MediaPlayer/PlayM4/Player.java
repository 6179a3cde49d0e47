// Stand-in for the door bell's second vendor video player SDK (native decoding of recorded files): ports and files are kept, nothing is decoded or drawn.
package org.MediaPlayer.PlayM4;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class Player {
    /** Called when a port's file has played to its end. */
    public interface FileEndCallback {
        void onFileEnd(int port);
    }

    private static final Player INSTANCE = new Player();
    private static final int PORTS = 16;
    private final boolean[] used = new boolean[PORTS];
    private final Map<Integer, String> files = new HashMap<>();
    private final Map<Integer, FileEndCallback> endCallbacks = new HashMap<>();

    public static Player getInstance() {
        return INSTANCE;
    }

    /** A free port, or -1 when all are taken. */
    public synchronized int getPort() {
        for (int i = 0; i < PORTS; i++) {
            if (!used[i]) {
                used[i] = true;
                return i;
            }
        }
        return -1;
    }

    public synchronized boolean freePort(int port) {
        if (port < 0 || port >= PORTS) return false;
        used[port] = false;
        endCallbacks.remove(port);
        return true;
    }

    public boolean openFile(int port, String path) {
        if (port < 0 || port >= PORTS || path == null || !new File(path).canRead()) return false;
        files.put(port, path);
        return true;
    }

    public boolean closeFile(int port) {
        return files.remove(port) != null;
    }

    public boolean setHardDecode(int port, int on) {
        return files.containsKey(port);
    }

    public boolean setFileEndCB(int port, FileEndCallback callback) {
        endCallbacks.put(port, callback);
        return true;
    }

    /** No frames can be decoded here: an open file plays to its end at once. */
    public boolean play(int port, Object holder) {
        if (!files.containsKey(port)) return false;
        FileEndCallback callback = endCallbacks.get(port);
        if (callback != null) callback.onFileEnd(port);
        return true;
    }

    public boolean stop(int port) {
        return files.containsKey(port);
    }
}
