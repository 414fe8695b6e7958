/*
 * Queues runnables on the main looper, so they run on the UI thread after the work already queued
 * there.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main looper.
 */
public class MainThreadExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
