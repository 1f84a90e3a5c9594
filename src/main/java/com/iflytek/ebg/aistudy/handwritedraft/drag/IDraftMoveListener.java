/*
 * Receives a moved frame's edges in left, right, top, bottom order.
 */
package com.iflytek.ebg.aistudy.handwritedraft.drag;

public interface IDraftMoveListener {
    void move(int left, int right, int top, int bottom);
}
