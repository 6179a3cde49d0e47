package com.yh.app_core.exception;

public class CoreException extends Exception {
    public CoreException(String message) {
        super(message);
    }
}
