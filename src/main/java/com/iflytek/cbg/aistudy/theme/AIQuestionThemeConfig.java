/*
 * Process-wide holder of theme settings for the question UI: layout resource ids, colours, max
 * widths, display flags and the handwriting tool view holder class. Callers store values through
 * the setters and read them back through the getters; nothing here validates them. The theme type
 * drives several capability checks: X1_MIDDLE turns off fill-blank, correct animation, feedback
 * entry and draft, while only DEFAULT shows topic source and difficulty. Pen writing ignores the
 * theme and depends on the device model. Every field starts at zero, false or null until set.
 */
package com.iflytek.cbg.aistudy.theme;

import com.iflytek.device.DeviceModelUtil;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.HandwriteToolViewHolder;
import com.iflytek.framelib.utils.UIUtils;

/**
 * 一些主题区别配置
 *
 */
public class AIQuestionThemeConfig {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static volatile AIQuestionThemeConfig sInstance;
    private int mPracticePageLayoutResourceId;
    private int mPracticePageBackgroundColor;
    private int mPracticeStatusBarColor;
    private int mQuestionViewLayoutResourceId;
    /**
     * One of the AIQuestionThemeType constants; starts at 0, which equals DEFAULT, until
     * setThemeType is called.
     */
    private int mThemeType;
    private int mHandwriteToolLayoutResourceId;
    private int mTopicViewMaxWidth;
    private int mFillBlankCardLayoutResourceId;
    private int mPracticeReportLayoutResourceId;
    private int mRecommendPracticePageLayoutResourceId;
    private int mLeftTopicViewMaxWidth;
    private int mRightAnalysisViewMaxWidth;
    /**
     * Handwriting tool view holder class chosen for the theme; null until set.
     */
    private Class<? extends HandwriteToolViewHolder> mHandwriteToolClass;
    private int mQuestionNumberCellBgResourceId;
    private int mTwoFingerGuideLayoutResourceId;

    /**
     * Resource ids for answered number cells and number text colours; like every id here, 0 until
     * set.
     */
    private int mQuesNumCellAnsweredBgResId;
    private int mQuestionNumTextColorResId;
    private int mQuestionNumAnsweredColorResId;

    /**
     * Flags start false, so fill-blank index, keyboard and bottom space stay off until a caller
     * enables them.
     */
    private boolean mSupportShowFillBlankIndex;
    private boolean mSupportShowKeyboard;
    private int mQuestionTabMoreBgResId;

    private int mOptionImageMaxWidth;
    private int mFillBlanksViewMarginLeft;
    private boolean mSupportShowFillBlanksBottomSpace;

