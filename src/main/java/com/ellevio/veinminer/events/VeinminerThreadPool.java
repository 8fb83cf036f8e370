package com.ellevio.veinminer.events;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool that runs the first stage of vein mining off the server thread. Its threads are daemons, so they
 * never keep a stopping server alive.
 */
public final class VeinminerThreadPool {
    public static ExecutorService threadPool;

    private VeinminerThreadPool() {
    }

    public static synchronized void initializeThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "Veinminer worker");
                thread.setDaemon(true);
                return thread;
            });
        }
    }
}
