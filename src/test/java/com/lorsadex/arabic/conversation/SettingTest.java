/*
 * Tests the text-size setting: the bar previews sizes at once, cancel saves nothing, and save
 * writes "size" to "tanzimat". A lesson opened afterwards shows the saved size, since matn rereads
 * it in each onCreate.
 */
package com.lorsadex.arabic.conversation;

import static com.lorsadex.arabic.conversation.App.main;
import static com.lorsadex.arabic.conversation.App.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void sizePreviewsAsTheBarMovesIsSavedBySaveOnlyAndShowsInTheNextLesson() {
        setting screen = tap(main(), 47);
        ActionBar bar = screen.getActionBar();
        // The action bar hides its title.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        SeekBar size = screen.findViewById(R.id.seeting_sb_size);
        TextView preview = screen.findViewById(R.id.seeting_testtext);
        float sp = screen.getResources().getDisplayMetrics().scaledDensity;
        // The bar starts at the default size 15 while nothing is saved.
        assertEquals(15, size.getProgress());
        size.setProgress(30);
        // Sizes are in sp, so 30 previews as 30 × scaledDensity pixels.
        assertEquals(30 * sp, preview.getTextSize(), 0.01);

        screen.findViewById(R.id.seeting_cancel).performClick();
        assertTrue(screen.isFinishing());
        SharedPreferences saved = screen.getSharedPreferences("tanzimat", Context.MODE_PRIVATE);
        // Cancel closes the screen without writing "size".
        assertFalse(saved.contains("size"));

        screen = tap(main(), 47);
        ((SeekBar) screen.findViewById(R.id.seeting_sb_size)).setProgress(30);
        // Save writes the bar's value, closes the screen and shows the success toast.
        screen.findViewById(R.id.seeting_save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(30, saved.getInt("size", 0));
        assertEquals("تنظیمات با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());

        // Main row 0, then row 0 of t1: the first lesson, now at 30 sp.
        matn lesson = tap(tap(main(), 0), 0);
        assertEquals(30 * sp, lesson.<TextView>findViewById(R.id.matn_text).getTextSize(), 0.01);
    }
}
