/*
 * Holds one sampled stroke point: its position, width, pressure, id, two type codes and a creation
 * time, with helpers for the distance and speed between points.
 */
package com.iflytek.ebg.aistudy.handwrite.view.model;

public class HandWritePoint {
    private float mX;
    private float mY;
    private float mW;
    private int mType;
    private int mCleanType;
    private int mId;
    private long mTime;
    private float mP;

    public HandWritePoint(){

    }
    public HandWritePoint(float x, float y){
        mX=x;
        mY=y;
    }
    /**
     * Maps pentype to codes: 1 gives type 0 and clean type 1, 2 gives type 0 and clean type 0, and
     * 0 gives type 1; any other value leaves both codes at 0. Only this constructor sets the time,
     * so points made by the other constructors have time 0.
     */
    public HandWritePoint(int id, float x, float y,  float p,float w, int pentype) {
        mX = x;
        mY = y;
        if (pentype == 1) {
            mType = 0;
            mCleanType = 1;
        } else if (pentype == 2) {
            mType = 0;
            mCleanType = 0;
        } else if (pentype == 0) {
            mType = 1;
        }

        mW = w;
        mP = p;
        mId = id;
        mTime = System.currentTimeMillis();
    }

    public void setX(float x) {
        mX = x;
    }

    public void setY(float y) {
        this.mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public long getTime() {
        return mTime;
    }

    public float getP() {
        return mP;
    }

    public int getId() {
        return mId;
    }

    public int getType() {
        return mType;
    }

    public float getW() {
        return mW;
    }

    public int getCleanType() {
        return mCleanType;
    }
    /**
     * Gives distance per millisecond, e.g. two points 10 apart created 5 ms apart give 2. Equal
     * timestamps make this float division return Infinity, or NaN if the points also coincide.
     */
    public float velocityFrom(HandWritePoint previous) {
        return distanceTo(previous) / (this.mTime - previous.mTime);
    }
    /**
     * Euclidean distance, e.g. from (0,0) to (3,4) it is 5.
     */
    public float distanceTo(HandWritePoint point) {
        return (float) Math.sqrt(Math.pow(point.mX - this.mX, 2) + Math.pow(point.mY - this.mY, 2));
    }
}
