package com.iflytek.printer.camera.takepicture;

import static com.iflytek.printer.user.UserTestBase.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.iflytek.ebg.biz.pic.Pictures;
import com.iflytek.printer.R;
import com.iflytek.printer.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The photo search's crop (CropActivity), opened with a picture from the album as its extras say:
 * 识别 writes the cropped picture where the camera reads its shot, the cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static CropActivity open(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("img_path", Uri.fromFile(picture).toString())
                .putExtra("img_is_from_camera", false);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        await(() -> crop.findViewById(R.id.crop_img).isShown());  // read on a pool thread
        return crop;
    }

    @Test
    public void recognizeHandsTheCroppedPictureOnAndCancelCloses() throws Exception {
        File picture = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 400, 600, Color.DKGRAY);
        File shot = new File(CameraActivity.getCaptureFilePath());
        shot.delete();

        CropActivity crop = open(picture);
        Touch.at(crop.findViewById(R.id.go_to_recognize));
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // the crop rectangle starts a tenth inside the picture on each side
        assertArrayEquals(new int[]{320, 480}, Pictures.size(shot.getPath()));

        CropActivity again = open(picture);
        Touch.at(again.findViewById(R.id.crop_cancel));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
