/*
 * Names the loading animations only; the constants carry no data, so how each style looks is
 * decided wherever these values are turned into sprites.
 */
package com.iflytek.printer.commonui.spinkit;

/**
 * The loading animations SpriteFactory can build.
 */
public enum Style {
    ROTATING_PLANE,
    DOUBLE_BOUNCE,
    WAVE,
    WANDERING_CUBES,
    PULSE,
    CHASING_DOTS,
    THREE_BOUNCE,
    CIRCLE,
    CUBE_GRID,
    FADING_CIRCLE,
    FOLDING_CUBE,
    ROTATING_CIRCLE,
    MULTIPLE_PULSE,
    PULSE_RING,
    MULTIPLE_PULSE_RING
}
