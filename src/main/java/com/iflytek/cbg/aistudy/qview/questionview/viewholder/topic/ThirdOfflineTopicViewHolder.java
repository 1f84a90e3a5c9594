/*
 * Shows an offline question whose topic is either an image or HTML text. The constructor inflates
 * the layout and configures the web view once. initQuestion then checks the bean's topic content.
 * When that content is empty, it hides the web view and loads the topic image URL with Glide.
 * Otherwise it hides the image and loads the content, placed inside the bean's template HTML, into
 * the web view. Only one of the two views is visible after any call that reaches the branch.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.questionview.helper.HtmlUtils;
import com.iflytek.cbg.aistudy.qview.questionview.helper.WebViewUtils;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.ThirdOfflineQuestionBean;

public class ThirdOfflineTopicViewHolder extends OfflineTopicViewHolder
{
    private View                           mRootView;
    private ImageView                      mIvTopicImage;
    private WebView                        mWvTopicContent;
    private ThirdOfflineQuestionBean mQuestionBean;

    public ThirdOfflineTopicViewHolder(Context context)
    {
        // The layout is inflated with a null parent, so the owner must attach the view returned by
        // getRootView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_offline_third_topic, null, false);
        mIvTopicImage = mRootView.findViewById(R.id.iv_topic_image);
        mWvTopicContent = mRootView.findViewById(R.id.wv_topic_content);

        // Web view settings are applied once here, before any HTML is loaded in initQuestion.
        WebViewUtils.setUpWebView(mWvTopicContent);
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
        if (!(questionV2 instanceof ThirdOfflineQuestionBean))
        {
            return;
        }

        mQuestionBean = (ThirdOfflineQuestionBean) questionV2;
        // Empty or null topic text selects the image path. Any non-empty text selects the HTML
        // path, even when an image URL is also set.
        if (TextUtils.isEmpty(mQuestionBean.mTopicContent))
        {
            mIvTopicImage.setVisibility(View.VISIBLE);
            mWvTopicContent.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ai_add_pic_placeholder)
                    .error(R.drawable.ai_add_pic_placeholder);
            // The single-argument override sets both the target width and height to 1000 pixels.
            Glide.with(mIvTopicImage.getContext())
                    .load(mQuestionBean.mTopicImageUrl)
                    .apply(options)
                    .override(1000)
                    .into(mIvTopicImage);
        }
        else
        {
            mIvTopicImage.setVisibility(View.GONE);
            mWvTopicContent.setVisibility(View.VISIBLE);

            // With no template, nothing new is loaded, so the now-visible web view keeps whatever
            // it last displayed.
            if (TextUtils.isEmpty(mQuestionBean.mTemplateHtml))
            {
                return;
            }
            else
            {
                // The template's .questionResult elements are emptied first. A clone of that
                // result is then given to insertFirst together with the topic content for the same
                // selector.
                String html = HtmlUtils.insertFirst(HtmlUtils.emptyElements(mQuestionBean.mTemplateHtml, ".questionResult").clone(),
                        ".questionResult", mQuestionBean.mTopicContent);
                WebViewUtils.loadHtml(mWvTopicContent, html);
            }
        }
    }
}
