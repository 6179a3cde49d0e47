package com.yh.app_core.log;

public class LogUtil {
    public static void log(Object msg) {
        Logger.log(msg);
    }
}
