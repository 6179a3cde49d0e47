package com.yh.app_core.log;

public class LogUtils {
    public static void debug(Object msg) {
        Logger.debug(msg);
    }

    public static void error(Object msg) {
        Logger.error(msg);
    }
}
