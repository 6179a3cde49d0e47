// Stand-in for the carrier quick-login SDK's AsyncRunner (com.cmic.sso, not served): runs a task on a
// background thread.
package com.cmic.sso.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract static class Task implements Runnable {
        protected abstract void execute();

        @Override
        public void run() {
            execute();
        }
    }

    public static void run(Task task) {
        EXECUTOR.execute(task);
    }
}
