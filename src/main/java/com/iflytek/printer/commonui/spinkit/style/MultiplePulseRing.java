/*
 * Uses the same arrangement as MultiplePulse but with PulseRing sprites: three rings share the
 * whole bounds and differ only in their delays of 0, 200 and 400, set through
 * MultiplePulse.delayed.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.Sprite;
import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Three pulsing rings following each other. */
public class MultiplePulseRing extends SpriteContainer {
    public MultiplePulseRing() {
        super(MultiplePulse.delayed(new PulseRing(), 0), MultiplePulse.delayed(new PulseRing(), 200),
                MultiplePulse.delayed(new PulseRing(), 400));
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        // There is no offset per sprite: each ring gets the full bounds, and only its delay
        // separates it from the others.
        for (Sprite sprite : sprites) {
            sprite.setBounds(bounds);
        }
    }
}
