/*
 * Two-button prompt dialog fragment with an optional image, a title and an optional sub-text. The
 * create overloads put all content into the arguments bundle, which the fragment keeps when it is
 * recreated. setHideImage and setBtnTextView only set fields, so they must be called before the
 * dialog is built, and a recreated instance starts without them. initView runs from onCreateDialog
 * and takes the button text from those fields or else from the bundle. Button clicks go to the
 * OnClickBtnListener if one is set, and the click handlers do not dismiss the dialog themselves.
 */
package com.iflytek.framelib.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.framelib.R;

/**
 * 通用的弹框
 */
public class CommonDialog extends AppCompatDialogFragment {

    /**
     * Argument keys that create writes and initView reads back.
     */
    public static final String LEFT_TEXT = "LEFT_TEXT";

    public static final String RIGHT_TEXT = "RIGHT_TEXT";

    public static final String TIP_IMAGE_RES_ID = "TIP_IMAGE_RES_ID";

    public static final String TIP_TITLE_CONTENT = "TIP_TITLE_CONTENT";

    public static final String TIP_SUB_CONTENT = "TIP_SUB_CONTENT";

    private TextView mRightBtnView;

    private TextView mLeftBtnView;

    private ImageView mBackTipsImage;

    private TextView mTitleContentView;

    private TextView mSubContentView;

    private OnClickBtnListener mListener;

    /**
     * False by default, which shows the image view.
     */
    private boolean mHideImage;

    /**
     * Button colours are applied only when mLeftBtnTxt is non-empty; otherwise the layout's
     * colours stay.
     */
    private int mLeftBtnColor;

    private int mRightBtnColor;

    private String mLeftBtnTxt;

    private String mRightBtnTxt;


    public static CommonDialog create(String titleContent) {
        // No image, and empty sub-text and button texts, so the sub-text is hidden and both
        // buttons keep their layout text.
        return create(0, titleContent, "", "", "");
    }

    public static CommonDialog create(int tipImageResId, String titleContent) {
        return create(tipImageResId, titleContent, "", "", "");
    }

    public static CommonDialog create(int tipImageResId, String titleContent, String subContent) {
        return create(tipImageResId, titleContent, subContent, "", "");
    }

    public static CommonDialog create(String titleContent ,String subContent, String leftBtnText, String rightBtnText) {
        return create(0, titleContent, subContent, leftBtnText, rightBtnText);
    }

    public static CommonDialog create(int tipImageResId, String titleContent ,String subContent, String leftBtnText, String rightBtnText) {
        Bundle bundle = new Bundle();
        // A zero id is not stored; getInt then returns 0, which initView's positive check skips.
        if (tipImageResId != 0) {
            bundle.putInt(TIP_IMAGE_RES_ID, tipImageResId);
        }
        bundle.putString(TIP_TITLE_CONTENT, titleContent);
        bundle.putString(TIP_SUB_CONTENT, subContent);
        bundle.putString(LEFT_TEXT, leftBtnText);
        bundle.putString(RIGHT_TEXT, rightBtnText);
        CommonDialog dialog = new CommonDialog();

        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses getActivity without a null check, so the fragment must be attached when the dialog
        // is created.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        // Inflated with no parent because the builder takes the view through setView.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.self_dialog_common, null);
        initView(contentView);
        builder.setView(contentView);
        return builder.create();
    }

    private void initView(View view) {
        mBackTipsImage = view.findViewById(R.id.image_back_tips);
        mRightBtnView = view.findViewById(R.id.tv_right_btn);
        mLeftBtnView = view.findViewById(R.id.tv_left_btn);
        mTitleContentView = view.findViewById(R.id.tv_tip_title_content);
        mSubContentView = view.findViewById(R.id.tv_tip_sub_content);

        Bundle bundle = getArguments();

        // A non-empty left text from setBtnTextView switches both buttons to the setter values and
        // ignores the bundle texts; a null right text there blanks the right button.
        if (!StringUtil.isEmpty(mLeftBtnTxt)) {
            mLeftBtnView.setText(mLeftBtnTxt);
            mLeftBtnView.setTextColor(mLeftBtnColor);
            mRightBtnView.setText(mRightBtnTxt);
            mRightBtnView.setTextColor(mRightBtnColor);
        } else {
            String leftText = bundle.getString(LEFT_TEXT);
            // An empty or missing bundle text leaves the layout's default button label.
            if (!TextUtils.isEmpty(leftText)) {
                mLeftBtnView.setText(leftText);
            }
            String rightText = bundle.getString(RIGHT_TEXT);
            if (!TextUtils.isEmpty(rightText)) {
                mRightBtnView.setText(rightText);
            }
        }


        // The listener is read at click time, so setOnClickBtnListener still works after show.
        mRightBtnView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickRightBtn();
            }
        });

        mLeftBtnView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickLeftBtn();
            }
        });
        if (mHideImage){
            mBackTipsImage.setVisibility(View.GONE);
        }else {
            mBackTipsImage.setVisibility(View.VISIBLE);
            // Example: create("Title") stores no image id, getInt returns 0 and the image view
            // keeps its layout drawable.
            int imageResId = bundle.getInt(TIP_IMAGE_RES_ID);
            if (imageResId > 0) {
                mBackTipsImage.setBackgroundResource(imageResId);
            }

        }

        String titleContent = bundle.getString(TIP_TITLE_CONTENT);
        mTitleContentView.setText(titleContent);

        // getString with a default returns "" for a missing key or a stored null, so a null
        // subContent also hides the line.
        String subContent = bundle.getString(TIP_SUB_CONTENT, "");
        mSubContentView.setText(subContent);
        // Only an empty sub-text hides the view; a blank string such as " " still shows it.
        if ("".equals(subContent)) {
            mSubContentView.setVisibility(View.GONE);
        } else {
            mSubContentView.setVisibility(View.VISIBLE);
        }

    }
    public void setHideImage(boolean hide) {
        // Read only when the dialog is built, so this must be called before show.
        mHideImage = hide;
    }

    public void setBtnTextView(String leftTxt, int leftColor, String rightTxt, int rightColor) {
        // These override the bundle button texts and set both colours, but only if leftTxt is
        // non-empty when the dialog is built.
        mLeftBtnTxt = leftTxt;
        mRightBtnTxt = rightTxt;
        mLeftBtnColor = leftColor;
        mRightBtnColor = rightColor;
    }
    /**
     * 处理重复添加时抛出的IllegalStateException
     * */
    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from show is caught and dropped, so the caller gets no
        // exception and no result either way.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Click callbacks; the dialog does not close itself when a button is pressed.
     */
    public interface OnClickBtnListener {
        void onClickLeftBtn();
        void onClickRightBtn();

    }
}
