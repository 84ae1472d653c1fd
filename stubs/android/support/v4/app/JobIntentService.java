// Stand-in for the Android support library's JobIntentService, as android-job calls it: enqueued
// work starts the service, which hands each piece to onHandleWork on a thread of its own and stops
// once that piece is done.
package android.support.v4.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobIntentService extends Service {

    /**
     * Ignores jobId, which the library uses to schedule the work.
     */
    public static void enqueueWork(Context context, Class cls, int jobId, Intent work) {
        context.startService(new Intent(work).setClass(context, cls));
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(() -> {
            onHandleWork(intent);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
