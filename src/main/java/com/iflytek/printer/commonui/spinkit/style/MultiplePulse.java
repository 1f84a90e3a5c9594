/*
 * Stacks three Pulse sprites in the same bounds with animation delays of 0, 200 and 400, so the
 * growing, fading circles start one after another.
 */
package com.iflytek.printer.commonui.spinkit.style;

import android.graphics.Rect;

import com.iflytek.printer.commonui.spinkit.sprite.Sprite;
import com.iflytek.printer.commonui.spinkit.sprite.SpriteContainer;

/** Three pulses following each other. */
public class MultiplePulse extends SpriteContainer {
    public MultiplePulse() {
        super(delayed(new Pulse(), 0), delayed(new Pulse(), 200), delayed(new Pulse(), 400));
    }

    /**
     * Sets the delay on the given sprite and returns that same sprite so it can be used inline in
     * a super(...) call; MultiplePulseRing uses it too.
     */
    static Sprite delayed(Sprite sprite, long delay) {
        sprite.setAnimationDelay(delay);
        return sprite;
    }

    @Override
    protected void layoutChildren(Rect bounds) {
        for (Sprite sprite : sprites) {
            sprite.setBounds(bounds);
        }
    }
}
