/*
 * Launch state as an enum, each constant carrying an int status code from 0 to 2, with a lookup
 * that maps a code back to its constant.
 */
package com.pelnono.hugou.model.enumconstants;

public enum LaunchStatus {
    /**
     * 启动状态
     */
    UNDONE(0),//未操作
    DONE(1),//已加载执行完毕
    FAILURE(2);//加载失败
    private int status;

    LaunchStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Scans values() in order; an unknown code such as 5 falls back to UNDONE rather than null.
     */
    public static LaunchStatus getLaunchByValue(int value) {
        for (LaunchStatus info : LaunchStatus.values()) {
            if (info.getStatus() == value)
                return info;
        }
        return UNDONE;
    }
}
