package com.lib.request.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private static final ExecutorService ZIP_POOL = Executors.newFixedThreadPool(2);

    /** The one pool that writes and unpacks downloaded files. */
    public static Executor zipPoolExecutor() {
        return ZIP_POOL;
    }
}
