// Stand-in for the door bell's vendor video player SDK (native decoding of recorded .dav/.mp4 files): ports and files are kept, nothing is decoded or drawn.
package com.company.PlaySDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class IPlaySDK {
    /** Called when a port's file has played to its end. */
    public interface FileEndCallback {
        void onFileEnd(int port, long user);
    }

    private static final int PORTS = 16;
    private static final Map<Integer, String> files = new HashMap<>();
    private static final Map<Integer, FileEndCallback> endCallbacks = new HashMap<>();
    private static final boolean[] used = new boolean[PORTS];

    private IPlaySDK() {
    }

    public static synchronized int PLAYGetFreePort() {
        for (int i = 0; i < PORTS; i++) {
            if (!used[i]) {
                used[i] = true;
                return i;
            }
        }
        return -1;
    }

    public static synchronized int PLAYReleasePort(int port) {
        if (port < 0 || port >= PORTS) return 0;
        used[port] = false;
        files.remove(port);
        endCallbacks.remove(port);
        return 1;
    }

    public static int PLAYSetFileEndCallBack(int port, FileEndCallback callback, long user) {
        if (port < 0 || port >= PORTS) return 0;
        endCallbacks.put(port, callback);
        return 1;
    }

    /** 1 when the file can be read. */
    public static int PLAYOpenFile(int port, String path) {
        if (port < 0 || port >= PORTS || path == null || !new File(path).canRead()) return 0;
        files.put(port, path);
        return 1;
    }

    public static int PLAYCloseFile(int port) {
        return files.remove(port) != null ? 1 : 0;
    }

    /** No frames can be decoded here: an open file plays to its end at once. */
    public static int PLAYPlay(int port, Object surface) {
        if (!files.containsKey(port)) return 0;
        FileEndCallback callback = endCallbacks.get(port);
        if (callback != null) callback.onFileEnd(port, 0);
        return 1;
    }

    public static int PLAYStop(int port) {
        return files.containsKey(port) ? 1 : 0;
    }

    public static int PLAYSetDecodeThreadNum(int port, int threads) {
        return 1;
    }

    public static int PLAYSetDisplayRegion(int port, int region, Object rect, Object surface, int enable) {
        return 1;
    }

    public static int PLAYSurfaceChange(int port, Object surface) {
        return 1;
    }

    public static int PLAYRigisterDrawFun(int port, int region, Object drawFun, long user) {
        return 1;
    }

    public static int PLAYStopSound() {
        return 1;
    }

    public static int PLAYCleanScreen(int port, float red, float green, float blue, float alpha, int region) {
        return 1;
    }

    public static void PLAYSetPrintLogSwitch(int on) {
    }
}
