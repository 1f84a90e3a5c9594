/*
 * Exercises the picture library's camera, picker, crop and preview screens as a calling activity
 * opens them, feeding each screen pictures written to a temporary folder. Each test starts a
 * screen through the library's static entry point, builds it with Pictures.opened from the
 * caller's recorded intent, and drives it with taps. Pictures.handBack then delivers the screen's
 * result to the caller, whose listener appends what it receives to the shared got list. Album
 * tests first install Pictures.Store as the MediaStore provider so the pickers see the given
 * files. Because opened only peeks at the caller's next intent and handBack consumes it, each
 * screen must be handed back before the next one is opened.
 */
package com.iflytek.ebg.biz.pic;

import static com.iflytek.printer.user.UserTestBase.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.ebg.biz.pic.camera.CameraActivity;
import com.iflytek.ebg.biz.pic.camera.CameraActivityProperties;
import com.iflytek.ebg.biz.pic.camera.ITakePictureListener;
import com.iflytek.ebg.biz.pic.crop.CropImageActivity;
import com.iflytek.ebg.biz.pic.images.PreviewPhotoActivity;
import com.iflytek.ebg.lib_biz_pic.R;
import com.iflytek.framelib.base.CommonActivity;
import com.iflytek.printer.Touch;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.iflytek.ebg.biz.pic.images.ImageSelector;
import com.iflytek.ebg.biz.pic.images.SelectImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ebg pictures library's screens, opened as its callers open them, on pictures made here. */
@RunWith(RobolectricTestRunner.class)
public class PictureLibraryTest {

    /**
     * A fresh folder per test, removed by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** What a screen handed back to its caller's listener. */
    private final List<Object> got = new ArrayList<>();

    /**
     * Each callback appends one entry: a File for a confirmed photo, a List of Uri for picked
     * pictures, and the Integer result code when nothing was chosen. The type of each entry in got
     * therefore shows which callback fired.
     */
    private final ITakePictureListener listener = new ITakePictureListener() {
        @Override
        public void onTakedPicture(Intent data, File file) {
            got.add(file);
        }

        @Override
        public void onImageSelected(List<Uri> uriList) {
            got.add(uriList);
        }

        @Override
        public void onNoImageSelected(int resultCode) {
            got.add(resultCode);
        }
    };

