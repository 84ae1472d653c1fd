/*
 * Tests the READ_PHONE_STATE request made by the t1 lesson list. A refusal brings up an
 * explanation whose positive button asks again, and a granted permission stops the asking. The
 * system's answer is played by calling onRequestPermissionsResult directly.
 */
package com.lorsadex.arabic.conversation;

import static com.lorsadex.arabic.conversation.App.main;
import static com.lorsadex.arabic.conversation.App.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void lessonListAsksForPhoneStateExplainsARefusalAndStopsAskingOnceGranted() {
        String[] phoneState = {Manifest.permission.READ_PHONE_STATE};
        list_titr lessons = tap(main(), 0);
        // Opening the list requests the permission with request code 100.
        PermissionsRequest asked = shadowOf(lessons).getLastRequestedPermission();
        assertArrayEquals(phoneState, asked.requestedPermissions);
        assertEquals(100, asked.requestCode);

        lessons.onRequestPermissionsResult(100, phoneState, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button asks again; idling runs any posted work.
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame shows this is a second request, not the first one still recorded.
        assertNotSame(asked, shadowOf(lessons).getLastRequestedPermission());
        assertArrayEquals(phoneState, shadowOf(lessons).getLastRequestedPermission().requestedPermissions);

        // Granted for the whole application, so a new list finds it held and requests nothing,
        // leaving the last request null.
        shadowOf(lessons.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        list_titr again = tap(main(), 0);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
