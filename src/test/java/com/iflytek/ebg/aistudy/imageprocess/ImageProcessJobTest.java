package com.iflytek.ebg.aistudy.imageprocess;

import static com.iflytek.printer.user.UserTestBase.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.ebg.aistudy.imageprocess.ui.ImageProcessActivity;
import com.iflytek.ebg.biz.pic.Pictures;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The image process screen, opened through its start method on a picture made here. */
@RunWith(RobolectricTestRunner.class)
public class ImageProcessJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private ImageProcessActivity open(String picPath, String savedPath) {
        ImageProcessActivity.start(caller, picPath, 7, savedPath);
        return Pictures.opened(caller, ImageProcessActivity.class);
    }

    @Test
    public void blackAndWhiteCopyIsSavedAndHandedBack() throws Exception {
        File picture = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 240, 160, Color.DKGRAY);
        String saved = new File(tmp.getRoot(), "processed.jpg").getAbsolutePath();
        ImageProcessActivity screen = open(picture.getAbsolutePath(), saved);

        // the screen opens on the black-and-white tab; confirming saves that copy
        screen.findViewById(R.id.ivbtn_confirm).performClick();
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(picture.getAbsolutePath(), result.getStringExtra(ImageProcessActivity.KEY_ORIGIN_PATH));
        assertEquals(saved, result.getStringExtra(ImageProcessActivity.KEY_PROCESSED_PATH));
        assertArrayEquals(new int[]{240, 160}, Pictures.size(saved));
    }

    @Test
    public void uneditedOriginalIsHandedBackAsItIsAndNoPictureClosesTheScreen() throws Exception {
        File picture = Pictures.jpegFile(tmp.getRoot(), "page.jpg", 240, 160, Color.DKGRAY);
        String saved = new File(tmp.getRoot(), "processed.jpg").getAbsolutePath();
        ImageProcessActivity screen = open(picture.getAbsolutePath(), saved);
        screen.findViewById(R.id.tv_origin).performClick();
        screen.findViewById(R.id.ivbtn_confirm).performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(picture.getAbsolutePath(), result.getStringExtra(ImageProcessActivity.KEY_PROCESSED_PATH));
        assertTrue(!new File(saved).exists());

        // without a picture path the screen says so and closes
        ImageProcessActivity none = open("", saved);
        assertTrue(none.isFinishing());
        assertEquals("图片路径不能为空", ShadowToast.getTextOfLatestToast());
    }
}
