package com.seldanix.sdk.task;

import android.content.Context;

import com.evernote.android.job.JobManager;
import com.seldanix.sdk.internal.log.LogInitializer;
import com.seldanix.sdk.task.job.TaskJobCreator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the task that the SDK's caller registered under a tag; one per process. Creating it lets
 * android-job create a TaskJob for each job's tag.
 */
public final class TaskDispatcher {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 2;
    public static final int RESULT_RESCHEDULE = 3;

    /**
     * Set by the first getInstance and never reset.
     */
    private static TaskDispatcher instance;

    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private TaskDispatcher(Context context) {
        // Runs once per process, so the creator is added only once.
        JobManager.create(context).addJobCreator(new TaskJobCreator());
    }

    public static synchronized TaskDispatcher getInstance(Context context) {
        if (instance == null) {
            // Hands the application context on rather than the caller's, which may be short-lived.
            instance = new TaskDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    public void register(String tag, Task task) {
        // A second register under the same tag replaces the first.
        tasks.put(tag, task);
    }

    /**
     * A tag with no task registered fails.
     */
    public int runTask(String tag) {
        Task task = tasks.get(tag);
        int result = task == null ? RESULT_FAILURE : task.run();
        // Logged at INFO, so a saved level above INFO drops this line.
        LogInitializer.getLogger().info("Task " + tag + " ran with result " + result);
        return result;
    }
}
