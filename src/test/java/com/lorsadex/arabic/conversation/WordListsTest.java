/*
 * Tests the three kinds of listasli screen: alphabet, numbers and a word list whose pictures and
 * sounds live on external storage. Clips are registered with ShadowMediaPlayer before a tap. The
 * tests then check that listasli's shared mediaPlayer plays exactly that source.
 */
package com.lorsadex.arabic.conversation;

import static com.lorsadex.arabic.conversation.App.assertNoCursorLeftOpen;
import static com.lorsadex.arabic.conversation.App.main;
import static com.lorsadex.arabic.conversation.App.row;
import static com.lorsadex.arabic.conversation.App.tap;
import static com.lorsadex.arabic.conversation.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

    /**
     * Builds the android.resource URI of the raw clip by its name and registers it with a 250 ms
     * duration and no preparation delay, so the shadow player can prepare it.
     */
    private static DataSource clip(listasli list, String name) {
        int id = list.getResources().getIdentifier(name, "raw", list.getPackageName());
        DataSource clip = DataSource.toDataSource("android.resource://" + list.getPackageName() + "/" + id);
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(250, 0));
        return clip;
    }

    private static void assertPlays(DataSource clip) {
        // listasli.mediaPlayer is static, so this reads the player the last tap set.
        assertTrue(listasli.mediaPlayer.isPlaying());
        assertEquals(clip, shadowOf(listasli.mediaPlayer).getDataSource());
    }

    /**
     * A BitmapDrawable without a bitmap gives null here; a row with no drawable at all would throw
     * instead.
     */
    private static Bitmap picture(listasli list, int position) {
        ImageView picture = row(list, position).findViewById(R.id.img_vajegan);
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    @Test
    public void alphabetListsTheLettersAndATapPlaysThatRowsClip() {
        // Main row 2 is the alphabet.
        listasli alphabet = tap(main(), 2);
        assertFalse(Main.loadinglist.isShowing());
        // 28 letters.
        assertEquals(28, alphabet.getListAdapter().getCount());
        assertEquals("باء", text(row(alphabet, 1), R.id.row_fehone_fehrest));
        assertEquals("ب", text(row(alphabet, 1), R.id.txt_vajegan));
        assertNotNull(((ImageView) row(alphabet, 1).findViewById(R.id.img_vajegan)).getDrawable());

        // Clip names are one-based: row 1 plays harf_2.
        DataSource clip = clip(alphabet, "harf_2");
        alphabet.getListView().performItemClick(null, 1, 1);
        assertPlays(clip);
    }

    @Test
    public void numbersListAHundredAndATapPlaysThatRowsClip() {
        // Main row 3 is the numbers, 1 to 100.
        listasli numbers = tap(main(), 3);
        assertEquals(100, numbers.getListAdapter().getCount());
        assertEquals("واحد وعشرون", text(row(numbers, 20), R.id.row_fehone_fehrest));
        assertEquals("21", text(row(numbers, 20), R.id.txt_vajegan));
        assertNotNull(((ImageView) row(numbers, 20).findViewById(R.id.img_vajegan)).getDrawable());
        assertNoCursorLeftOpen();

        // Row 20 is 21 and plays adad_21.
        DataSource clip = clip(numbers, "adad_21");
        numbers.getListView().performItemClick(null, 20, 20);
        assertPlays(clip);
    }

    /**
     * NATIVE graphics lets the JPEG written below be encoded and decoded for real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordListShowsItsTableWithPictureAndSoundFromExternalStorage() throws Exception {
        // Files are named v<list>_<word>; v3_2 is word 2 of list 3.
        File folder = new File(Environment.getExternalStorageDirectory(), "arabicc_files/vaje/all/arabicv");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        try (FileOutputStream picture = new FileOutputStream(new File(folder, "v3_2.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        }
        File sound = new File(folder, "v3_2.mp3");
        assertTrue(sound.createNewFile());

        // Main row 6 opens "aks3" (6 − 3), the list whose files were written above.
        listasli words = tap(main(), 6);
        // 88 words.
        assertEquals(88, words.getListAdapter().getCount());
        assertEquals("واژه 2 از فهرست 3", text(row(words, 1), R.id.row_fehone_fehrest));
        assertEquals("كلمة 2", text(row(words, 1), R.id.txt_vajegan));
        assertNotNull(picture(words, 1));
        // Word 1 has no picture file, so its row has no bitmap.
        assertNull(picture(words, 0));
        assertNoCursorLeftOpen();

        // The player is given the file's path as a Uri, so the expected source is built the same
        // way.
        DataSource clip = DataSource.toDataSource(words, Uri.parse(sound.getPath()));
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(250, 0));
        words.getListView().performItemClick(null, 1, 1);
        assertPlays(clip);
        // Word 1 has no sound file, and the tap leaves the shared player null.
        words.getListView().performItemClick(null, 0, 0);
        assertNull(listasli.mediaPlayer);
    }
}
