/*
 * Runs one dispatcher task as an Android-Job background job. On each run it prepares logging from
 * the job's context, asks the task dispatcher to run the tag given at construction, and turns the
 * dispatcher's integer code into a job result.
 */
package com.seldanix.sdk.task.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.seldanix.sdk.internal.log.LogConfig;
import com.seldanix.sdk.internal.log.LogInitializer;
import com.seldanix.sdk.task.TaskDispatcher;

final class TaskJob extends Job {

    /**
     * Tag passed to the dispatcher on every run; set only by the constructor.
     */
    private String taskTag;

    public TaskJob(String taskTag) {
        this.taskTag = taskTag;
    }

    @Override
    @NonNull
    protected final Job.Result onRunJob(Params params) {
        // Logging is set up from the job's context before the task runs, on every execution.
        LogInitializer.initialize(getContext());
        LogConfig.load(getContext());
        int result = TaskDispatcher.getInstance(getContext()).runTask(taskTag);
        // The dispatcher reports its outcome as a numeric result code
        switch (result) {
            case TaskDispatcher.RESULT_SUCCESS:
                return Job.Result.SUCCESS;

            case TaskDispatcher.RESULT_FAILURE:
                return Job.Result.FAILURE;
            case TaskDispatcher.RESULT_RESCHEDULE:
                return Job.Result.RESCHEDULE;
            // Any other code counts as failure rather than reschedule.
            default:
                return Job.Result.FAILURE;
        }
    }
}
