/*
 * Builds a MainKeyboardView inside a Robolectric activity, gives it two card types, and drives its
 * side list and menu rows by clicking. After each click it checks which card is current, which
 * panel class fills the holder and which labels the keyboard listener recorded. The helper
 * registers a listener that appends one label per callback to the shared events list, so each
 * assertion reads that list in call order. The listener is set before any click, because events
 * reach the list only through it.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.ExtendedKeyListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english.EnglishKeyboardPanel;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite.HandWriteKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

/** The answer keyboard: its cards, its menu row and what its buttons tell the question page. */
@RunWith(RobolectricTestRunner.class)
public class MainKeyboardViewTest {

    /**
     * Shared by the helper and the test, and never cleared, so labels build up over the whole
     * test; later checks therefore look at the last entries instead of the whole list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * The activity is fully set up before the view is created and made its content, so the view is
     * attached to a window when its cards are laid out.
     */
    private MainKeyboardView keyboard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainKeyboardView view = new MainKeyboardView(activity);
        activity.setContentView(view);
        // Each callback appends a fixed label; onSelect and onItemClick also append their
        // argument, so onSelect(4) records "hide 4".
        view.setKeyboardListener(new ExtendedKeyListener() {
            public void onShow() { events.add("previous"); }
            public void onEnter() { events.add("clear"); }
            public void onCancel() { events.add("extra"); }
            public void onDelete() { events.add("switch"); }
            public void onSelect(int index) { events.add("hide " + index); }
            public void onItemClick(Item item) { events.add("input " + item.getType()); }
            public void onHide() { events.add("next"); }
            public void onSizeChange(int newRows) { events.add("size " + newRows); }
        });
        return view;
    }

    private static List<String> menuLabels(ViewGroup menu) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = menu.getChildAt(i).findViewById(ResourceIds.tv_menu_item);
            labels.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "icon");
        }
        return labels;
    }

    @Test
    public void cardsMenuAndButtonsReachTheQuestionPage() {
        MainKeyboardView view = keyboard();
        // Card types are given in order, and the first entry, 4, becomes the current card.
        view.setupKeyboardCardTypes(Arrays.asList(4, 3));

        // the first card shows, and the side list offers both cards
        assertEquals(4, view.getCurrentKeyboardType());
        ViewGroup holder = view.findViewById(ResourceIds.hold_keyboard_vew);
        assertTrue(holder.getChildAt(0) instanceof HandWriteKeyboardView);
        ListView types = view.findViewById(ResourceIds.lv_keyboard_type);
        assertEquals(View.VISIBLE, types.getVisibility());
        assertEquals(2, types.getAdapter().getCount());

        // handwriting menu: the tools in the top row, half screen, finish and hide at the right
        ViewGroup right = view.findViewById(ResourceIds.ll_right_menu);
        assertEquals(3, right.getChildCount());
        // Child 2 is the last of the three in the right menu; its click is the first recorded
        // event, so the list holds exactly one label.
        right.getChildAt(2).performClick();
        assertEquals(Arrays.asList("hide 4"), events);

        // choosing the English card in the side list switches the card and tells the page
        types.getAdapter().getView(1, null, types).performClick();
        assertEquals(3, view.getCurrentKeyboardType());
        assertTrue(holder.getChildAt(0) instanceof EnglishKeyboardPanel);
        assertEquals("switch", events.get(events.size() - 1));

        // the English menu: previous and next blank go to the page, unless blank switching is off
        view.setSupportBlankSwitch(true);
        ViewGroup top = view.findViewById(ResourceIds.ll_menu);
        assertEquals(2, top.getChildCount());
        top.getChildAt(0).performClick();
        top.getChildAt(1).performClick();
        assertEquals(Arrays.asList("previous", "next"), events.subList(events.size() - 2, events.size()));
        view.setSupportBlankSwitch(false);
        assertEquals(0, top.getChildCount());
    }
}
