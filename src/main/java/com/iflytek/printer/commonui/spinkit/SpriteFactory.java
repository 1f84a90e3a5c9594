/*
 * Maps a Style value to a newly created Sprite, one concrete sprite class per handled constant, so
 * callers can pick a loading animation by enum. Each call builds a fresh instance; nothing is
 * cached or shared between calls.
 */
package com.iflytek.printer.commonui.spinkit;

import com.iflytek.printer.commonui.spinkit.sprite.Sprite;
import com.iflytek.printer.commonui.spinkit.style.ChasingDots;
import com.iflytek.printer.commonui.spinkit.style.Circle;
import com.iflytek.printer.commonui.spinkit.style.CubeGrid;
import com.iflytek.printer.commonui.spinkit.style.DoubleBounce;
import com.iflytek.printer.commonui.spinkit.style.FadingCircle;
import com.iflytek.printer.commonui.spinkit.style.FoldingCube;
import com.iflytek.printer.commonui.spinkit.style.MultiplePulse;
import com.iflytek.printer.commonui.spinkit.style.MultiplePulseRing;
import com.iflytek.printer.commonui.spinkit.style.Pulse;
import com.iflytek.printer.commonui.spinkit.style.PulseRing;
import com.iflytek.printer.commonui.spinkit.style.RotatingCircle;
import com.iflytek.printer.commonui.spinkit.style.RotatingPlane;
import com.iflytek.printer.commonui.spinkit.style.ThreeBounce;
import com.iflytek.printer.commonui.spinkit.style.WanderingCubes;
import com.iflytek.printer.commonui.spinkit.style.Wave;

public class SpriteFactory {

    /**
     * Passing a null style makes the enum switch throw NullPointerException, as any switch on an
     * enum does in Java.
     */
    public static Sprite createSprite(Style style) {
        // Stays null when the style matches none of the cases below, so callers must handle a null
        // result.
        Sprite sprite = null;
        // For example, WAVE yields a new Wave and CUBE_GRID a new CubeGrid; each case breaks right
        // after assigning.
        switch (style) {
            case ROTATING_PLANE:
                sprite = new RotatingPlane();
                break;
            case DOUBLE_BOUNCE:
                sprite = new DoubleBounce();
                break;
            case WAVE:
                sprite = new Wave();
                break;
            case WANDERING_CUBES:
                sprite = new WanderingCubes();
                break;
            case PULSE:
                sprite = new Pulse();
                break;
            case CHASING_DOTS:
                sprite = new ChasingDots();
                break;
            case THREE_BOUNCE:
                sprite = new ThreeBounce();
                break;
            case CIRCLE:
                sprite = new Circle();
                break;
            case CUBE_GRID:
                sprite = new CubeGrid();
                break;
            case FADING_CIRCLE:
                sprite = new FadingCircle();
                break;
            case FOLDING_CUBE:
                sprite = new FoldingCube();
                break;
            case ROTATING_CIRCLE:
                sprite = new RotatingCircle();
                break;
            case MULTIPLE_PULSE:
                sprite = new MultiplePulse();
                break;
            case PULSE_RING:
                sprite = new PulseRing();
                break;
            case MULTIPLE_PULSE_RING:
                sprite = new MultiplePulseRing();
                break;
        }

        // Returns the new sprite, or null for a style the switch does not handle.
        return sprite;
    }
}
