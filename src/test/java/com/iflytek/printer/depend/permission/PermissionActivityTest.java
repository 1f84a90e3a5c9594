/*
 * Starts the permission screen under Robolectric and inspects the requests its shadow records. One
 * test passes a single camera permission and follows the request through a pause and resume to a
 * denied answer. The other starts the screen with no extras and expects it to finish without
 * asking.
 */
package com.iflytek.printer.depend.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The permission request screen: asks once for the permissions it is given, then goes away. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void requestsOnceAndFinishesOnTheAnswer() {
        String[] wanted = {Manifest.permission.CAMERA};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putExtra("key_permissions", wanted);
        ActivityController<PermissionActivity> controller =
                Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        PermissionActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The answer below is delivered with this same code, so the two must stay equal for the
        // screen to take the answer as its own.
        assertEquals(0x65, request.requestCode);
        assertArrayEquals(wanted, request.requestedPermissions);
        assertFalse(activity.isFinishing());

        // the system dialog closing resumes the screen again: no second request
        controller.pause().resume();
        // Equality with the earlier request object shows that the resume did not record a newer
        // request.
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());

        // A denial is enough to close the screen; no grant is needed for it to finish.
        activity.onRequestPermissionsResult(0x65, wanted, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingToAskFinishesAtOnce() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // With no permissions extra, setup alone leaves the screen finishing and nothing
        // requested.
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }
}
