/*
 * Shares one cached thread pool across the program and gives each instance its own executor slot.
 */
package util.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

    public static final ExecutorService POOL = Executors.newCachedThreadPool();
    public ExecutorService executor;
}
