/*
 * Drives the answer keyboard's photo screens end to end under Robolectric. A caller activity
 * starts the take-picture or camera screen, and the preview surface is raised by hand so the
 * camera opens. The shutter then returns the JPEG that PictureCamera was given in setUp. Each test
 * follows the chain of opened activities with Pictures.opened, passes results back with
 * Pictures.handBack, and checks what landed in got, which both the lambda callbacks and the
 * CaptureCallback field fill in arrival order. Surface creation comes before any shutter click,
 * since the camera is opened from the surface callback.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo;

import static com.iflytek.printer.user.UserTestBase.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.iflytek.ebg.biz.pic.Pictures;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CameraActivity;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CameraConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CameraPreview;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CaptureCallback;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture.CropActivity;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture.TakePictureActivity;
import com.iflytek.elpmobile.framework.ui.widget.previewimage.ImageData;
import com.iflytek.elpmobile.framework.ui.widget.previewimage.PreviewImageActivity;
import com.iflytek.printer.Touch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The answer keyboard's photo screens (elpmobile): take, crop and preview a picture made here. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCamera.class)
public class PhotoScreensTest {

    /**
     * Gives each test a fresh directory for its picture files; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects what the screens hand back, in arrival order: path strings, File objects, URI lists
     * or result codes.
     */
    private final List<Object> got = new ArrayList<>();
    private AppCompatActivity caller;

    @Before
    public void setUp() {
        // A plain activity acts as the caller that starts each photo screen and receives its
        // result.
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Declaring the camera feature lets the screens find a camera on the shadow package
        // manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Puts a 960 x 600 blue JPEG in front of the camera and registers one back camera with
        // orientation 90, so every test starts from the same scene.
        PictureCamera.reset(Pictures.jpeg(960, 600, Color.BLUE));
    }

    /** The preview's surface comes up, as the window gives it one: the camera opens. */
    private static void surfaceUp(Activity camera) {
        CameraPreview preview = camera.findViewById(ResourceIds.camera_preview);
        // Robolectric's SurfaceView creates no real surface, so the fake holder's callbacks are
        // called directly.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // The callbacks are copied into a new list first, so a callback that changes the holder's
        // list during surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void takenPictureIsCroppedAndItsFileHandedBack() {
        // got::add receives the cropped file's path as a String, which the last assertion reads.
        TakePictureActivity.start(caller, got::add);
        TakePictureActivity camera = Pictures.opened(caller, TakePictureActivity.class);
        surfaceUp(camera);

        camera.findViewById(ResourceIds.iv_camera).performClick();
        // the picture, scaled to 1920 x 1200, is saved and opened for cropping
        CropActivity crop = Pictures.opened(camera, CropActivity.class);
        // Idling the main looper runs the crop screen's posted work before the OK tap.
        shadowOf(Looper.getMainLooper()).idle();
        Touch.at(crop.findViewById(ResourceIds.iv_crop_ok));
        // The crop finishes asynchronously, so the test waits for the crop screen to be finishing
        // before handing its result back.
        await(crop::isFinishing);
        Pictures.handBack(camera, crop);

        assertTrue(camera.isFinishing());
        assertEquals(1, got.size());
        // the middle box: two thirds of the width, a third of the height
        assertArrayEquals(new int[]{1280, 400}, Pictures.size((String) got.get(0)));
    }

    @Test
    public void aCameraWithoutWidePreviewSizesIsSetUpForThePreview() {
        TakePictureActivity.start(caller, got::add);
        surfaceUp(Pictures.opened(caller, TakePictureActivity.class));
        // Robolectric's camera has 4:3 sizes only: the largest is previewed upright and shot at
        Camera camera = PictureCamera.opened;
        // The expected 90 matches the orientation of the back camera registered in reset.
        assertEquals(90, ((ShadowCamera) Shadow.extract(camera)).getDisplayOrientation());
        // Camera parameters are read back as "width x height" strings.
        assertEquals("640x480", camera.getParameters().get("preview-size"));
        assertEquals("640x480", camera.getParameters().get("picture-size"));
    }

    @Test
    public void cancelledCropLeavesNoFileAndClosesTheCamera() {
        TakePictureActivity.start(caller, got::add);
        TakePictureActivity camera = Pictures.opened(caller, TakePictureActivity.class);
        surfaceUp(camera);
        camera.findViewById(ResourceIds.iv_camera).performClick();
        CropActivity crop = Pictures.opened(camera, CropActivity.class);

        // The return button on the crop screen cancels: nothing reaches got, and the camera screen
        // finishes as well.
        Touch.at(crop.findViewById(ResourceIds.iv_return));
        Pictures.handBack(camera, crop);
        assertTrue(camera.isFinishing());
        // Arrays.asList() with no arguments is an empty list, so this proves no path was handed
        // back.
        assertEquals(Arrays.asList(), got);
    }

    @Test
    public void cropScreenHasNoTitleBarUnderATitledTheme() {
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class);
        // The titled theme is applied before create so the window is built with it; a null title
        // view shows that no title bar was inflated.
        controller.get().setTheme(android.R.style.Theme_Light);
        assertNull(controller.create().get().findViewById(android.R.id.title));
    }

    /**
     * Sends each of the three callback kinds into got, so one list records files, picked URI lists
     * and failure codes in order.
     */
    private final CaptureCallback capture = new CaptureCallback() {
        @Override
        public void onImageCaptured(File file) {
            got.add(file);
        }

        @Override
        public void onImagesPicked(List<Uri> uris) {
            got.add(uris);
        }

        @Override
        public void onResultFailed(int resultCode) {
            got.add(resultCode);
        }
    };

    @Test
    public void cameraAlbumHandsPicturesBackAndCancelReportsNone() throws Exception {
        File a = Pictures.jpegFile(tmp.getRoot(), "a.jpg", 60, 40, Color.RED);
        // Puts one picture in the stub media store, so the picker's grid has a single item at
        // position 0.
        Pictures.Store.install(Arrays.asList(a));
        CameraConfig config = new CameraConfig();
        // The config turns on the confirm screen, returns the result to the caller, and allows up
        // to three picks.
        config.needConfirm = true;
        config.finishWithResult = true;
        config.maxSelectCount = 3;
        CameraActivity.startForResult(caller, new File(tmp.getRoot(), "shot.jpg").getAbsolutePath(), config, capture);
        CameraActivity camera = Pictures.opened(caller, CameraActivity.class);

        camera.findViewById(ResourceIds.iv_select_pic).performClick();
        com.zhihu.matisse.ui.MatisseActivity picker = Pictures.opened(camera, com.zhihu.matisse.ui.MatisseActivity.class);
        // The grid is located by class with the depth-first find below, and item 0 is the
        // installed picture.
        android.widget.GridView grid = (android.widget.GridView) find(picker.getWindow().getDecorView(), android.widget.GridView.class);
        grid.performItemClick(null, 0, 0);
        ArrayList<View> apply = new ArrayList<>();
        // The picker's apply button is found by its visible text.
        picker.getWindow().getDecorView().findViewsWithText(apply, "使用", View.FIND_VIEWS_WITH_TEXT);
        apply.get(0).performClick();
        // Results travel back in two steps, picker to camera and then camera to caller, so
        // got.get(0) is the list of picked URIs.
        Pictures.handBack(camera, picker);
        Pictures.handBack(caller, camera);
        assertEquals(Arrays.asList(Pictures.Store.uriOf(0)), got.get(0));

        // a picture taken and then cancelled on the confirm screen reports the cancel
        CameraActivity.startForResult(caller, new File(tmp.getRoot(), "shot.jpg").getAbsolutePath(), config, capture);
        camera = Pictures.opened(caller, CameraActivity.class);
        surfaceUp(camera);
        camera.findViewById(ResourceIds.iv_camera).performClick();
        // With needConfirm set, the shot shows the confirm layer instead of finishing the screen.
        assertEquals(View.VISIBLE, camera.findViewById(ResourceIds.fl_confirm).getVisibility());
        camera.findViewById(ResourceIds.iv_cancel).performClick();
        Pictures.handBack(caller, camera);
        // This is the second entry in got; the first is the URI list from the album run.
        assertEquals(Activity.RESULT_CANCELED, got.get(1));
    }

    @Test
    public void confirmedPictureIsSavedWhereTheCallerAsked() {
        CameraConfig config = new CameraConfig();
        config.needConfirm = true;
        config.finishWithResult = true;
        File shot = new File(tmp.getRoot(), "shot.jpg");
        CameraActivity.startForResult(caller, shot.getAbsolutePath(), config, capture);
        CameraActivity camera = Pictures.opened(caller, CameraActivity.class);
        surfaceUp(camera);
        Touch.at(camera.findViewById(ResourceIds.iv_camera));
        Touch.at(camera.findViewById(ResourceIds.iv_ok));
        Pictures.handBack(caller, camera);

        // The file handed back is the path the caller passed to startForResult. Its size equals
        // the scene's 960 x 600, so the confirmed picture is stored at the camera's own size.
        assertEquals(Arrays.asList(shot), got);
        assertTrue(shot.isFile());
        assertArrayEquals(new int[]{960, 600}, Pictures.size(shot.getAbsolutePath()));
    }

    /**
     * Depth-first search: returns root if it is an instance of cls, otherwise the first match
     * among the children in order, or null when none matches.
     */
    private static View find(View root, Class<?> cls) {
        if (cls.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void previewShowsThePictureAndATapClosesIt() throws Exception {
        ImageData data = new ImageData();
        // Writes an 80 x 60 red JPEG into the temporary folder and passes its absolute path as the
        // image URL.
        data.imageUrl = Pictures.jpegFile(tmp.getRoot(), "q.jpg", 80, 60, Color.RED).getAbsolutePath();
        data.fitToScreen = true;
        PreviewImageActivity.start(caller, data);
        PreviewImageActivity preview = Pictures.opened(caller, PreviewImageActivity.class);

        PhotoView photo = preview.findViewById(ResourceIds.photo_view);
        // With fitToScreen set, the expected starting scale is 0.7, compared with a tolerance of
        // 0.001.
        assertEquals(0.7f, photo.getScale(), 0.001f);
        photo.performClick();
        assertTrue(preview.isFinishing());

        // opened without a picture, the preview closes at once
        PreviewImageActivity.start(caller, null);
        assertTrue(Pictures.opened(caller, PreviewImageActivity.class).isFinishing());
    }
}
