/*
 * Checks that the detail screen of a picture material, reached by tapping the only material on the
 * discovery tab, takes its print, add-text and save labels from string resources, and that print
 * opens a preview with a decodable image. The discovery singletons are cleared around each test,
 * so the tab loads only the shop stored here.
 */
package com.iflytek.printer.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.user.UserTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A picture material opened from the discovery tab: its buttons say what they do. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialDetailsTest extends UserTestBase {

    /**
     * Runs both before and after each test: nulling the two singletons drops materials cached by
     * an earlier test, so the one category stored below is what the tab loads.
     */
    @Before
    @After
    public void forgetMaterials() {
        DiscoveryMaterialManager.instance = null;
        DiscoveryResCache.instance = null;
    }

    @Test
    public void aMaterialsButtonsSayWhatTheyDoAndPrintOpensItsPreview() {
        // one picture material, served by the stand-in
        server.store().map("discovery").put("shop", List.of(DiscoveryTest.category("卡片")));

        MainActivity main = DiscoveryTest.tapTheOnlyMaterial();
        DiscoveryMaterialDetailsActivity details = started(main, DiscoveryMaterialDetailsActivity.class);

        assertEquals(details.getString(R.string.material_details_print), details.printButton.getText().toString());
        assertEquals(details.getString(R.string.material_details_add_text), details.addTextButton.getText().toString());
        assertEquals(details.getString(R.string.material_details_save),
                ((TextView) details.findViewById(R.id.btn_download)).getText().toString());

        details.printButton.performClick();
        PrintPreviewActivity preview = started(details, PrintPreviewActivity.class);
        // The preview gets the picture as a file path in the data extra; decodeFile returns null
        // when the path is missing or not an image, which fails the assertion.
        assertNotNull(BitmapFactory.decodeFile(preview.getIntent().getStringExtra("data")));
    }
}
