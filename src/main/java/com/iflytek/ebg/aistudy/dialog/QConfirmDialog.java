/*
 * A confirm/cancel dialog fragment whose whole appearance comes from a QConfirmDialogConfig
 * carried in its arguments Bundle. The settings therefore survive the fragment being recreated,
 * while the ConfirmListener, held only in a field, does not. onCreateDialog picks one of three
 * layouts by display style, binds texts, colours and cancel visibility, and wires both buttons to
 * the listener without dismissing. Build instances with create rather than the constructor, since
 * onCreateDialog reads the arguments without checking them.
 */
package com.iflytek.ebg.aistudy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class QConfirmDialog extends AppCompatDialogFragment {

    public static final String KEY_DIALOG_CONFIGS = "key_dialog_configs";

    protected TextView mConfirmView;
    protected TextView mCancelView;
    protected TextView mContentView;
    protected TextView mSubContentView;

    private ConfirmListener mListener;

    /**
     * config must not be null, since onCreateDialog reads its fields directly after restoring it
     * from the arguments.
     */
    public static QConfirmDialog create(QConfirmDialogConfig config) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DIALOG_CONFIGS, config);
        QConfirmDialog dialog = new QConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    public void setOnConfirmClickListener(ConfirmListener listener) {
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertConfirmDialogStyle);
        final QConfirmDialogConfig config = (QConfirmDialogConfig) getArguments().getSerializable(KEY_DIALOG_CONFIGS);
        int dialogBoxStyle = R.layout.libqview_dialog_confirm;
        // Any style value other than primary or low-primary falls back to the normal layout.
        if (config.mDisplayStyle == QConfirmDialogConfig.STYLE_PRIMARY) {
            dialogBoxStyle = R.layout.libqview_primary_dialog_confirm;
        } else if (config.mDisplayStyle == QConfirmDialogConfig.STYLE_LOW_PRIMARY) {
            dialogBoxStyle = R.layout.libqview_low_primary_dialog_confirm;
        }
        View view = getActivity().getLayoutInflater().inflate(dialogBoxStyle, null);
        mCancelView = view.findViewById(R.id.tv_cancel);
        mConfirmView = view.findViewById(R.id.tv_confirm);
        mContentView = view.findViewById(R.id.tv_tip_content);
        mSubContentView = view.findViewById(R.id.tv_tip_sub_content);
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's default
        // button label.
        if (!TextUtils.isEmpty(config.mConfirmTxt)) {
            mConfirmView.setText(config.mConfirmTxt);
        }
        if (!TextUtils.isEmpty(config.mCancelTxt)) {
            mCancelView.setText(config.mCancelTxt);
        }

        // Null colours keep the layout's colours.
        if (null != config.mConfirmColor)
            mConfirmView.setTextColor(config.mConfirmColor);

        if (null != config.mCancelColor)
            mCancelView.setTextColor(config.mCancelColor);

        if (!config.mShowCancel) {
            // Only some layouts have the fl_cancel wrapper, so it is looked up and changed only
            // when it is present.
            if (null != view.findViewById(R.id.fl_cancel)) {
                view.findViewById(R.id.fl_cancel).setVisibility(View.GONE);
            }
            mCancelView.setVisibility(View.GONE);
        } else {
            if (null != view.findViewById(R.id.fl_cancel)) {
                view.findViewById(R.id.fl_cancel).setVisibility(View.VISIBLE);
            }
            mCancelView.setVisibility(View.VISIBLE);
        }

        mCancelView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        mConfirmView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickConfirm();
            }
        });
        String message = config.mMessage;
        String subMessage = config.mSubMessage;
        mContentView.setText(config.mMessage);

        // The subtitle is hidden when it is null or empty.
        if (TextUtils.isEmpty(config.mSubMessage)) {
            mSubContentView.setVisibility(View.GONE);
        } else {
            mSubContentView.setVisibility(View.VISIBLE);
            mSubContentView.setText(config.mSubMessage);
        }
        builder.setView(view);
        Dialog dialog = builder.create();
        // One flag drives both the cancelable state and cancel-on-outside-touch.
        dialog.setCancelable(config.mCancelableOutside);
        dialog.setCanceledOnTouchOutside(config.mCancelableOutside);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the host's state is saved throws IllegalStateException. Here it is
        // swallowed and the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    public interface ConfirmListener {
        void onClickConfirm();

        void onCancel();
    }
}
