package com.iflytek.ebg.aistudy.handwritedraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.ebg.aistudy.handwrite.view.HandWriteView;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwritedraft.drag.DragDraftHelper;
import com.iflytek.ebg.biz.pic.Pictures;
import com.iflytek.printer.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowInputEvent;

/** The draft pad: strokes from the tablet's touch screen, kept per question; the movable pad over a screen. */
@RunWith(RobolectricTestRunner.class)
public class DraftPadJobTest {

    /** The tablet's touch screens, under the names HandWritePlate knows (DeviceName). */
    private static final int FINGER = 11;
    private static final int PEN = 12;
    private static final int OTHER = 13;

    private final AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Before
    public void devices() {
        InputManager input = (InputManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_SERVICE);
        shadowOf(input).addInputDevice(device(FINGER, "elan_ts"));
        shadowOf(input).addInputDevice(device(PEN, "elan_pen"));
        shadowOf(input).addInputDevice(device(OTHER, "usb mouse"));
    }

    private static InputDevice device(int id, String name) {
        return InputDeviceBuilder.newBuilder().setId(id).setName(name)
                .setSources(InputDevice.SOURCE_TOUCHSCREEN).build();
    }

    /** One stroke from the device across the pad, as the window hands it to the screen. */
    private static void stroke(DraftActivity pad, int deviceId) {
        touch(pad, deviceId, new float[][]{{100, 200}, {140, 230}, {180, 260}, {220, 300}});
    }

    /** A finger tap on the view, through the window. */
    private static void tap(DraftActivity pad, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(pad, FINGER, new float[][]{{x, y}, {x, y}});
    }

    private static void touch(Activity pad, int deviceId, float[][] points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
            properties[0].id = 0;
            properties[0].toolType = deviceId == PEN ? MotionEvent.TOOL_TYPE_STYLUS : MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
            coords[0].x = points[i][0];
            coords[0].y = points[i][1];
            coords[0].pressure = 1f;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, 1, properties, coords, 0, 0, 1f, 1f,
                    deviceId, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
            // Robolectric's events carry the device they come from
            ((ShadowInputEvent) Shadow.extract(event)).setDevice(InputDevice.getDevice(deviceId));
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DraftActivity open(DraftQuestionInfo question) {
        DraftActivity.start(caller, question);
        return Pictures.opened(caller, DraftActivity.class);
    }

    @Test
    public void strokesStayOnThePadForTheQuestion() {
        DraftActivity pad = open(new DraftQuestionInfo("q-7", null));
        HandWriteView view = pad.findViewById(R.id.hand_write_view);
        View undo = pad.findViewById(R.id.iv_undo);
        assertFalse(undo.isEnabled());

        // the pad starts with the pen: a pen stroke is drawn
        stroke(pad, PEN);
        assertEquals(1, view.getHandWriteRect().getStrokes().size());
        assertTrue(undo.isEnabled());

        // closed and opened again for the same question, the stroke is back
        tap(pad, pad.findViewById(R.id.iv_close));
        assertTrue(pad.isFinishing());
        DraftActivity again = open(new DraftQuestionInfo("q-7", null));
        HandWriteView againView = again.findViewById(R.id.hand_write_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(againView.isEmpty());

        // another question opens on an empty pad
        assertTrue(((HandWriteView) open(new DraftQuestionInfo("q-9", null)).findViewById(R.id.hand_write_view)).isEmpty());
    }

    @Test
    public void aPenStrokeKeepsEveryPointItPassed() {
        DraftActivity pad = open(new DraftQuestionInfo("q-6", null));
        stroke(pad, PEN);
        HandWriteView view = pad.findViewById(R.id.hand_write_view);
        // down, two moves and up: the moves' points are part of the stroke
        assertEquals(4, view.getHandWriteRect().getStrokes().get(0).getPoints().size());
    }

    @Test
    public void onlyTheChosenToolDrawsAndClearEmptiesThePad() {
        DraftActivity pad = open(new DraftQuestionInfo("q-8", null));
        HandWriteView view = pad.findViewById(R.id.hand_write_view);

        // with the pen, a finger and an unknown device draw nothing
        stroke(pad, FINGER);
        stroke(pad, OTHER);
        assertTrue(view.isEmpty());

        // with the finger chosen, the finger draws and the pen does not
        pad.findViewById(R.id.iv_finger).performClick();
        stroke(pad, PEN);
        assertTrue(view.isEmpty());
        stroke(pad, FINGER);
        assertEquals(1, view.getHandWriteRect().getStrokes().size());

        Touch.at(pad.findViewById(R.id.iv_clear));
        assertTrue(view.isEmpty());
    }

    @Test
    public void theMovablePadOverAScreenClearsAndCloses() {
        DragDraftHelper draft = new DragDraftHelper(caller, new Rect(40, 170, 680, 1120));
        draft.openDragDraft(new DraftQuestionInfo("q-5", null));
        shadowOf(Looper.getMainLooper()).idle();
        HandWritePlate plate = (HandWritePlate) ((ViewGroup) caller.findViewById(R.id.fl_content)).getChildAt(0);

        // a pen stroke on the pad, under its top bar
        float[][] line = {{200, 500}, {240, 530}, {280, 560}, {320, 600}};
        touch(caller, PEN, line);
        assertFalse(plate.isEmpty());
        Touch.at(caller.findViewById(R.id.iv_clear));
        assertTrue(plate.isEmpty());

        touch(caller, PEN, line);
        Touch.at(caller.findViewById(R.id.iv_close));
        assertFalse(draft.isShowing());
        assertNull(caller.findViewById(R.id.iv_close));
    }
}
