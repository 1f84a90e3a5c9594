/*
 * Shows an offline question whose topic is a single image. The constructor inflates the layout
 * once. After the superclass setup, initQuestion loads the bean's image URL into the image view
 * through Glide. The same placeholder drawable is shown while the image loads and if loading
 * fails.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.BaseImageOfflineQuestionBean;

public class ImageOfflineTopicViewHolder extends OfflineTopicViewHolder
{
    private          View                               mRootView;
    private          ImageView                          mIvOfflineImage;
    private          BaseImageOfflineQuestionBean mQuestionBean;

    public ImageOfflineTopicViewHolder(Context context)
    {
        // The layout is inflated with a null parent, so the caller must attach the view returned
        // by getRootView to its own hierarchy.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_offline_image_topic, null, false);
        mIvOfflineImage = mRootView.findViewById(R.id.iv_offline_image);
    }

    @Override
    public View getRootView()
    {
        return mRootView;
    }

    @Override
    public void initQuestion(QuestionInfoV2 questionV2, IAiQuestionState state, int qIndex, String subjectCode)
    {
        super.initQuestion(questionV2, state, qIndex, subjectCode);
        // A question of any other type still gets the superclass setup, but the stored bean and
        // the image view are left as they were.
        if (!(questionV2 instanceof BaseImageOfflineQuestionBean))
        {
            return;
        }

        mQuestionBean = (BaseImageOfflineQuestionBean) questionV2;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ai_add_pic_placeholder)
                .error(R.drawable.ai_add_pic_placeholder);
        // The override asks Glide for a 1920 by 600 pixel target, so large source images are
        // decoded at that size instead of at full resolution.
        Glide.with(mIvOfflineImage.getContext())
                .load(mQuestionBean.mTopicImageUrl)
                .apply(options)
                .override(1920, 600)
                .into(mIvOfflineImage);
    }
}
