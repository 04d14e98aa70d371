package com.dalvenix.core.thread;

/**
 * A task with a name, which its worker thread takes while it runs.
 */
public abstract class NamedRunnable implements Runnable {
    public abstract String getName();
}
