/*
 * Tests the purchase screen against IabHelper's store, whose answer setStoreAccepts sets. The
 * first test holds AsyncTasks back so the screen can be tried before the price loads, then runs
 * them. The second test checks that back from the purchase screen unwinds the open word list to
 * Main.
 */
package com.lorsadex.arabic.conversation;

import static com.lorsadex.arabic.conversation.App.main;
import static com.lorsadex.arabic.conversation.App.started;
import static com.lorsadex.arabic.conversation.App.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void storeRefusesAgain() {
        // Other tests then start with a store that refuses.
        IabHelper.setStoreAccepts(false);
    }

    @Test
    public void buyScreenShowsTheListingAsksToWaitAndStoresOnlyAPaidPurchase() {
        List<Runnable> background = new ArrayList<>();
        // AsyncTasks are queued in this list instead of running.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Row 48, the last of 49, opens pay_fv.
        pay_fv screen = tap(main(), 48);
        screen.findViewById(R.id.imageView1).performClick();
        // Before the price arrives, the buy button only asks the user to wait.
        assertEquals("لطفا تابارگذاری قیمت برنامه درصفحه کمی صبرنمایید", ShadowToast.getTextOfLatestToast());

        // Runs the queued background work, then idles the main looper so the results are delivered
        // to the screen.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("قیمت : \n۵۰۰۰ تومان\nنسخه کامل مکالمه عربی",
                screen.<TextView>findViewById(R.id.textView3).getText().toString());

        screen.findViewById(R.id.imageView1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A refused purchase shows a failure toast, saves no "version" and leaves the screen open.
        assertEquals("عدم موفقیت درخرید", ShadowToast.getTextOfLatestToast());
        SharedPreferences app2 = screen.getSharedPreferences("app2", Context.MODE_PRIVATE);
        assertFalse(app2.contains("version"));
        assertFalse(screen.isFinishing());

        IabHelper.setStoreAccepts(true);
        screen.findViewById(R.id.imageView1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An accepted purchase stores "version" = "full" in app2 and closes the screen.
        assertEquals("full", app2.getString("version", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesTheOpenWordListsAndReturnsToMain() {
        Main main = main();
        // Main row 4 opens word list aks1.
        listasli words = tap(main, 4);
        main.getListView().performItemClick(null, 48, 48);
        pay_fv screen = started(main);
        // The word list is expected to finish too, and Main to start again.
        screen.onBackPressed();
        assertTrue(words.isFinishing());
        assertTrue(screen.isFinishing());
        assertEquals(Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
