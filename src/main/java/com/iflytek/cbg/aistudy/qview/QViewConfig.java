/*
 * Holds the display switches for a question view and lets one config be copied into another,
 * reporting whether anything changed. Every flag starts at the same value that setToDefault
 * writes, and set(null) copies from a fresh instance, so the field initializers and setToDefault
 * have to stay in step. equals compares all nine flags, and set relies on it to skip copying when
 * nothing differs.
 */
package com.iflytek.cbg.aistudy.qview;

import java.util.Objects;

public class QViewConfig {
    /** 难度信息是否显示在题干上。*/
    public boolean mShowDifficultyToTitle = false;
    /** 视频解析入口是否显示。*/
    public boolean mShowAnalysisVideoView = false;
    /** 视听解析入口是否显示。*/
    public boolean mShowAnalysisStudyView = false;
    /** 是否显示题型信息。*/
    public boolean mShowIdentifyView = true;
    /** 预览模式。*/
    public boolean mShowPreviewView = false;
    /**
     * 隐藏加入错题本入口。
     * */
    public boolean mHideAddWrongNote = false;
    /**
     * 相似题入口是否显示。
     * */
    public boolean mShowSimilarView = false;
    /**
     * 是否显示加入到错题库按钮
     */
    public boolean mShowCollect = true;
    /**
     * 是否显示报错功能
     */
    public boolean mShowErrorFeedback = true;

    /**
     * Copies every flag from config and returns true only when at least one flag changed. A null
     * argument is treated as a default config, so set(null) on a non-default instance resets it
     * and returns true.
     */
    public boolean set(QViewConfig config) {
        if (config == null) {
            config = new QViewConfig();
        }

        // Compares all nine flags first, so callers can use a false return to skip a redraw.
        if (equals(config)) {
            return false;
        }

        mShowDifficultyToTitle = config.mShowDifficultyToTitle;
        mShowAnalysisVideoView = config.mShowAnalysisVideoView;
        mShowAnalysisStudyView = config.mShowAnalysisStudyView;
        mShowIdentifyView = config.mShowIdentifyView;
        mShowPreviewView = config.mShowPreviewView;
        mHideAddWrongNote = config.mHideAddWrongNote;
        mShowSimilarView = config.mShowSimilarView;
        mShowCollect = config.mShowCollect;
        mShowErrorFeedback = config.mShowErrorFeedback;
        return true;
    }


    /**
     * Writes the same values as the field initializers, and returns nothing to say whether
     * anything changed.
     */
    public void setToDefault(){
        mShowDifficultyToTitle = false;
        mShowAnalysisVideoView = false;
        mShowAnalysisStudyView = false;
        mShowIdentifyView = true;
        mShowPreviewView = false;
        mHideAddWrongNote = false;
        mShowSimilarView = false;
        mShowCollect = true;
        mShowErrorFeedback = true;

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QViewConfig that = (QViewConfig) o;
        return !(mShowDifficultyToTitle != that.mShowDifficultyToTitle ||
                mShowAnalysisVideoView != that.mShowAnalysisVideoView ||
                mShowAnalysisStudyView != that.mShowAnalysisStudyView ||
                mShowIdentifyView != that.mShowIdentifyView ||
                mShowSimilarView != that.mShowSimilarView ||
                mShowPreviewView != that.mShowPreviewView ||
                mHideAddWrongNote != that.mHideAddWrongNote ||
                mShowCollect != that.mShowCollect ||
                mShowErrorFeedback != that.mShowErrorFeedback);
    }

    /**
     * Hashes seven of the nine flags, leaving out mHideAddWrongNote and mShowSimilarView. Equal
     * configs still hash alike, because equals checks a superset of these flags.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mShowDifficultyToTitle, mShowAnalysisVideoView, mShowAnalysisStudyView, mShowIdentifyView,
                mShowPreviewView, mShowCollect, mShowErrorFeedback);
    }
}
