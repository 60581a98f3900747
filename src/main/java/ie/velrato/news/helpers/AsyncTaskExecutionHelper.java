/*
 * A one-call wrapper that takes the task and its parameters. Tasks started this way may run at the
 * same time as each other rather than queueing.
 */
package ie.velrato.news.helpers;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks on the shared thread pool instead of the default serial executor.
 */
public class AsyncTaskExecutionHelper {

    @SafeVarargs
    public static <P> void executeParallel(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
