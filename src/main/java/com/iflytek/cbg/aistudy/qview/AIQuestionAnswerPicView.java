/*
 * Shows one picture from a URL, center-cropped and rounded by Glide, and reports taps with that
 * URL and its position. Every constructor inflates the layout first, so the image view exists
 * before init is called.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class AIQuestionAnswerPicView extends FrameLayout {

    private ImageView mImageView;
    private Context mContext;
    private OnClickImageListener mListener;

    /**
     * Same radius, 10, as the add-picture list uses, so answer pictures look the same.
     */
    private static final RoundedCorners S_ROUNDED_CORNERS = new RoundedCorners(10);

    public void setListener(OnClickImageListener listener) {
        this.mListener = listener;
    }

    public AIQuestionAnswerPicView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AIQuestionAnswerPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AIQuestionAnswerPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    private void initView() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // findViewById below finds iv_answer.
        LayoutInflater.from(getContext()).inflate(R.layout.ai_qview_item_pic_answer_view, this, true);
        mImageView = findViewById(R.id.iv_answer);
    }

    public void init(String url, int position) {
        // The placeholder shows while loading and also stays when the load fails.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), S_ROUNDED_CORNERS))
                .placeholder(R.drawable.ai_add_pic_placeholder)
                .error(R.drawable.ai_add_pic_placeholder)
                .into(mImageView);
        // Each call replaces the click handler, so a tap reports the latest url and position; the
        // listener is read at click time, so setListener may come after init.
        mImageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickImage(url, position);
            }
        });
    }

    public interface OnClickImageListener {

        void onClickImage(String url, int position);
    }

}
