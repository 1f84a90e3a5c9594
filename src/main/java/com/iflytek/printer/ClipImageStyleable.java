package com.iflytek.printer;

/**
 * The attribute arrays of the app's custom views (declared in res/values/start.xml). The views
 * read the attributes by position, so each declare-styleable lists its attributes in that order.
 */
public final class ClipImageStyleable {
    public static final int[] ClipImageView = R.styleable.ClipImageView;
    public static final int[] DefaultPageView = R.styleable.DefaultPageView;
    public static final int[] LoadingIndicatorView = R.styleable.LoadingIndicatorView;
    public static final int[] RoundCornerImageView = R.styleable.RoundCornerImageView;
    public static final int[] TagLayout = R.styleable.TagLayout;
    public static final int[] ChineseDetailDrawView = R.styleable.ChineseDetailDrawView;
    public static final int[] MathExerciseLayout = R.styleable.MathExerciseLayout;

    private ClipImageStyleable() {
    }
}
