/*
 * Runs scheduled android-job jobs as PlatformJobService would and checks that TaskJob maps each
 * registered task's result to Job.Result. An unknown tag fails. Each run logs one INFO line
 * through the SDK logger. After "log_level" is set to WARNING, a run logs nothing, so the level is
 * expected to be reread before each run.
 */
package com.seldanix.sdk.task;

import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.seldanix.sdk.internal.log.LogConfig;
import com.seldanix.sdk.internal.log.LogInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskJobTest {

    /** Plays the platform's part: runs a scheduled job the way android-job's PlatformJobService does. */
    private static Job.Result schedule(Service service, String tag) {
        // Needs TaskDispatcher.getInstance first, as that creates the JobManager and adds the job
        // creator that schedule and execution use.
        int jobId = new JobRequest.Builder(tag).startNow().build().schedule();
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("TaskJobTest"), jobId);
        // Takes the pending request without yet marking it started, then marks it, as the service
        // does before running it.
        JobRequest request = common.getPendingRequest(true, false);
        common.markStarting(request);
        // Runs the job synchronously and returns its result; null passes no transient extras.
        return common.executeJobRequest(request, null);
    }

    @Test
    public void scheduledJobsRunTheirTasksThroughTaskJobAndLogAtTheSavedLevel() {
        Context context = RuntimeEnvironment.getApplication();
        TaskDispatcher dispatcher = TaskDispatcher.getInstance(context);
        dispatcher.register("sync", () -> TaskDispatcher.RESULT_SUCCESS);
        dispatcher.register("upload", () -> TaskDispatcher.RESULT_FAILURE);
        dispatcher.register("retry", () -> TaskDispatcher.RESULT_RESCHEDULE);
        Service service = Robolectric.setupService(PlatformJobService.class);

        assertEquals(Job.Result.SUCCESS, schedule(service, "sync"));
        assertEquals(Job.Result.FAILURE, schedule(service, "upload"));
        assertEquals(Job.Result.RESCHEDULE, schedule(service, "retry"));
        // A TaskJob is still created for an unknown tag, and runTask fails it.
        assertEquals(Job.Result.FAILURE, schedule(service, "unknown"));
        // One INFO line per run, four runs.
        assertEquals(4, ShadowLog.getLogsForTag(LogInitializer.TAG).size());
        assertEquals(Log.INFO, ShadowLog.getLogsForTag(LogInitializer.TAG).get(0).type);

        // commit writes at once, so the next run sees WARNING.
        context.getSharedPreferences(LogConfig.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(LogConfig.LEVEL, "WARNING").commit();
        assertEquals(Job.Result.SUCCESS, schedule(service, "sync"));
        // The INFO line of this run is filtered out, so the count stays at 4.
        assertEquals(4, ShadowLog.getLogsForTag(LogInitializer.TAG).size());
    }
}
