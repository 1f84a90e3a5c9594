/*
 * Offline image-question analysis holder that only inflates a fixed layout and returns it as its
 * root. It overrides no other hook, so those do nothing.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class ImageOfflineAnalysisViewHolder extends OfflineQuestionAnalysisViewHolder {

    private View mRootView;

    public ImageOfflineAnalysisViewHolder(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_offline_ques_image_analysis, null, false);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }
}
