package taskqueue;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public class UiThreadPoster {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
