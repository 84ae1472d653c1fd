package com.seldanix.sdk.task.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Creates the TaskJob that runs the task registered under a job's tag.
 */
public final class TaskJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        // Creates a job for any tag, registered or not.
        return new TaskJob(tag);
    }
}
