/*
 * Runs the app the way a first start does and reports what ends up on screen. After SplashActivity
 * is built, its consent dialog, when it is showing, is agreed to. Then each activity the current
 * one starts is built in turn from its intent, and each permission request met on the way is
 * granted. The last activity reached has its visible texts printed and its window drawn into
 * target/screen.png.
 */
package com.iflytek.printer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.printer.main.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start command (README): starts the app from its launcher, agrees to the privacy consent,
 * prints the activity that shows with its visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("[start] " + activity.getClass().getSimpleName() + " shows its consent dialog: " + texts(consent.getWindow().getDecorView()));
            consent.findViewById(R.id.btn_agree_then_login).performClick();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            // Robolectric records a permission request as a started intent with no component, and
            // the loop treats every componentless intent as such a request.
            if (next.getComponent() == null) {
                // the permission dialog: allow what the screen asks for, as a user would
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                System.out.println("[start] " + activity.getClass().getSimpleName() + " asks for " + Arrays.toString(request.requestedPermissions) + ": allowed");
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                // An int array of zeros reports every permission granted, since PERMISSION_GRANTED
                // is 0; for two permissions the results are {0, 0}.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
                ShadowLooper.idleMainLooper();
                next = shadowOf(activity).getNextStartedActivity();
                continue;
            }
            // The next screen is built with the intent that started it, so its extras reach it;
            // the loop stops at the first screen that starts nothing.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = shadowOf(activity).getNextStartedActivity();
        }
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("[start] showing " + activity.getClass().getName());
        System.out.println("[start] texts: " + texts(root));
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target directory must already exist,
        // or the stream cannot be opened.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written to " + png.getAbsolutePath());
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /**
     * Walks the tree depth first and stops at any view that is not VISIBLE, skipping its whole
     * subtree. Non-empty texts are joined with " | ", so two labels A and B give "A | B".
     */
    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
