/*
 * Starts the app from its manifest launch intent, prints the menu Main shows and checks the
 * database copy. A second test makes a copy fail after writing part of the file. It then checks
 * that the failure surfaces and that the next start still opens the full lesson list.
 */
package com.lorsadex.arabic.conversation;

import static com.lorsadex.arabic.conversation.App.main;
import static com.lorsadex.arabic.conversation.App.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Starts the app as its launcher does and prints what Main shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWithItsMenuAndCopiesTheDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest rather than from naming Main.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView menu = main.findViewById(android.R.id.list);
        // A ListView makes child rows only when measured and laid out; the 20000-pixel height lets
        // many rows be created for printing.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 20000);
        System.out.println("== " + main.getTitle() + " ==");
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println(((TextView) menu.getChildAt(i)).getText());
        }
        // The application object is of class G.
        assertTrue(context instanceof G);
        // 2 lessons + alphabet + numbers + 42 word lists + favourites, settings and purchase = 49
        // rows.
        assertEquals(49, menu.getAdapter().getCount());
        // A database file named "arabic" exists and is not empty.
        assertTrue(context.getDatabasePath("arabic").length() > 0);
    }

    @Test
    public void aCopyThatFailsMidwayIsReportedAndRedoneOnTheNextStart() {
        Context context = RuntimeEnvironment.getApplication();
        // A copy that writes at most one read of up to 4096 bytes from the asset, then fails as a
        // full disk would.
        database full = new database(context) {
            @Override
            public void copydatabase() throws IOException {
                try (InputStream asset = context.getAssets().open(Name);
                        OutputStream partial = new FileOutputStream(path + Name)) {
                    byte[] firstPage = new byte[4096];
                    partial.write(firstPage, 0, asset.read(firstPage));
                }
                throw new IOException("No space left on device");
            }
        };
        // useable reports the IOException wrapped in a RuntimeException.
        assertThrows(RuntimeException.class, full::useable);
        // A fresh Main copies again, so the partial file is not taken for a finished copy and t1
        // has all 100 lessons.
        list_titr lessons = tap(main(), 0);
        assertEquals(100, lessons.getListAdapter().getCount());
    }
}
