package com.iflytek.printer.learn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.display.StorageUtil;
import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailActivity;
import com.iflytek.printer.chinesestrokes.chineserecommend.view.ChineseRecommendActivity;
import com.iflytek.printer.chinesestrokes.chinesesearch.view.ChineseSearchActivity;
import com.iflytek.printer.printerconnect.FakePrinter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Chinese strokes: a character found by its pinyin's letter, its stroke detail shown and printed; the search's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChineseStrokesTest extends LearnPartTestBase {

    private ChineseSearchActivity openSearch() {
        ChineseRecommendActivity strokes = entry(4, ChineseRecommendActivity.class);
        strokes.findViewById(R.id.navigationbar_search).performClick();
        return started(strokes, ChineseSearchActivity.class);
    }

    private static void search(ChineseSearchActivity search, String keyword) {
        search.searchInput.setText(keyword);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aCharacterFoundByPinyinShowsItsStrokesAndPrints() throws Exception {
        FakePrinter printer = connectPrinter();
        ChineseSearchActivity search = openSearch();
        // the field keeps one letter: the pinyin's first
        search(search, "d");
        tap(search.resultList, "大");
        ChineseDetailActivity detail = started(search, ChineseDetailActivity.class);
        awaitText(detail, "笔画：3");
        awaitText(detail, "捺");
        // the pinyin's speaker saves the sound its address answers and plays it to its end
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        View speaker = shownView(detail.getWindow().getDecorView(), R.id.speak_view);
        int toasts = ShadowToast.shownToastCount();
        Touch.at(speaker);
        ImageView icon = speaker.findViewById(R.id.speaker);
        assertTrue(icon.getDrawable() instanceof AnimationDrawable);
        await(() -> !played.isEmpty());
        File saved = new File(StorageUtil.getStoragePath(), "print/audioCache").listFiles()[0];
        assertEquals(DataSource.toDataSource(saved.getPath()), played.get(0));
        HttpURLConnection address = (HttpURLConnection) new URL(server.getBaseUrl() + "/discovery/voice/d%C3%A0.mp3").openConnection();
        assertEquals(200, address.getResponseCode());
        assertEquals("audio/mpeg", address.getContentType());
        byte[] sound = Files.readAllBytes(saved.toPath());
        assertArrayEquals(address.getInputStream().readAllBytes(), sound);
        assertEquals(0xFFE0, (sound[0] & 0xFF) << 8 | sound[1] & 0xE0); // it begins with an MPEG audio frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(icon.getDrawable() instanceof AnimationDrawable);
        assertEquals(toasts, ShadowToast.shownToastCount()); // no failure told
        detail.findViewById(R.id.navigationbar_print).performClick();
        PrintPreviewActivity preview = started(detail, PrintPreviewActivity.class);
        printsOn(printer, preview);
        // on the 384 px page each info line stands whole beside the character's picture
        View page = preview.findViewById(R.id.detail_view);
        View picture = page.findViewById(R.id.chinese_preview);
        for (int id : new int[]{R.id.chinese_radicals, R.id.chinese_stroke, R.id.chinese_struct}) {
            TextView line = page.findViewById(id);
            assertEquals(line.getText().toString(), 1, line.getLineCount());
            assertTrue(((View) line.getParent()).getLeft() >= picture.getRight());
        }
    }

    @Test
    public void searchRules() {
        ChineseSearchActivity search = openSearch();
        // a stroke count lists the characters of that many strokes
        search(search, "2");
        awaitText(search.resultList, "八");
        assertNotNull(shown(search.resultList, "刀"));
        // one character is looked up and shown in place
        search(search, "口");
        awaitText(search, "笔画：3");
        assertEquals(View.GONE, search.resultList.getVisibility());
        // a character the server has no detail for shows the error page
        search(search, "木");
        await(() -> search.errorView.isShown());
        // a letter that begins no pinyin finds nothing
        search(search, "v");
        assertEquals(View.VISIBLE, search.noContent.getVisibility());
        // an empty query is not searched: the last answer stays
        search(search, "");
        assertEquals(View.VISIBLE, search.noContent.getVisibility());
    }
}
