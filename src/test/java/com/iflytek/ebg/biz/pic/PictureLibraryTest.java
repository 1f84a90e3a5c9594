package com.iflytek.ebg.biz.pic;

import static com.iflytek.printer.user.UserTestBase.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ebg pictures library's screens, opened as its callers open them, on pictures made here. */
@RunWith(RobolectricTestRunner.class)
public class PictureLibraryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** What a screen handed back to its caller's listener. */
    private final List<Object> got = new ArrayList<>();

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
        caller = Robolectric.buildActivity(Caller.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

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
        String path = new File(tmp.getRoot(), "photos/taken.jpg").getAbsolutePath();
        CameraActivity.takePicture(caller, path, confirmProperties(-1), listener);
        CameraActivity camera = Pictures.opened(caller, CameraActivity.class);

        // the shutter: the camera hands its JPEG to the screen, which shows it for confirming
        camera.findViewById(R.id.iv_camera).performClick();
        camera.onCameraPictureTaken(Pictures.jpeg(320, 240, Color.RED), 0);
        View confirm = camera.findViewById(R.id.fl_confirm);
        await(() -> confirm.getVisibility() == View.VISIBLE);

        camera.findViewById(R.id.iv_ok).performClick();
        assertTrue(camera.isFinishing());
        Pictures.handBack(caller, camera);
        assertEquals(Arrays.asList(new File(path)), got);
        assertArrayEquals(new int[]{320, 240}, Pictures.size(path));

        // a shot cancelled on the confirm screen hands no picture back
        String other = new File(tmp.getRoot(), "photos/other.jpg").getAbsolutePath();
        CameraActivity.takePicture(caller, other, confirmProperties(-1), listener);
        CameraActivity again = Pictures.opened(caller, CameraActivity.class);
        again.onCameraPictureTaken(Pictures.jpeg(320, 240, Color.RED), 0);
        await(() -> again.findViewById(R.id.fl_confirm).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.iv_cancel).performClick();
        Pictures.handBack(caller, again);
        assertEquals(Activity.RESULT_CANCELED, got.get(1));
        assertTrue(!new File(other).exists());
    }

    @Test
    public void cameraAlbumHandsTheChosenPicturesBack() throws Exception {
        File a = Pictures.jpegFile(tmp.getRoot(), "a.jpg", 60, 40, Color.BLUE);
        File b = Pictures.jpegFile(tmp.getRoot(), "b.jpg", 40, 60, Color.GREEN);
        Pictures.Store.install(Arrays.asList(a, b));
        CameraActivity.takePicture(caller, new File(tmp.getRoot(), "unused.jpg").getAbsolutePath(),
                confirmProperties(2), listener);
        CameraActivity camera = Pictures.opened(caller, CameraActivity.class);

        camera.findViewById(R.id.iv_select_pic).performClick();
        com.zhihu.matisse.ui.MatisseActivity picker = Pictures.opened(camera, com.zhihu.matisse.ui.MatisseActivity.class);
        pick(picker, 1);
        Pictures.handBack(camera, picker);

        assertTrue(camera.isFinishing());
        Pictures.handBack(caller, camera);
        assertEquals(Arrays.asList(Arrays.asList(Pictures.Store.uriOf(1))), got);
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

        ImageSelector.selectImageMatisseWithCapture(caller, 2, new GlideEngine(), listener);
        SelectImageActivity picker = Pictures.opened(caller, SelectImageActivity.class);
        pick(picker, 0, 1);
        Pictures.handBack(caller, picker);
        assertEquals(Arrays.asList(Pictures.Store.uriOf(0), Pictures.Store.uriOf(1)), got.get(0));

        // applying without a ticked picture reports that none was chosen
        ImageSelector.selectImageMatisseWithCapture(caller, 2, new GlideEngine(), listener);
        picker = Pictures.opened(caller, SelectImageActivity.class);
        pick(picker);
        Pictures.handBack(caller, picker);
        assertEquals(Activity.RESULT_OK, got.get(1));
    }

    @Test
    public void cropRotatesAndHandsTheCroppedFileBack() throws Exception {
        File source = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 300, 200, Color.BLACK);
        String out = new File(tmp.getRoot(), "cropped.jpg").getAbsolutePath();
        List<Object> results = new ArrayList<>();
        CropImageActivity.startCropImage(caller, Uri.fromFile(source), out, 0,
                (resultCode, data) -> results.add(data == null ? resultCode
                        : data.getIntExtra(CropImageActivity.CROP_RESULT_EXTRA_ROTATE_ANGLE, -1)));
        CropImageActivity crop = Pictures.opened(caller, CropImageActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        crop.findViewById(R.id.iv_rotate).performClick();
        crop.findViewById(R.id.iv_crop_ok).performClick();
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
        CropImageActivity.startCropImage(caller, Uri.fromFile(source), out, 0, (resultCode, data) -> codes.add(resultCode));
        CropImageActivity crop = Pictures.opened(caller, CropImageActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        crop.findViewById(R.id.iv_crop_ok).performClick();
        await(crop::isFinishing);
        Pictures.handBack(caller, crop);
        // two thirds of the width, three fifths of the height
        assertArrayEquals(new int[]{200, 120}, Pictures.size(out));

        CropImageActivity.startCropImage(caller, Uri.fromFile(source), out, 0, (resultCode, data) -> codes.add(resultCode));
        crop = Pictures.opened(caller, CropImageActivity.class);
        crop.findViewById(R.id.iv_return).performClick();
        Pictures.handBack(caller, crop);

        assertEquals(Arrays.asList(Activity.RESULT_OK, Activity.RESULT_CANCELED), codes);
    }

    @Test
    public void previewShowsThePicturesFromTheChosenOne() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            paths.add(Pictures.jpegFile(tmp.getRoot(), "p" + i + ".jpg", 40, 30, Color.RED).getAbsolutePath());
        }
        PreviewPhotoActivity.start(caller, paths, 1);
        PreviewPhotoActivity preview = Pictures.opened(caller, PreviewPhotoActivity.class);

        ViewPager pager = preview.findViewById(R.id.pvp_photo);
        TextView page = preview.findViewById(R.id.tv_page_info);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 3", page.getText().toString());
        pager.setCurrentItem(2, false);
        assertEquals("3/3", page.getText().toString());
    }
}
