/*
 * Runs NamedRunnable tasks on one shared cached thread pool, naming the worker thread after the
 * task while it runs.
 */
package com.dalvenix.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background tasks on a shared pool of worker threads.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(NamedRunnable task) {
        pool.execute(() -> {
            Thread thread = Thread.currentThread();
            String name = thread.getName();
            thread.setName(task.getName());
            try {
                task.run();
            } finally {
                // Restored even when run throws, since the pool reuses threads and a later task
                // would otherwise show this name.
                thread.setName(name);
            }
        });
    }
}
