/*
 * Builds a non-cancelable two-button alert from a custom layout, filling the title, the body and
 * optional button labels, and returns it unshown for the caller to show. Each button either
 * dismisses the dialog or hands the click to the caller's listener, and a show listener resizes
 * the window.
 */
package com.iflytek.printer.commonui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.R;

public class TwoButtonDialogs {
    public static Dialog create(Context mContext, String title, String content,
                                String positiveString, View.OnClickListener positiveListener,
                                String negativeString, View.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_two_btn, null, false);
        builder.setView(contentView);
        TextView mHeadText = (TextView) contentView.findViewById(R.id.tv_title);
        TextView mBodyText = (TextView) contentView.findViewById(R.id.tv_content);
        TextView mPositiveButton = (TextView) contentView.findViewById(R.id.tv_positive);
        TextView mNegativeButton = (TextView) contentView.findViewById(R.id.tv_negative);

        mHeadText.setText(title);
        mBodyText.setText(content);
        // Empty or null labels keep whatever text the layout gives the button.
        if (!TextUtils.isEmpty(positiveString)) {
            mPositiveButton.setText(positiveString);
        }

        if (!TextUtils.isEmpty(negativeString)) {
            mNegativeButton.setText(negativeString);
        }
        // Back presses and outside touches cannot close the dialog, so only the button listeners
        // or the caller can.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_tip_bg);
        // The listeners need the created dialog for dismissal, so they are attached after create.
        mPositiveButton.setOnClickListener(new PositiveClickListener(positiveListener,
                dialog, mPositiveButton));
        mNegativeButton.setOnClickListener(new NegativeClickListener(negativeListener,
                dialog, mNegativeButton));
        // fixes the dialog width once it is shown
        dialog.setOnShowListener(new DialogShowListener(dialog, mContext));
        return dialog;
    }

}