    /**
     * Synchronized so concurrent first calls still create only one instance; every later call
     * returns that same object, so all callers share one set of settings.
     */
    public static synchronized AIQuestionThemeConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AIQuestionThemeConfig();
        }
        return sInstance;
    }

    /**
     * Layout resource id for the question view; 0 until set, and this class never checks that it
     * names a real layout.
     */
    public int getQuestionViewLayoutResourceId() {
        return mQuestionViewLayoutResourceId;
    }

    public void setQuestionViewLayoutResourceId(int questionViewLayoutResourceId) {
        this.mQuestionViewLayoutResourceId = questionViewLayoutResourceId;
    }

    public int getPracticePageLayoutResourceId() {
        return mPracticePageLayoutResourceId;
    }

    public void setPracticePageLayoutResourceId(int practicePageLayoutResourceId) {
        this.mPracticePageLayoutResourceId = practicePageLayoutResourceId;
    }

    public int getPracticeStatusBarColor() {
        return mPracticeStatusBarColor;
    }

    /**
     * The argument is stored as the status bar colour; the page background colour is kept
     * separately through setPracticePageBackgroundColor.
     */
    public void setPracticeStatusBarColor(int practiceActivityBackgroundColor) {
        this.mPracticeStatusBarColor = practiceActivityBackgroundColor;
    }

    public int getTopicViewMaxWidth() {
        return mTopicViewMaxWidth;
    }

    public void setTopicViewMaxWidth(int topicViewMaxWidth) {
        this.mTopicViewMaxWidth = topicViewMaxWidth;
    }

    public int getThemeType() {
        return mThemeType;
    }

    public void setThemeType(int themeType) {
        this.mThemeType = themeType;
    }

    public int getHandwriteToolLayoutResourceId() {
        return mHandwriteToolLayoutResourceId;
    }

    public void setHandwriteToolLayoutResourceId(int handwriteToolLayoutResourceId) {
        this.mHandwriteToolLayoutResourceId = handwriteToolLayoutResourceId;
    }

    public int getFillBlankCardLayoutResourceId() {
        return mFillBlankCardLayoutResourceId;
    }

    public void setFillBlankCardLayoutResourceId(int fillBlankCardLayoutResourceId) {
        this.mFillBlankCardLayoutResourceId = fillBlankCardLayoutResourceId;
    }

    public int getPracticeReportLayoutResourceId() {
        return mPracticeReportLayoutResourceId;
    }

    public void setPracticeReportLayoutResourceId(int practiceReportLayoutResourceId) {
        this.mPracticeReportLayoutResourceId = practiceReportLayoutResourceId;
    }

    public int getRecommendPracticePageLayoutResourceId() {
        return mRecommendPracticePageLayoutResourceId;
    }

    public void setRecommendPracticePageLayoutResourceId(int recommendPracticePageLayoutResourceId) {
        this.mRecommendPracticePageLayoutResourceId = recommendPracticePageLayoutResourceId;
    }

    public int getLeftTopicViewMaxWidth() {
        return mLeftTopicViewMaxWidth;
    }

    public void setLeftTopicViewMaxWidth(int leftTopicViewMaxWidth) {
        this.mLeftTopicViewMaxWidth = leftTopicViewMaxWidth;
    }

    public int getRightAnalysisViewMaxWidth() {
        return mRightAnalysisViewMaxWidth;
    }

    public void setRightAnalysisViewMaxWidth(int rightAnalysisViewMaxWidth) {
        this.mRightAnalysisViewMaxWidth = rightAnalysisViewMaxWidth;
    }

    /**
     * Returns null until setHandwriteToolClass has been called.
     */
    public Class<? extends HandwriteToolViewHolder> getHandwriteToolClass() {
        return mHandwriteToolClass;
    }

    public void setHandwriteToolClass(Class<? extends HandwriteToolViewHolder> handwriteToolClass) {
        this.mHandwriteToolClass = handwriteToolClass;
    }

    public int getQuestionNumberCellBgResourceId() {
        return mQuestionNumberCellBgResourceId;
    }

    public void setQuestionNumberCellBgResourceId(int questionNumberCellBgResourceId) {
        this.mQuestionNumberCellBgResourceId = questionNumberCellBgResourceId;
    }

    /**
     * True only for DEFAULT (0); because mThemeType starts at 0, this is also true when no theme
     * was ever set.
     */
    public boolean supportTopicSourceAndDifficulty() {
        return mThemeType == AIQuestionThemeType.DEFAULT;
    }

    public int getTwoFingerGuideLayoutResourceId() {
        return mTwoFingerGuideLayoutResourceId;
    }

    public void setTwoFingerGuideLayoutResourceId(int twoFingerGuideLayoutResourceId) {
        this.mTwoFingerGuideLayoutResourceId = twoFingerGuideLayoutResourceId;
    }



    public int getQuesNumCellAnsweredBgResId() {
        return mQuesNumCellAnsweredBgResId;
    }

    public void setQuesNumCellAnsweredBgResId(int quesNumCellAnsweredBgResId) {
        this.mQuesNumCellAnsweredBgResId = quesNumCellAnsweredBgResId;
    }

    public int getQuestionNumTextColorResId() {
        return mQuestionNumTextColorResId;
    }

    public void setQuestionNumTextColorResId(int questionNumTextColorResId) {
        this.mQuestionNumTextColorResId = questionNumTextColorResId;
    }

    public int getQuestionNumAnsweredColorResId() {
        return mQuestionNumAnsweredColorResId;
    }

    public void setQuestionNumAnsweredColorResId(int questionNumAnsweredColorResId) {
        this.mQuestionNumAnsweredColorResId = questionNumAnsweredColorResId;
    }

    public int getPracticePageBackgroundColor() {
        return mPracticePageBackgroundColor;
    }

    public void setPracticePageBackgroundColor(int practicePageBackgroundColor) {
        this.mPracticePageBackgroundColor = practicePageBackgroundColor;
    }

    public boolean isSupportShowFillBlankIndex() {
        return mSupportShowFillBlankIndex;
    }

    public void setSupportShowFillBlankIndex(boolean mSupportShowFillBlankIndex) {
        this.mSupportShowFillBlankIndex = mSupportShowFillBlankIndex;
    }

    public boolean isSupportShowKeyboard() {
        return mSupportShowKeyboard;
    }

    public void setSupportShowKeyboard(boolean supportShowKeyboard) {
        this.mSupportShowKeyboard = supportShowKeyboard;
    }

    public int getQuestionTabMoreBgResId() {
        return mQuestionTabMoreBgResId;
    }

    public void setQuestionTabMoreBgResId(int questionTabMoreBgResId) {
        this.mQuestionTabMoreBgResId = questionTabMoreBgResId;
    }

    /**
     * False only for X1_MIDDLE (2); DEFAULT, PRIMARY, X1_PRIMARY and any other value allow
     * fill-blank.
     */
    public boolean canSupportFillblank() {
        return getThemeType() != AIQuestionThemeType.X1_MIDDLE;
    }

    /**
     * True for X1_MIDDLE (2) or X1_PRIMARY (3); a theme of 3 also passes isPrimaryTheme, so the
     * two checks overlap.
     */
    public boolean isX1Theme() {
        return getThemeType() == AIQuestionThemeType.X1_MIDDLE
                || getThemeType() == AIQuestionThemeType.X1_PRIMARY;
    }

    /**
     * True for PRIMARY (1) or X1_PRIMARY (3); DEFAULT and X1_MIDDLE return false.
     */
    public boolean isPrimaryTheme() {
        return getThemeType() == AIQuestionThemeType.PRIMARY
                || getThemeType() == AIQuestionThemeType.X1_PRIMARY;
    }

    // 主题：小学：显示动画 || 初中：不显示
    public boolean supportShowCorrectAnimation() {
        // Any theme other than X1_MIDDLE, including DEFAULT and X1_PRIMARY, shows the animation.
        return mThemeType != AIQuestionThemeType.X1_MIDDLE;
    }

    // 主题：初中：不显示
    public boolean supportShowCorrectFeedbackEntry() {
        // Same X1_MIDDLE rule as the correct animation and fill-blank checks.
        return mThemeType != AIQuestionThemeType.X1_MIDDLE;
    }

    /**
     * Draft is offered for every theme except X1_MIDDLE, matching the other middle-school
     * restrictions above.
     */
    public boolean supportShowDraft() {
        return mThemeType != AIQuestionThemeType.X1_MIDDLE;
    }

    /**
     * Decided by device model through the application context from UIUtils on each call, never by
     * the theme type.
     */
    public boolean supportPenWrite() {
        return DeviceModelUtil.isCbX2OrQ1OrZ1(UIUtils.getAppContext());
    }

    /**
     * Plain stored value; no clamping or unit conversion is done here.
     */
    public int getOptionImageMaxWidth() {
        return mOptionImageMaxWidth;
    }

    public void setOptionImageMaxWidth(int optionImageMaxWidth) {
        this.mOptionImageMaxWidth = optionImageMaxWidth;
    }

    public int getFillBlanksViewMarginLeft() {
        return mFillBlanksViewMarginLeft;
    }

    public void setFillBlanksViewMarginLeft(int fillBlanksViewMarginLeft) {
        this.mFillBlanksViewMarginLeft = fillBlanksViewMarginLeft;
    }

    public boolean isSupportShowFillBlanksBottomSpace() {
        return mSupportShowFillBlanksBottomSpace;
    }

    public void setSupportShowFillBlanksBottomSpace(boolean mSupportShowFillBlanksBottomSpace) {
        this.mSupportShowFillBlanksBottomSpace = mSupportShowFillBlanksBottomSpace;
    }
}
