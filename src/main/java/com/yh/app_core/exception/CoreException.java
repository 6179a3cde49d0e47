package com.yh.app_core.exception;

public class CoreException extends RuntimeException {
    public CoreException(String message) {
        super(message);
    }
}
