/*
 * Base for a floating view: subclasses must implement setup, content, gravity, size and dismiss,
 * while the bound and position methods default to no-ops and getX/getY return 0.
 */
package com.iflytek.ebg.aistudy.floatwindow;

import android.graphics.Rect;
import android.view.View;

abstract class FloatView {

    abstract void init();

    abstract void setView(View view);

    abstract void setGravity(int gravity,int xOffset,int yOffset);

    abstract void dismiss();

    void setBound(Rect rect){

    }

    float getX(){
        return 0;
    }

    float getY(){
        return 0;
    }

    void updateXY(float x, float y){

    }

    void updateX(float x){

    }

    void updateY(float y){

    }

    abstract void setSize(int width, int height);
}
