package com.iflytek.printer.mathpractice.correct.model;

/**
 * One checked exercise on the photo: its bounds in the photo's pixels, whether the written answer
 * is right, and the exercise as LaTeX text (shown below the photo when it is wrong).
 */
public class RecognitionRegion {
    private int left;
    private int top;
    private int right;
    private int bottom;
    private boolean correct;
    private String text;

    public RecognitionRegion() {
    }

    public RecognitionRegion(int left, int top, int right, int bottom, boolean correct, String text) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.correct = correct;
        this.text = text;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public boolean isCorrect() {
        return correct;
    }

    public String getText() {
        return text;
    }
}
