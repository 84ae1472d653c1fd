/*
 * Robolectric tests of the two lesson lists, a lesson screen and the favourites list, each opened
 * from a fresh Main through App.tap so the intents carry the extras Main sets. They depend on the
 * bundled database: 100 lessons in t1 and 15 in t2. Favourites written in one Main survive into
 * the next within a test, so each test checks persistence by reopening screens.
 */
package com.lorsadex.arabic.conversation;

import static com.lorsadex.arabic.conversation.App.assertNoCursorLeftOpen;
import static com.lorsadex.arabic.conversation.App.main;
import static com.lorsadex.arabic.conversation.App.row;
import static com.lorsadex.arabic.conversation.App.started;
import static com.lorsadex.arabic.conversation.App.tap;
import static com.lorsadex.arabic.conversation.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    @Test
    public void lessonListsShowNumberAndTitleAndATapOpensThatLesson() {
        // Row 0 of Main is lesson table t1, and building the list is expected to dismiss Main's
        // loading spinner.
        list_titr t1 = tap(main(), 0);
        assertFalse(Main.loadinglist.isShowing());
        assertEquals(100, t1.getListAdapter().getCount());
        View row = row(t1, 4);
        // Lesson numbers are one-based: row 4 shows 5.
        assertEquals("5", text(row, R.id.shomaredars));
        assertEquals("گفتگوی شماره 5", text(row, R.id.title));
        t1.getListView().performItemClick(null, 4, 4);
        // Only the intent is read here; the lesson screen is not built.
        Intent lesson = shadowOf(t1).getNextStartedActivity();
        assertEquals(matn.class.getName(), lesson.getComponent().getClassName());
        assertEquals("گفتگوی شماره 5", lesson.getStringExtra("type"));
        assertEquals("t1", lesson.getStringExtra("tname"));

        list_titr t2 = tap(main(), 1);
        assertEquals(15, t2.getListAdapter().getCount());
        assertEquals("مسافرت", text(row(t2, 14), R.id.title));
    }

    @Test
    public void lessonShowsItsTextAtTheSavedSizeAndTogglesItsFavourite() {
        // Main row 1 is t2, and its row 2 is the third lesson, "درس 3".
        matn lesson = tap(tap(main(), 1), 2);
        assertFalse(list_titr.loading.isShowing());
        TextView text = lesson.findViewById(R.id.matn_text);
        // The lesson's lines are joined by "\n", so the text starts with the first four lines and
        // ends with the last, with no trailing newline.
        assertTrue(text.getText().toString().startsWith(
                "درس 3\nمکالمه روزمره(1)\nمرحبا، كيف حالك؟\nسلام، حالت چطور است؟\n"));
        assertTrue(text.getText().toString().endsWith("\nخدانگهدار."));
        assertNoCursorLeftOpen();
        // No size saved yet, so the default 15 sp applies.
        assertEquals(15 * lesson.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        CheckBox fav = lesson.findViewById(R.id.matn_fav);
        assertFalse(fav.isChecked());
        fav.performClick();
        // A second, freshly built lesson reads the flag back from the database, so this proves the
        // click was stored and not just the view state.
        assertTrue(tap(tap(main(), 1), 2).<CheckBox>findViewById(R.id.matn_fav).isChecked());
    }

    @Test
    public void favouritesListT1BeforeT2AndOpenEachInItsOwnTable() {
        // Marks t2's first lesson, then lesson 7 of t1.
        tap(tap(main(), 1), 0).findViewById(R.id.matn_fav).performClick();
        tap(tap(main(), 0), 6).findViewById(R.id.matn_fav).performClick();

        // A new start copies nothing over the marked favourites.
        listfav favourites = tap(main(), 46);
        assertEquals(2, favourites.getListAdapter().getCount());
        // Lesson 7 of t1 is listed first although it was marked second, so the order follows the
        // table, not the marking.
        assertEquals("7", text(row(favourites, 0), R.id.shomaredars));
        assertEquals("گفتگوی شماره 7", text(row(favourites, 0), R.id.title));
        assertEquals("احوالپرسی", text(row(favourites, 1), R.id.title));

        // Each favourite opens matn with its own table in "tname".
        matn t2Lesson = tap(favourites, 1);
        assertEquals("t2", t2Lesson.getIntent().getStringExtra("tname"));
        t2Lesson.findViewById(R.id.matn_fav).performClick();
        matn t1Lesson = tap(favourites, 0);
        assertEquals("t1", t1Lesson.getIntent().getStringExtra("tname"));
        t1Lesson.findViewById(R.id.matn_fav).performClick();

        Main main = main();
        main.getListView().performItemClick(null, 46, 46);
        listfav empty = started(main);
        // With no favourites left, listfav finishes at once and shows the empty-list toast.
        assertTrue(empty.isFinishing());
        assertEquals("لیست  علاقه مندی ها خالی می باشد", ShadowToast.getTextOfLatestToast());
    }
}
