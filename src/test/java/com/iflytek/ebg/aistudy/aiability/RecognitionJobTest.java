/*
 * Robolectric tests run cloud handwriting recognition end to end against the shared stub
 * BackendServer. Before each test the backend fixture resets the server and initialises
 * AIAbilityBaseData. recognize starts AIAbilityHelper.handWriteRecognize with callbacks that fill
 * atomic references, and await polls until one of them is set. Assertions read both the result and
 * the requests the server recorded: token header, request body, trace query, token renewal and the
 * cases where no request is built.
 */
package com.iflytek.ebg.aistudy.aiability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityHelper;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.ebg.aistudy.handwrite.util.HandWriteRecognitionSDKUtil;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteMode;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubRequest;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Cloud handwriting recognition as the keyboard and the answer checks run it. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionJobTest {

    /**
     * Reset before each test so that received() holds only this test's requests.
     */
    private BackendServer server;

    @Before
    public void backend() {
        server = BackendServer.shared();
        server.reset();
        AIAbilityBaseData.init((Application) RuntimeEnvironment.getApplication(), "user-1", "device-1");
    }

    /**
     * Polls for at most 15 s, idling the main looper each round so callbacks posted there can run.
     * It fails with a message if neither outcome has arrived.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * xy holds x,y pairs, and a trailing odd value is dropped because the loop needs i + 1 in
     * range. For example, 10, 20, 30, 5 gives the points (10,20) and (30,5).
     */
    private static HandWriteStroke stroke(int mode, float... xy) {
        List<HandWritePoint> points = new ArrayList<>();
        for (int i = 0; i + 1 < xy.length; i += 2) {
            points.add(new HandWritePoint(xy[i], xy[i + 1]));
        }
        return new HandWriteStroke(mode, 2, 0, points);
    }

    /**
     * Returns null when the error callback fired instead, and puts the error text into the
     * caller's reference.
     */
    private RecognitionResult recognize(HandWriteRequest request, AtomicReference<String> error) throws Exception {
        AtomicReference<RecognitionResult> result = new AtomicReference<>();
        AIAbilityHelper.handWriteRecognize(RuntimeEnvironment.getApplication(), request, result::set,
                (t, message) -> error.set(message), new CompositeDisposable());
        await(() -> result.get() != null || error.get() != null);
        return result.get();
    }

    @Test
    public void strokesGoToTheRecognizerWithTokenAndTheAnswerComesBack() throws Exception {
        HandWriteRect rect = new HandWriteRect(Arrays.asList(
                stroke(HandWriteMode.DRAW, 10, 20, 30, 5),
                stroke(HandWriteMode.ERASER, 0, 0, 50, 50),
                stroke(HandWriteMode.DRAW, 12, 22)));
        HandWriteRequest request = HandWriteRecognitionSDKUtil.getRequestData(rect, "math_filling_blank");
        request.getExt().setAnswer("12");
        AtomicReference<String> error = new AtomicReference<>();

        RecognitionResult result = recognize(request, error);

        assertNull(error.get());
        // the eraser stroke is not handwriting: two strokes reach the recognizer
        assertEquals("strokes:2", result.getContent());
        assertEquals(1, result.getRecognizeType());
        // Takes the first recorded request on the recognition route, and get() fails the test if
        // none was sent.
        StubRequest sent = server.received().stream()
                .filter(r -> r.path.contains("v2/recognition/handwrite")).findFirst().get();
        assertTrue(sent.bodyText().contains("\"answer\":\"12\""));
        assertTrue(sent.header("token").startsWith("ai-"));
        assertTrue(sent.query.containsKey("monitorTraceId"));
    }

    @Test
    public void anOverdueTokenIsRenewedOnceAndTheRequestRepeated() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        HandWriteRect rect = new HandWriteRect(Arrays.asList(stroke(HandWriteMode.DRAW, 1, 1, 2, 2)));
        recognize(HandWriteRecognitionSDKUtil.getRequestData(rect, "en_dictation"), error);
        // reduce((a, b) -> b) keeps the last recognition request, whose token is the one now
        // cached.
        String first = server.received().stream().filter(r -> r.path.contains("recognition"))
                .reduce((a, b) -> b).get().header("token");
        server.reset();
        // the server no longer accepts the cached token
        server.store().map("aiability.overdue").put(first, true);

        RecognitionResult result = recognize(HandWriteRecognitionSDKUtil.getRequestData(rect, "en_dictation"), error);

        assertNull(error.get());
        assertEquals("strokes:1", result.getContent());
        // One token request and two recognition requests: the rejected call and its single repeat
        // with the renewed token.
        assertEquals(1, server.received().stream().filter(r -> r.path.contains("auth/v2/token")).count());
        assertEquals(2, server.received().stream().filter(r -> r.path.contains("recognition")).count());
    }

    @Test
    public void noWritingGivesNoRequest() {
        // A null rect and a rect with only eraser strokes both give no request, just as the eraser
        // stroke was left out in the first test.
        assertNull(HandWriteRecognitionSDKUtil.getRequestData(null, "cn_dictation"));
        HandWriteRect onlyErased = new HandWriteRect(Arrays.asList(stroke(HandWriteMode.ERASER, 1, 1)));
        assertNull(HandWriteRecognitionSDKUtil.getRequestData(onlyErased, "cn_dictation"));
    }
}
