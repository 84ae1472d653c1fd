// Stand-in for the Android support library's ConnectivityManagerCompat, as android-job calls it:
// hands on to the platform's call.
package android.support.v4.net;

import android.net.ConnectivityManager;

public class ConnectivityManagerCompat {

    public static boolean isActiveNetworkMetered(ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }
}