    /** A plain screen of the app that opens the library's screens. */
    public static class Caller extends CommonActivity {
        /**
         * A framework layout gives CommonActivity something to inflate; initView is left empty
         * because the caller only needs to start screens and receive their results.
         */
        @Override
        protected int getContentViewLayoutID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }
    }

    private Caller caller;

    @Before
    public void setUp() {
        // The caller is built anew before each test, so the intents it records start out empty.
        caller = Robolectric.buildActivity(Caller.class).setup().get();
        // The read permission is granted on the application, so screens that check it before
        // reading the album go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Builds the camera options every camera test shares; only selectCount varies. In these tests
     * -1 is used for plain shooting, 2 makes the album button open the library picker, and 0 makes
     * it send the phone's ACTION_PICK.
     */
    private static CameraActivityProperties confirmProperties(int selectCount) {
        CameraActivityProperties properties = new CameraActivityProperties();
        properties.mShowConfirmView = true;
        properties.mExitWhenGetImage = true;
        properties.mShowBackView = true;
        properties.mSelectImageCount = selectCount;
        properties.mInitCameraIdStrategy = 0;
        return properties;
    }

    @Test
    public void cameraTakesPictureAndHandsTheFileBackUnlessCancelled() {
        // The photos folder is not created here; the later size check requires the screen to write
        // the file at this path.
        String path = new File(tmp.getRoot(), "photos/taken.jpg").getAbsolutePath();
        CameraActivity.takePicture(caller, path, confirmProperties(-1), listener);
        CameraActivity camera = Pictures.opened(caller, CameraActivity.class);

        // the shutter: the camera hands its JPEG to the screen, which shows it for confirming (the
        // host's camera2 takes no picture: the test hands it over as the camera does)
        Touch.at(camera.findViewById(R.id.iv_camera));
        // The first shot is 160 x 120; the 320 x 240 retake below must replace it.
        camera.onCameraPictureTaken(Pictures.jpeg(160, 120, Color.BLUE), 0);
        View confirm = camera.findViewById(R.id.fl_confirm);
        // The confirm panel may become visible only after posted work, so the test waits for it.
        await(() -> confirm.getVisibility() == View.VISIBLE);

        // 重拍: back to the preview for another shot
        Touch.at(camera.findViewById(R.id.iv_re_take));
        // 重拍 brings the preview back and hides the confirm panel.
        assertTrue(camera.findViewById(R.id.camera_preview).isShown());
        assertEquals(View.GONE, confirm.getVisibility());
        Touch.at(camera.findViewById(R.id.iv_camera));
        camera.onCameraPictureTaken(Pictures.jpeg(320, 240, Color.RED), 0);
        await(() -> confirm.getVisibility() == View.VISIBLE);

        // Confirming finishes the camera at once.
        Touch.at(camera.findViewById(R.id.iv_ok));
        assertTrue(camera.isFinishing());
        Pictures.handBack(caller, camera);
        // Exactly one entry, the requested file, and its size of 320 x 240 shows that the retake,
        // not the first shot, was written.
        assertEquals(Arrays.asList(new File(path)), got);
        assertArrayEquals(new int[]{320, 240}, Pictures.size(path));

        // a shot cancelled on the confirm screen hands no picture back
        String other = new File(tmp.getRoot(), "photos/other.jpg").getAbsolutePath();
        // Opening works again only because handBack consumed the previous intent.
        CameraActivity.takePicture(caller, other, confirmProperties(-1), listener);
        CameraActivity again = Pictures.opened(caller, CameraActivity.class);
        again.onCameraPictureTaken(Pictures.jpeg(320, 240, Color.RED), 0);
        await(() -> again.findViewById(R.id.fl_confirm).getVisibility() == View.VISIBLE);
        // Cancelling on the confirm panel reaches onNoImageSelected, so got gets RESULT_CANCELED
        // at index 1 and no file appears at other.
        Touch.at(again.findViewById(R.id.iv_cancel));
        Pictures.handBack(caller, again);
        assertEquals(Activity.RESULT_CANCELED, got.get(1));
        assertTrue(!new File(other).exists());

        // the close at the preview's top left leaves before a shot
        CameraActivity.takePicture(caller, other, confirmProperties(-1), listener);
        CameraActivity closed = Pictures.opened(caller, CameraActivity.class);
        // Leaving before any shot reports RESULT_CANCELED as well, at index 2.
        Touch.at(closed.findViewById(R.id.iv_camera_close));
        assertTrue(closed.isFinishing());
        Pictures.handBack(caller, closed);
        assertEquals(Activity.RESULT_CANCELED, got.get(2));
    }

    @Test
    public void cameraAlbumHandsTheChosenPicturesBack() throws Exception {
        File a = Pictures.jpegFile(tmp.getRoot(), "a.jpg", 60, 40, Color.BLUE);
        File b = Pictures.jpegFile(tmp.getRoot(), "b.jpg", 40, 60, Color.GREEN);
        // Installed in this order, a and b get the ids 1 and 2, which are uriOf(0) and uriOf(1).
        Pictures.Store.install(Arrays.asList(a, b));
        CameraActivity.takePicture(caller, new File(tmp.getRoot(), "unused.jpg").getAbsolutePath(),
                confirmProperties(2), listener);
        CameraActivity camera = Pictures.opened(caller, CameraActivity.class);

        Touch.at(camera.findViewById(R.id.iv_select_pic));
        // The camera, not the caller, starts the picker, so the intent is read from the camera.
        com.zhihu.matisse.ui.MatisseActivity picker = Pictures.opened(camera, com.zhihu.matisse.ui.MatisseActivity.class);
        // Ticks the second cell of the grid only; the expected result is uriOf(1), the second
        // installed file.
        pick(picker, 1);
        // The picker's result goes to the camera first; the camera then finishes by itself, and
        // its result is handed on to the caller.
        Pictures.handBack(camera, picker);

        assertTrue(camera.isFinishing());
        Pictures.handBack(caller, camera);
        // One callback, carrying a list with a single Uri.
        assertEquals(Arrays.asList(Arrays.asList(Pictures.Store.uriOf(1))), got);
    }

    @Test
    public void cameraSystemAlbumKeepsTheCameraOpenWhenThePickedPictureIsGone() throws Exception {
        // A single file is installed, so the store only knows id 1, which is uriOf(0).
        Pictures.Store.install(Arrays.asList(Pictures.jpegFile(tmp.getRoot(), "a.jpg", 60, 40, Color.BLUE)));
        CameraActivity.takePicture(caller, new File(tmp.getRoot(), "unused.jpg").getAbsolutePath(),
                confirmProperties(0), listener);
        CameraActivity camera = Pictures.opened(caller, CameraActivity.class);

        Touch.at(camera.findViewById(R.id.iv_select_pic));   // the phone's own picker
        // getNextStartedActivity consumes the pick intent so it can be answered with
        // receiveResult.
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the picture picked was deleted meanwhile: the store has no row for it
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Pictures.Store.uriOf(1)));

        assertFalse(camera.isFinishing());
        // The camera stays open and the listener receives nothing.
        assertTrue(got.isEmpty());
    }

    /** Ticks the pictures at these places of the picker's grid and applies the choice. */
    private static void pick(Activity picker, int... positions) {
        GridView grid = findFirst(picker.getWindow().getDecorView(), GridView.class);
        for (int position : positions) {
            grid.performItemClick(null, position, position);
        }
        findText(picker.getWindow().getDecorView(), "使用").performClick();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V findFirst(View root, Class<V> cls) {
        if (cls.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * findViewsWithText collects views whose text contains the given words; get(0) throws
     * IndexOutOfBoundsException when none shows them.
     */
    private static View findText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }

    @Test
    public void pickerHandsChosenPicturesBackAndNothingWhenNoneIsTicked() throws Exception {
        File a = Pictures.jpegFile(tmp.getRoot(), "a.jpg", 60, 40, Color.BLUE);
        File b = Pictures.jpegFile(tmp.getRoot(), "b.jpg", 40, 60, Color.GREEN);
        Pictures.Store.install(Arrays.asList(a, b));

        // The picker may take up to 2 pictures; GlideEngine loads the thumbnails.
        ImageSelector.selectImageMatisseWithCapture(caller, 2, new GlideEngine(), listener);
        SelectImageActivity picker = Pictures.opened(caller, SelectImageActivity.class);
        pick(picker, 0, 1);
        Pictures.handBack(caller, picker);
        // Both ticked pictures come back in grid order as one list at index 0.
        assertEquals(Arrays.asList(Pictures.Store.uriOf(0), Pictures.Store.uriOf(1)), got.get(0));

        // applying without a ticked picture reports that none was chosen
        ImageSelector.selectImageMatisseWithCapture(caller, 2, new GlideEngine(), listener);
        picker = Pictures.opened(caller, SelectImageActivity.class);
        pick(picker);
        Pictures.handBack(caller, picker);
        // Applying with nothing ticked reaches onNoImageSelected with RESULT_OK, so got gets that
        // code at index 1 rather than a list.
        assertEquals(Activity.RESULT_OK, got.get(1));
    }

    @Test
    public void cropRotatesAndHandsTheCroppedFileBack() throws Exception {
        File source = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 300, 200, Color.BLACK);
        String out = new File(tmp.getRoot(), "cropped.jpg").getAbsolutePath();
        List<Object> results = new ArrayList<>();
        // Records the rotate angle the result carries, with -1 when it is missing, or the bare
        // result code when no data comes back.
        CropImageActivity.startCropImage(caller, Uri.fromFile(source), out, 0,
                (resultCode, data) -> results.add(data == null ? resultCode
                        : data.getIntExtra(CropImageActivity.CROP_RESULT_EXTRA_ROTATE_ANGLE, -1)));
        CropImageActivity crop = Pictures.opened(caller, CropImageActivity.class);
        // Idling runs the posted loading and layout work, so the taps below reach a laid-out
        // picture.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // One rotate tap; the expected angle is 90.
        Touch.at(crop.findViewById(R.id.iv_rotate));
        Touch.at(crop.findViewById(R.id.iv_crop_ok));
        await(crop::isFinishing);
        Pictures.handBack(caller, crop);

        assertEquals(Arrays.asList(90), results);
        // the page turned a quarter: 200 wide, 300 high
        assertArrayEquals(new int[]{200, 300}, Pictures.size(out));
    }

    @Test
    public void cropCropsToTheMiddleBoxAndCancelsOnReturn() throws Exception {
        File source = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 300, 200, Color.BLACK);
        String out = new File(tmp.getRoot(), "cropped.jpg").getAbsolutePath();
        List<Integer> codes = new ArrayList<>();
        // Only the result code is recorded, so the list shows the order of outcomes across both
        // runs.
        CropImageActivity.startCropImage(caller, Uri.fromFile(source), out, 0, (resultCode, data) -> codes.add(resultCode));
        CropImageActivity crop = Pictures.opened(caller, CropImageActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming without moving the frame crops to the default frame.
        Touch.at(crop.findViewById(R.id.iv_crop_ok));
        await(crop::isFinishing);
        Pictures.handBack(caller, crop);
        // two thirds of the width, three fifths of the height
        assertArrayEquals(new int[]{200, 120}, Pictures.size(out));

        CropImageActivity.startCropImage(caller, Uri.fromFile(source), out, 0, (resultCode, data) -> codes.add(resultCode));
        crop = Pictures.opened(caller, CropImageActivity.class);
        // The return button is tapped without idling first; the screen cancels.
        Touch.at(crop.findViewById(R.id.iv_return));
        Pictures.handBack(caller, crop);

        // The first run reports RESULT_OK and the second RESULT_CANCELED, in that order.
        assertEquals(Arrays.asList(Activity.RESULT_OK, Activity.RESULT_CANCELED), codes);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropShowsTheWholeShotWithItsFrame() throws Exception {
        // a photographed white page, 640 x 480: it fits the screen at its own size
        Bitmap page = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // An all-white picture, so every pixel of it is bright before shading.
        page.eraseColor(Color.WHITE);
        File source = new File(tmp.getRoot(), "page.jpg");
        // Quality 95 keeps the white close to pure, above the thresholds used below.
        try (FileOutputStream out = new FileOutputStream(source)) {
            page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        CropImageActivity.startCropImage(caller, Uri.fromFile(source), new File(tmp.getRoot(), "cropped.jpg").getAbsolutePath(),
                0, (resultCode, data) -> { });
        CropImageActivity crop = Pictures.opened(caller, CropImageActivity.class);
        // Idling lets the image load and lay out before the screen is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // the screen as it shows, along the middle of the picture: the page is drawn whole, shaded
        // outside the crop frame at both its ends and bright inside it
        View screen = crop.getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the whole window, crop frame and shading included, into one bitmap.
        screen.draw(new Canvas(shown));
        View cropView = crop.findViewById(R.id.crop_image_view);
        int[] at = new int[2];
        cropView.getLocationInWindow(at);
        // The row checked is the crop view's vertical middle, in window coordinates.
        int y = at[1] + cropView.getHeight() / 2;
        List<Integer> picture = new ArrayList<>();
        for (int x = 0; x < shown.getWidth(); x++) {
            // Pixels with red above 0x20 are taken as part of the picture, whether shaded or not.
            if (Color.red(shown.getPixel(x, y)) > 0x20) {
                picture.add(x);
            }
        }
        // Exactly 640 such pixels, and a span of 639 between the first and the last, means one
        // unbroken run drawn at the picture's own size.
        assertEquals(640, picture.size());
        assertEquals(639, picture.get(639) - picture.get(0));
        // Both ends of the run are darker than 0xA0, so they lie shaded outside the frame.
        assertTrue(Color.red(shown.getPixel(picture.get(0), y)) < 0xA0);
        assertTrue(Color.red(shown.getPixel(picture.get(639), y)) < 0xA0);
        // The screen's middle column is above 0xF0, so it lies bright inside the frame.
        assertTrue(Color.red(shown.getPixel(screen.getWidth() / 2, y)) > 0xF0);
    }

    @Test
    public void previewShowsThePicturesFromTheChosenOne() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three 40 x 30 files, p0 to p2.
            paths.add(Pictures.jpegFile(tmp.getRoot(), "p" + i + ".jpg", 40, 30, Color.RED).getAbsolutePath());
        }
        // Opens on the second picture, index 1.
        PreviewPhotoActivity.start(caller, paths, 1);
        PreviewPhotoActivity preview = Pictures.opened(caller, PreviewPhotoActivity.class);

        ViewPager pager = preview.findViewById(R.id.pvp_photo);
        TextView page = preview.findViewById(R.id.tv_page_info);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The page text counts from 1: index 1 of 3 shows "2 / 3".
        assertEquals("2 / 3", page.getText().toString());
        // Without smooth scrolling the page text updates at once.
        pager.setCurrentItem(2, false);
        assertEquals("3 / 3", page.getText().toString());
    }
}
