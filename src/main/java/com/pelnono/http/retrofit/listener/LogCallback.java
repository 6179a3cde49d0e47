/*
 * Receives the log text HttpManager collects for each HTTP exchange.
 */
package com.pelnono.http.retrofit.listener;

public interface LogCallback {
    void log(String message);
}
