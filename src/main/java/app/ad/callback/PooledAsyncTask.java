package app.ad.callback;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * 线程池多线程调度类。
 *
 */
public abstract class PooledAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * Shared fixed-size pool used to execute tasks in parallel.
     */

    public static ExecutorService threadPool;
    /**
     * Fixed once per instance; the pool size is coreCount + 1, e.g. 9 threads on 8 cores.
     */
    public final int coreCount = Runtime.getRuntime().availableProcessors();// return number of processor
    public final int poolSize = coreCount + 1;

    public void runInPool(Params... data) {
        // Lazy creation is unsynchronized, and the first caller's poolSize decides the pool size
        // for all tasks.
        if (threadPool == null) {
            threadPool = Executors.newFixedThreadPool(poolSize);
        }
        // Runs on the shared pool so tasks run in parallel instead of on AsyncTask's serial
        // default.
        executeOnExecutor(threadPool, data);
    }
}
