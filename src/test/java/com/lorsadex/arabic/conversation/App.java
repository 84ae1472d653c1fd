package com.lorsadex.arabic.conversation;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCloseGuard;

/** Test helper: opens the screens the way the app does, from Main, and reads their rows. */
final class App {

    private App() {
    }

    static Main main() {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    /** Taps a row and opens the screen that the tap started. */
    static <T extends Activity> T tap(ListActivity screen, int position) {
        // Passes the position as the id too; Main's click handler reads only the position.
        screen.getListView().performItemClick(null, position, position);
        return started(screen);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from) {
        // Runs queued main-thread work first, so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the intent, so each call reads the next one started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The caller's T must match the class the intent names, or the cast fails where the
            // result is assigned.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View row(ListActivity screen, int position) {
        // Builds a fresh row view, so rows need no layout pass.
        return screen.getListAdapter().getView(position, null, screen.getListView());
    }

    /** Fails when a query left its cursor open. */
    static void assertNoCursorLeftOpen() {
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            // Only close-guard errors naming a Cursor fail; other leaks pass.
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
