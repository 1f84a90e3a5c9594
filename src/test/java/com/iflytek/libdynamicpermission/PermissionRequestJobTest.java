/*
 * Drives the feedback screen's add-photo tile through its permission flow. Without camera and
 * storage granted, a click shows an explanation dialog and requests nothing yet. Closing that
 * dialog, by its OK button or by cancelling, makes the screen ask the system for both permissions
 * with request code 1111. With both granted beforehand, the click starts an image pick instead,
 * and the returned picture stays in photoPaths until its cancel view takes it out. Every test
 * builds its own FeedbackActivity and finds the tile through addPhotoButton.
 */
package com.iflytek.libdynamicpermission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.user.userinfo.view.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Asking for a permission: the feedback screen's "add photo" needs the camera and storage. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestJobTest {

    /**
     * A RecyclerView makes no item views until it is measured and laid out, so the list gets a
     * 1080x400 layout before the add tile is read from its first child.
     */
    private static View addPhotoButton(FeedbackActivity activity) {
        RecyclerView photos = activity.findViewById(R.id.feedback_photos);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 400);
        return photos.getChildAt(0).findViewById(R.id.feedback_image_add);
    }

    @Test
    public void missingPermissionExplainsThenAsksTheSystem() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        addPhotoButton(activity).performClick();

        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        ShadowActivity shadow = shadowOf(activity);
        // Nothing is requested while the explanation shows: the system request waits for the
        // user's answer.
        assertNull(shadow.getLastRequestedPermission());

        rationale.findViewById(R.id.custom_dialog_ok).performClick();
        // Lets the work posted by the OK click run, so the dialog is closed and the request is
        // made before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(rationale.isShowing());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1111, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // only the system's permission screen opens, not the gallery
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        // getNextStartedActivity consumes each started intent, so a second call that gives null
        // proves nothing else was started, the gallery included.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void closingTheExplanationAlsoAsksTheSystem() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        addPhotoButton(activity).performClick();

        // Cancelling instead of pressing OK must lead to the same request.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1111, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedPermissionsOpenTheGalleryWithoutAsking() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPhotoButton(activity).performClick();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // the picked picture shows with its 删除, which, touched, takes it out again
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/p.png")));
        // The result adds the path at once; idling then lets the list show the new photo, which
        // the test finds in its first child.
        assertEquals(1, activity.photoPaths.size());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = activity.findViewById(R.id.feedback_photos);
        Touch.at(photos.getChildAt(0).findViewById(R.id.feedback_image_cancel));
        assertTrue(activity.photoPaths.isEmpty());
    }
}
