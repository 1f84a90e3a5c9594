/*
 * Checks the discovery tab and the editors it opens against a shared stub backend whose store and
 * request filters each test sets. A test fills the store or filters resource requests, starts the
 * main screen, taps the second bottom tab and waits, since categories and stickers arrive off the
 * main thread. Helpers build the shop data the server serves and tap the single offered material.
 * Other tests call the material manager and the package unzip directly. Both singletons are
 * cleared around each test so cached managers don't carry over.
 */
package com.iflytek.printer.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.iflytek.printer.user.UserTestBase.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.commonui.BottomTabLayout;
import com.iflytek.printer.discovery.bean.CachedString;
import com.iflytek.printer.discovery.bean.MaterialResponse;
import com.iflytek.printer.discovery.editor.StickyNoteEditActivity;
import com.iflytek.printer.discovery.editor.TodoListEditActivity;
import com.iflytek.printer.discovery.editor.view.CommonImageEditActivity;
import com.iflytek.printer.discovery.ui.DiscoveryFragment;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterActivity;
import com.iflytek.printer.blc.pb.nano.CommonProtos;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.Blc;
import com.iflytek.stub.server.StubResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The discovery tab: its categories come from the resource package the server offers. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /**
     * Shared backend; reset before and after each test so stored shops and filters never leak into
     * the next.
     */
    private BackendServer server;

    @Before
    public void useServer() {
        server = BackendServer.shared();
        server.reset();
        // Nulling the instances forces getInstance to build fresh ones that read from the reset
        // server.
        DiscoveryMaterialManager.instance = null;
        DiscoveryResCache.instance = null;
    }

    @After
    public void resetServer() {
        server.reset();
        DiscoveryMaterialManager.instance = null;
        DiscoveryResCache.instance = null;
    }

    @Test
    public void discoveryTabShowsTheServersCategoriesAndItsPrinterBarOpensTheScan() {
        List<Map<String, Object>> shop = new ArrayList<>();
        shop.add(category("Cards"));
        shop.add(category("Labels"));
        shop.add(category("Plans"));
        server.store().map("discovery").put("shop", shop);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomTabLayout tabs = main.findViewById(R.id.bottomTabLayout);
        // The second child of the bottom bar is the discovery tab; idling the main looper lets the
        // fragment switch finish before currentFragment is read.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiscoveryFragment fragment = (DiscoveryFragment) main.currentFragment;
        TabLayout categories = fragment.getView().findViewById(R.id.discovery_tablayout);

        // Tab count is awaited because the categories fill in only after the package is fetched.
        await(() -> categories.getTabCount() == 3);
        assertEquals("Cards", String.valueOf(categories.getTabAt(0).getText()));
        assertEquals("Plans", String.valueOf(categories.getTabAt(2).getText()));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.main_content).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.loading_view).getVisibility());

        // with Bluetooth and location on and allowed, the printer bar opens the scan
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Clearing earlier starts makes the next started activity the one the tap caused.
        shadowOf(main).clearNextStartedActivities();
        Touch.at(fragment.getView().findViewById(R.id.printerConnectionLayout));
        assertEquals(ScanPrinterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOfferedCategoriesReadChinese() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomTabLayout) main.findViewById(R.id.bottomTabLayout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout categories = main.currentFragment.getView().findViewById(R.id.discovery_tablayout);

        await(() -> categories.getTabCount() > 0);
        for (int i = 0; i < categories.getTabCount(); i++) {
            // Each category name must consist only of Han characters, one or more, with no Latin
            // letters or spaces.
            assertTrue(String.valueOf(categories.getTabAt(i).getText()).matches("\\p{IsHan}+"));
        }
    }

    @Test
    public void withoutTheServerTheErrorPageShows() {
        // the resource service is unreachable: its connections are closed without an answer
        server.filter("/resDownload/", request -> StubResponse.drop());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomTabLayout tabs = main.findViewById(R.id.bottomTabLayout);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((DiscoveryFragment) main.currentFragment).getView();

        await(() -> page.findViewById(R.id.common_loading_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.main_content).getVisibility());
        TextView message = page.findViewById(R.id.common_loading_error).findViewById(R.id.no_result_text);
        // The error page shows the network error hint rather than any other text.
        assertEquals(main.getString(R.string.str_common_network_error_hint), message.getText().toString());
    }

    @Test
    public void aServerOfferingNoPackageShowsTheErrorPage() {
        // the resource service answers with one category that holds no package
        server.filter("/resDownload/", request -> {
            // A successful base response whose only category is empty, so the failure comes from
            // the missing package and not from the call.
            GetResFileProtos.ResFileResponse response = new GetResFileProtos.ResFileResponse();
            response.base = new CommonProtos.CommonResponse();
            response.base.retCode = "000000";
            response.cat = new GetResFileProtos.ResCategory[]{new GetResFileProtos.ResCategory()};
            return Blc.reply(Blc.decode(request), response);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Touch.at(((BottomTabLayout) main.findViewById(R.id.bottomTabLayout)).getChildAt(1));
        View page = main.currentFragment.getView();
        await(() -> page.findViewById(R.id.common_loading_error).getVisibility() == View.VISIBLE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditorsStickersLoadOnRetryOnceTheServerAnswers() {
        // nothing cached and the resource service unreachable: the creative paper's sticker panel shows its error page
        server.filter("/resDownload/", request -> StubResponse.drop());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Taps a fixed cell of the learn grid to start the editor, then builds that started intent
        // as a real activity.
        Touch.at(((ViewGroup) ((LearnFragment) main.currentFragment).gridView.getChildAt(1)).getChildAt(2));
        CommonImageEditActivity editor = Robolectric.buildActivity(CommonImageEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        Touch.at(editor.findViewById(R.id.tie_switch));
        await(() -> editor.tieErrorView.getVisibility() == View.VISIBLE);
        // the service answers again: 重新加载 fetches the package once (two fetches wrote the same files at once) and
        // shows its stickers
        server.reset();
        Touch.at(editor.tieErrorView.getActionView());
        await(() -> editor.tieTab.getTabCount() == 2);
        assertEquals("动物", String.valueOf(editor.tieTab.getTabAt(0).getText()));
        assertEquals("植物", String.valueOf(editor.tieTab.getTabAt(1).getText()));
        // Counting received requests for the package file shows that the retry fetched it exactly
        // once.
        assertEquals(1, server.received().stream().filter(r -> r.path.endsWith("/shop_res.zip")).count());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecreatedEditorsStickerIsPlacedWhenTapped() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Touch.at(((ViewGroup) ((LearnFragment) main.currentFragment).gridView.getChildAt(1)).getChildAt(2));
        ActivityController<CommonImageEditActivity> screen = Robolectric.buildActivity(CommonImageEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        Touch.at(screen.get().findViewById(R.id.tie_switch));
        await(() -> screen.get().tieTab.getTabCount() == 2);
        // turned: the pager takes back the sticker pages the system restored
        CommonImageEditActivity editor = screen.recreate().get();
        Touch.at(editor.findViewById(R.id.tie_switch));
        await(() -> editor.tiePage.findViewById(R.id.shop_tab_recyclerview) != null
                && ((RecyclerView) editor.tiePage.findViewById(R.id.shop_tab_recyclerview)).getChildCount() > 0);
        Touch.at(((RecyclerView) editor.tiePage.findViewById(R.id.shop_tab_recyclerview)).getChildAt(0));
        // Placing a sticker sets currentCell; it must hold a sticker rather than another kind of
        // cell.
        await(() -> editor.currentCell != null);
        assertTrue(editor.currentCell.isSticker());
    }

    @Test
    public void categoriesAreReadFromTheCachedPackage() throws IOException {
        DiscoveryMaterialManager manager = DiscoveryMaterialManager.getInstance(RuntimeEnvironment.getApplication());
        // The JSON is written straight into the cache folder that the manager reads, so no server
        // is involved.
        File json = new File(manager.resCache.getCacheDir(manager.context), "material.json");
        try (FileOutputStream out = new FileOutputStream(json)) {
            // Three entries: A with one type 2 image, a null, and B with no images.
            out.write(("{\"version\":\"7\",\"category\":[{\"name\":\"A\",\"images\":[{\"type\":2}]},"
                    + "null,{\"name\":\"B\",\"images\":[]}]}").getBytes("UTF-8"));
        }
        MaterialResponse response = manager.parseMaterialFile(json.getPath());
        List<CachedString> names = manager.buildItemList(response);
        // Two names from three entries shows the null category is skipped while the empty B is
        // kept, at index 1.
        assertEquals(2, names.size());
        assertEquals("B", names.get(1).getValue());
        assertEquals(2, manager.findCategoryItems("A", response).get(0).getItemType());
        // An unknown category gives null, not an empty list.
        assertEquals(null, manager.findCategoryItems("C", response));
    }

    @Test
    public void aPackageEntryLeavingItsFolderIsRefused() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File zip = new File(dir, "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Unpacking into dir/unpacked, this entry would resolve to dir/outside.json, one
            // folder up.
            out.putNextEntry(new ZipEntry("../outside.json"));
            out.write('x');
            out.closeEntry();
        }
        try {
            DiscoveryResCache.unzip(zip, new File(dir, "unpacked").getPath());
            fail("entry outside the folder was unpacked");
        } catch (IOException expected) {
            // The refusal must be an IOException naming the problem, and the check below shows no
            // file was written above the target.
            assertTrue(expected.getMessage().contains("outside"));
        }
        assertTrue(!new File(dir, "outside.json").exists());
    }

    @Test
    public void aPackageWithFolderEntriesUnpacksTheFilesInThem() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File zip = new File(dir, "folders.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A folder entry followed by a file inside it.
            out.putNextEntry(new ZipEntry("img/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("img/a.png"));
            out.write('x');
            out.closeEntry();
        }
        // Only file entries appear in the returned list; the folder entry is created as needed but
        // not listed.
        assertEquals(List.of("img/a.png"), DiscoveryResCache.unzip(zip, new File(dir, "folders").getPath()));
        assertTrue(new File(dir, "folders/img/a.png").isFile());
    }

    @Test
    public void aNoteTemplateOpensInItsEditorReadyToPrint() {
        // Type 1 is expected to open the sticky note editor.
        offerTheOnlyTemplate(1, "Notes", "note");

        MainActivity main = tapTheOnlyMaterial();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StickyNoteEditActivity.class.getName(), next.getComponent().getClassName());
        StickyNoteEditActivity editor = Robolectric.buildActivity(StickyNoteEditActivity.class, next).setup().get();
        // The print button is awaited because it becomes enabled only after the editor finishes
        // loading.
        await(() -> editor.printButton.isEnabled());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.input_view).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTodoTemplatesButtonReadsInsertBeforeAndAfterAnItemIsAdded() {
        // Type 2 is expected to open the to-do editor.
        offerTheOnlyTemplate(2, "待办", "todo");

        Intent next = shadowOf(tapTheOnlyMaterial()).getNextStartedActivity();
        TodoListEditActivity editor = Robolectric.buildActivity(TodoListEditActivity.class, next).setup().visible().get();
        await(() -> editor.printButton.isEnabled());
        assertEquals("插入", editor.actionButton.getText().toString());
        editor.inputView.setText("买菜");
        Touch.at(editor.actionButton);
        // One tap with text adds exactly one item, and the button label stays the same afterwards.
        assertEquals(1, editor.todoItems.size());
        assertEquals("插入", editor.actionButton.getText().toString());
    }

    @Test
    public void aRecreatedScreensTemplateOpensWithItsCategory() {
        offerTheOnlyTemplate(1, "Notes", "note");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // The first tap's started activity is cleared, so only the tap after recreation is read
        // below.
        shadowOf(tapTheOnlyMaterial(screen.get())).clearNextStartedActivities();
        // turned: the pager takes back the page fragment the system restored
        MainActivity main = tapTheOnlyMaterial(screen.recreate().get());
        // The recreated page must still carry its category name into the editor intent.
        assertEquals("Notes", shadowOf(main).getNextStartedActivity().getStringExtra("categoryName"));
    }

    /** The server's shop holds one category with one template of the given type. */
    private void offerTheOnlyTemplate(int type, String categoryName, String picture) {
        // Insertion-ordered map so the served JSON keeps type before templateInfo.
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("type", type);
        template.put("templateInfo", Map.of("templateEditPic", server.getBaseUrl() + "/discovery/img/" + picture + ".png",
                "imageFrame", frame(0, 0, 120, 80), "editFrame", frame(10, 10, 100, 60)));
        Map<String, Object> templates = category(categoryName);
        // Replaces the placeholder image that category() puts in with the one template.
        templates.put("images", List.of(template));
        // The shop is replaced outright, so this category is the only one served.
        server.store().map("discovery").put("shop", List.of(templates));
    }

    /** From the start: the discovery tab shows the one material the server offers; it is tapped. */
    public static MainActivity tapTheOnlyMaterial() {
        // Public so other tests can reach the editor flow through the discovery tab from a freshly
        // set-up main screen.
        return tapTheOnlyMaterial(Robolectric.buildActivity(MainActivity.class).setup().visible().get());
    }

    /**
     * Taps the discovery tab, waits until its list shows exactly one material, and taps it; the
     * caller reads the started activity from the returned screen.
     */
    private static MainActivity tapTheOnlyMaterial(MainActivity main) {
        Touch.at(((BottomTabLayout) main.findViewById(R.id.bottomTabLayout)).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        View page = main.currentFragment.getView();
        // The list view is looked up inside the wait because it may not exist until the page's
        // categories arrive.
        await(() -> page.findViewById(R.id.shop_tab_recyclerview) != null
                && ((RecyclerView) page.findViewById(R.id.shop_tab_recyclerview)).getChildCount() == 1);
        Touch.at(((RecyclerView) page.findViewById(R.id.shop_tab_recyclerview)).getChildAt(0));
        return main;
    }

    public static Map<String, Object> frame(int x, int y, int width, int height) {
        // Immutable map of the four frame keys a template's frames use.
        return Map.of("frameX", x, "frameY", y, "frameWidth", width, "frameHeight", height);
    }

    /**
     * Returns a mutable category with one placeholder image of type 0, so callers can replace its
     * images.
     */
    public static Map<String, Object> category(String name) {
        List<Map<String, Object>> images = new ArrayList<>();
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("type", 0);
        images.add(image);
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("name", name);
        category.put("images", images);
        return category;
    }
}
