/*
 * A two-button prompt dialog with an optional image, a title and a subtitle. create,
 * setBtnTextView and setHideImage only store values in fields, and onCreate applies them to the
 * views once, when it inflates the layout. So all configuration must happen before the dialog is
 * first shown, because later changes to the fields never reach views that are already bound.
 * Button taps go to an OnClickBtnListener, which may be set at any time because the click handlers
 * read the field on each tap. Nothing here dismisses the dialog.
 */
package com.iflytek.ebg.aistudy.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.framelib.base.BaseDialog;

public class AiQViewCommonDialog extends BaseDialog {
    private ImageView mBackTipsImage;
    private TextView mLeftBtnView;
    private TextView mRightBtnView;
    private TextView mTitleContentView;
    private TextView mSubContentView;
    private String mSubContent;
    private String mLeftBtnTxt;
    private String mRightBtnTxt;
    private String mTitle;
    private int mImgResId;
    /**
     * When true, the image is hidden whatever mImgResId holds.
     */
    private boolean mHideImage;


    private OnClickBtnListener mListener;

    public AiQViewCommonDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    public AiQViewCommonDialog create(String title) {
        return create(0, title, "", "", "");
    }

    public AiQViewCommonDialog create(int drawableId, String title) {
        return create(drawableId, title, "", "", "");
    }

    public AiQViewCommonDialog create(int drawableId, String title, String subContent) {
        return create(drawableId, title, subContent, "", "");
    }

    public AiQViewCommonDialog create(String title, String subContent, String leftBtnTxt, String rightBtnTxt) {
        return create(0, title, subContent, leftBtnTxt, rightBtnTxt);
    }


    /**
     * Every overload ends here. An empty subtitle or button text keeps the layout's own text, and
     * an image id of 0 keeps the layout's own image. It returns this so calls can be chained, as
     * in new AiQViewCommonDialog(ctx).create(title).show().
     */
    public AiQViewCommonDialog create(int imgResId, String title, String subContent, String leftBtnTxt, String rightBtnTxt) {
        mImgResId = imgResId;
        this.mTitle = title;
        this.mSubContent = subContent;
        this.mLeftBtnTxt = leftBtnTxt;
        this.mRightBtnTxt = rightBtnTxt;
        return this;
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ai_qview_dialog_common, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        mBackTipsImage = view.findViewById(com.iflytek.framelib.R.id.image_back_tips);
        mRightBtnView = view.findViewById(com.iflytek.framelib.R.id.tv_right_btn);
        // The listener is read on each tap, so a listener set after showing still receives clicks.
        mRightBtnView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickRightBtn();
            }
        });
        mLeftBtnView = view.findViewById(com.iflytek.framelib.R.id.tv_left_btn);
        mLeftBtnView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickLeftBtn();
            }
        });
        mTitleContentView = view.findViewById(com.iflytek.framelib.R.id.tv_tip_title_content);
        mSubContentView = view.findViewById(com.iflytek.framelib.R.id.tv_tip_sub_content);

        if (mHideImage) {
            mBackTipsImage.setVisibility(View.GONE);
        } else {
            mBackTipsImage.setVisibility(View.VISIBLE);
            // Only a positive id is applied, so the default 0 leaves the layout's image in place.
            if (mImgResId > 0) {
                mBackTipsImage.setBackgroundResource(mImgResId);
            }
        }
        mTitleContentView.setText(mTitle);
        if (StringUtil.isEmpty(mSubContent)) {
            mSubContentView.setVisibility(View.GONE);
        } else {
            mSubContentView.setVisibility(View.VISIBLE);
            mSubContentView.setText(mSubContent);
        }
        // Empty text keeps the layout's default label; for example, create(title) passes "" and
        // both buttons keep theirs.
        if (!StringUtil.isEmpty(mLeftBtnTxt)) {
            mLeftBtnView.setText(mLeftBtnTxt);
        }
        // A colour of 0 means unset, so a fully transparent colour cannot be chosen and the layout
        // colour stays.
        if (mLeftBtnColor != 0) {
            mLeftBtnView.setTextColor(mLeftBtnColor);
        }
        if (!StringUtil.isEmpty(mRightBtnTxt)) {
            mRightBtnView.setText(mRightBtnTxt);
        }
        if (mRightBtnColor != 0) {
            mRightBtnView.setTextColor(mRightBtnColor);
        }

    }


    /**
     * These stay zero unless setBtnTextView supplies a colour.
     */
    private int mLeftBtnColor;
    private int mRightBtnColor;

    public void setHideImage(boolean mHideImage) {
        this.mHideImage = mHideImage;
    }

    /**
     * This overrides any button texts given to create, so call it after create when both are used.
     */
    public void setBtnTextView(String mLeftBtnTxt, int mLeftBtnColor, String mRightBtnTxt, int mRightBtnColor) {
        this.mLeftBtnTxt = mLeftBtnTxt;
        this.mRightBtnTxt = mRightBtnTxt;
        this.mLeftBtnColor = mLeftBtnColor;
        this.mRightBtnColor = mRightBtnColor;
    }

    public interface OnClickBtnListener {
        void onClickLeftBtn();

        void onClickRightBtn();
    }
}
