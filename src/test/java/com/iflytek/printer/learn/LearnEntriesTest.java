package com.iflytek.printer.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.camera.searchquestion.view.SearchQuestionActivity;
import com.iflytek.printer.camera.takepicture.CameraActivity;
import com.iflytek.printer.camera.takepicture.fullpageview.FullPageSearchView;
import com.iflytek.printer.camera.takepicture.view.FullPageOcrSearchActivity;
import com.iflytek.printer.commonui.grideview.AverageGrideTabView;
import com.iflytek.printer.chinesestrokes.chineserecommend.view.ChineseRecommendActivity;
import com.iflytek.printer.discovery.editor.view.CommonImageEditActivity;
import com.iflytek.printer.discovery.editor.view.DiscoveryEditCell;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionBookActivity;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.mathpractice.home.view.MathPracticeHomeActivity;
import com.iflytek.printer.newword.view.WordInfoActivity;
import com.iflytek.printer.newword.view.WordListActivity;
import com.iflytek.printer.poetryworld.main.view.PoetryWorldMainActivity;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.stub.server.Xxj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiPredicate;

/** The learn tab's entries, signed in, each opening its screen with what the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class LearnEntriesTest extends LearnPartTestBase {

    @Override
    protected String[] gradeAndPhase() {
        return new String[]{"03", "03"};
    }

    @Test
    public void allSevenEntriesShowWholeLabelsAboveTheTabBar() {
        int[] bar = new int[2];
        main.tabLayout.getLocationInWindow(bar);
        for (int i = 0; i < 7; i++) {
            TextView label = ((AverageGrideTabView) ((ViewGroup) learn.gridView.getChildAt(i / 4)).getChildAt(i % 4)).labelView;
            int[] at = new int[2];
            label.getLocationInWindow(at);
            // a label squeezed by the tab bar is laid out lower than its line
            assertTrue(label.getText() + " is " + label.getHeight() + " px high from " + at[1] + ", the tab bar starts at " + bar[1],
                    label.isShown() && label.getHeight() >= label.getLayout().getHeight() && at[1] + label.getHeight() <= bar[1]);
        }
    }

    @Test
    public void errorBookShowsTheSubjectsOfTheSavedQuestions() {
        Map<String, Object> found = map("aftTopicContent", "1+1=?", "topicContentImg", "");
        server.store().list("wrongtopics:" + PHONE).add(map("id", "7", "subjectCode", "02", "gradeCode", "03",
                "reviseStatus", "0", "sourceCode", 1, "reasonCode", 1, "answerTime", System.currentTimeMillis(),
                "searchResult", map("isResult", 1, "aftResult", found, "noResult", found)));
        awaitText(entry(0, ErrorQuestionBookActivity.class), "数学");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordBookListsTheSavedWordsAndGoesBack() {
        String uk = server.getBaseUrl() + "/voice/apple_uk.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uk), new ShadowMediaPlayer.MediaInfo(500, 0));
        server.store().list("newwords:" + PHONE).add(map("wordId", 101, "yytId", 9, "wordName", "apple",
                "wordMeaning", "n. apple", "wordUkPronunciation", "[ˈæpl]", "wordUkVoicePath", uk,
                "wordPronunciation", "[ˈæpəl]", "addToWordBook", true));
        WordListActivity list = entry(1, WordListActivity.class);
        awaitText(list, "apple");
        ImageView played = list.findViewById(R.id.iv_pronunciation_uk);
        Touch.at(list.findViewById(R.id.ll_pronunciation_uk));
        assertTrue(played.getDrawable() instanceof AnimationDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // back to the grey rest picture, as the unplayed speaker beside it shows
        Object rest = list.getDrawable(R.mipmap.speaker_gray).getConstantState();
        assertEquals(rest, ((ImageView) list.findViewById(R.id.iv_pronunciation)).getDrawable().getConstantState());
        assertEquals(rest, played.getDrawable().getConstantState());
        Touch.at(list.backLayout);   // 返回, its word over the back picture
        assertTrue(list.isFinishing());
    }

    @Test
    public void aSavedWordIsSpokenFromItsDetail() {
        String uk = server.getBaseUrl() + "/voice/apple_uk.mp3";
        String us = server.getBaseUrl() + "/voice/apple.mp3";
        for (String voice : new String[]{uk, us}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        server.store().list("newwords:" + PHONE).add(map("wordId", 101, "yytId", 9, "wordName", "apple",
                "wordMeaning", "n. apple", "wordUkPronunciation", "[ˈæpl]", "wordUkVoicePath", uk,
                "wordPronunciation", "[ˈæpəl]", "wordVoicePath", us, "addToWordBook", true));
        WordListActivity list = entry(1, WordListActivity.class);
        tap(list, "apple");
        WordInfoActivity info = started(list, WordInfoActivity.class);
        // each speaker's row, which listens for the tap, is touched where it shows
        for (ImageView speaker : new ImageView[]{info.ukSpeakerIcon, info.speakerIcon}) {
            Touch.at((View) speaker.getParent());
            assertTrue(speaker.getDrawable() instanceof AnimationDrawable);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse((Boolean) speaker.getTag());
        }
    }

    @Test
    public void poetryWorldListsTheServersPoets() {
        awaitText(entry(3, PoetryWorldMainActivity.class), "李白");
    }

    @Test
    public void strokeOrderShowsTheDaysCharacters() {
        awaitText(entry(4, ChineseRecommendActivity.class), "笔画：2");
    }

    @Test
    public void mathPracticeShowsTheOutlinesRules() {
        awaitText(entry(5, MathPracticeHomeActivity.class), "10以内减法");
    }

    @Test
    public void creativePaperPrintsOnceItHoldsACell() {
        CommonImageEditActivity editor = (CommonImageEditActivity) entry(6, CommonImageEditActivity.class);
        assertFalse(editor.printButton.isEnabled());
        editor.findViewById(R.id.add_text).performClick();
        assertTrue(editor.printButton.isEnabled());
    }

    @Test
    @Config(shadows = FakePrinter.Device.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPrintedTextCellHasNoLineUnderItsText() throws Exception {
        FakePrinter printer = connectPrinter();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonImageEditActivity editor = (CommonImageEditActivity) entry(6, CommonImageEditActivity.class);
        editor.findViewById(R.id.add_text).performClick();
        editor.currentCell.inputView.setText("便签");
        DiscoveryEditCell typed = editor.currentCell;
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.add_text).performClick();   // a second text cell under it, left empty
        // typed, then a tap beside the cell ends its editing before 打印: the export lays the cells out and
        // draws them on a pool thread, so nothing is left for the main thread to lay out meanwhile
        editor.findViewById(R.id.main_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.printButton.performClick();
        PrintPreviewActivity preview = started(editor, PrintPreviewActivity.class);
        // the page as captured, then as printed: the text's strokes, and no row inked across half the page
        Bitmap page = BitmapFactory.decodeFile(preview.getIntent().getStringExtra("data"));
        int ink = longestRow(page.getWidth(), page.getHeight(), (x, y) -> Color.red(page.getPixel(x, y)) < 160);
        assertTrue("longest inked row " + ink + " of " + page.getWidth(), ink > 0 && ink < page.getWidth() / 2);
        // the empty cell prints nothing
        assertTrue(inkBox(page.getWidth(), page.getHeight(), (x, y) -> Color.red(page.getPixel(x, y)) < 250).bottom <= typed.getBottom());
        byte[] sent = printsOn(printer, preview);
        int bytes = sent[18] & 0xFF;
        int dots = longestRow(bytes * 8, (sent[20] & 0xFF) | (sent[21] & 0xFF) << 8,
                (x, y) -> (sent[22 + y * bytes + x / 8] << (x % 8) & 0x80) != 0);
        assertTrue(dots > 0 && dots < bytes * 4);
    }

    @Test
    @Config(shadows = FakePrinter.Device.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPictureFillsItsCellAndPrintsAsPreviewed() throws Exception {
        FakePrinter printer = connectPrinter();
        CommonImageEditActivity editor = withGalleryPicture();
        DiscoveryEditCell cell = editor.currentCell;
        editor.findViewById(R.id.main_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.printButton.performClick();
        PrintPreviewActivity preview = started(editor, PrintPreviewActivity.class);
        // captured: the picture across the cell's frame (its width less the padding) in its own 3:2, from the
        // frame's top, with no blank above it but the cell's half padding
        Bitmap page = BitmapFactory.decodeFile(preview.getIntent().getStringExtra("data"));
        Rect ink = inkBox(page.getWidth(), page.getHeight(), (x, y) -> Color.red(page.getPixel(x, y)) < 128);
        int pad = editor.getResources().getDimensionPixelSize(R.dimen.px_120);
        int width = cell.getWidth() - pad;
        assertEquals(new Rect(cell.getLeft() + pad / 2, pad / 2, cell.getLeft() + pad / 2 + width, pad / 2 + width * 2 / 3), ink);
        // printed: the preview's page as shown, dot for dot
        Bitmap shown = preview.previewAdapter.bitmaps.get(0);
        byte[] sent = printsOn(printer, preview);
        int bytes = sent[18] & 0xFF;
        assertEquals(shown.getWidth(), bytes * 8);
        assertEquals(shown.getHeight(), (sent[20] & 0xFF) | (sent[21] & 0xFF) << 8);
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                assertEquals(Color.red(shown.getPixel(x, y)) < 128, (sent[22 + y * bytes + x / 8] << (x % 8) & 0x80) != 0);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureCellMovesByItsPictureAndCloses() throws Exception {
        CommonImageEditActivity editor = withGalleryPicture();
        DiscoveryEditCell cell = editor.currentCell;
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) cell.getLayoutParams();
        int left = at.leftMargin;
        int top = at.topMargin;
        // a finger put on the picture where it shows, drawn 30 px right and 50 px down, lifted
        shadowOf(Looper.getMainLooper()).idle();
        Rect picture = new Rect();
        assertTrue(cell.imageView.getGlobalVisibleRect(picture));
        View window = editor.getWindow().getDecorView();
        float x = picture.exactCenterX();
        float y = picture.exactCenterY();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + 30, y + 50, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x + 30, y + 50, 0));
        assertEquals(left + 30, at.leftMargin);
        assertEquals(top + 50, at.topMargin);
        Touch.at(cell.closeButton);
        assertEquals(-1, editor.contentLayout.indexOfChild(cell));
    }

    /** A file chosen in the gallery that holds no picture: the editor stays, with no picture in its cell. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChosenFileThatIsNoPictureLeavesTheEditorOpen() throws Exception {
        CommonImageEditActivity editor = withGalleryPicture(out -> out.write("便签".getBytes("UTF-8")));
        assertFalse(editor.isFinishing());
        assertFalse(editor.currentCell.hasImage());
    }

    /** 创意便签 → 图片: a black 300x200 picture chosen in the gallery becomes the editor's current cell. */
    private CommonImageEditActivity withGalleryPicture() throws Exception {
        return withGalleryPicture(out -> {
            Bitmap black = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            black.eraseColor(Color.BLACK);
            black.compress(Bitmap.CompressFormat.PNG, 100, out);
        });
    }

    /** The file that file writes, chosen in the gallery from 创意便签 → 图片. */
    private CommonImageEditActivity withGalleryPicture(GalleryFile file) throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonImageEditActivity editor = (CommonImageEditActivity) entry(6, CommonImageEditActivity.class);
        // a gallery that answers the picker
        ComponentName gallery = new ComponentName("gallery", "gallery.Pick");
        IntentFilter picks = new IntentFilter(Intent.ACTION_PICK);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType("image/*");
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(gallery, picks);
        Touch.at(editor.findViewById(R.id.add_img));
        File picture = new File(editor.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            file.writeTo(out);
        }
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private interface GalleryFile {
        void writeTo(FileOutputStream out) throws Exception;
    }

    /** The smallest box holding every inked point of a width x height page. */
    private static Rect inkBox(int width, int height, BiPredicate<Integer, Integer> inked) {
        Rect box = new Rect();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (inked.test(x, y)) {
                    box.union(x, y, x + 1, y + 1);
                }
            }
        }
        return box;
    }

    /** The longest run of inked points along a row of a width x height page. */
    private static int longestRow(int width, int height, BiPredicate<Integer, Integer> inked) {
        int longest = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0, run = 0; x < width; x++) {
                run = inked.test(x, y) ? run + 1 : 0;
                longest = Math.max(longest, run);
            }
        }
        return longest;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPhotoIsFramedAndSearched() throws Exception {
        // two questions found on the photo: the photo shows through both frames, the chosen one blue, a touched one is chosen
        server.register("/xxjservice/thirdPrint/search/fullPageSearch", r -> Xxj.ok(map("width", 300, "height", 200,
                "fgsResultList", Arrays.asList(map("x", 0, "y", 0, "w", 300, "h", 90, "score", 1.0),
                        map("x", 0, "y", 110, "w", 300, "h", 90, "score", 0.5)))));
        FullPageOcrSearchActivity page = framedPhoto(openCamera(main, learn));
        framed(page, R.id.rl_focus_stroke_container, 0xFF479AF8);
        Touch.at(framed(page, R.id.rl_stroke_container, 0xFF8E8E93));
        framed(page, R.id.rl_focus_stroke_container, 0xFF479AF8);
        Touch.at(page.findViewById(R.id.tv_search));
        Activity search = started(page, SearchQuestionActivity.class);
        // the question bank is empty: the framed question matches none
        awaitText(search, search.getString(R.string.error_question_no_content));
        assertTrue(received().stream().anyMatch(r -> r.path.endsWith("/fullPageSearch")));
        assertTrue(received().stream().anyMatch(r -> r.path.endsWith("/getQuestionByImage")));
    }

    /** Draws page: the frame in container has edge's colour at its edge, the photo's in its middle; gives the frame. */
    private static View framed(Activity page, int container, int edge) {
        View frame = ((ViewGroup) page.findViewById(container)).getChildAt(0);
        View window = frame.getRootView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        Rect at = new Rect();
        ((ViewGroup) frame).getChildAt(0).getGlobalVisibleRect(at);
        assertEquals(edge, drawn.getPixel(at.left + 2, at.centerY()));
        assertEquals(INK, drawn.getPixel(at.centerX(), at.centerY()));
        return frame;
    }

    /** From the learn tab: the camera entry, a gallery photo, its full-page frame, then search. */
    public static SearchQuestionActivity searchAPhoto(MainActivity main, LearnFragment learn) throws Exception {
        Activity page = framedPhoto(openCamera(main, learn));
        Touch.at(page.findViewById(R.id.tv_search));
        return started(page, SearchQuestionActivity.class);
    }

    /** The learn tab's camera entry, with the permissions it asks for. */
    public static CameraActivity openCamera(MainActivity main, LearnFragment learn) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        learn.searchIcon.performClick();
        return started(main, CameraActivity.class);
    }

    /** The colour of framedPhoto's photo. */
    public static final int INK = 0xFF283C5A;

    /** A photo picked from the gallery on the camera screen, framed on the full-page screen. */
    public static FullPageOcrSearchActivity framedPhoto(CameraActivity camera) throws Exception {
        camera.findViewById(R.id.camera_open_gallery).performClick();
        File photo = new File(camera.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap page = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            page.eraseColor(INK);
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        FullPageOcrSearchActivity page = started(camera, FullPageOcrSearchActivity.class);
        FullPageSearchView frames = page.findViewById(R.id.fullPageSearchView);
        // the search tab's frame comes from the full-page search, the correction tab's is the picture
        await(() -> frames.getStrokeCount() > 0);
        return page;
    }

    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
