/*
 * Builds dialogs through DialogBuilder in static factory methods: message, confirm, two-button,
 * cancelable two-button, and custom view. Each method sets the title, message and buttons in turn
 * and calls create last. The text-based factories skip any empty title, message or button text, so
 * that part is not added. The custom-view factory always sets the title and skips a button only
 * when its text is null.
 */
package com.iflytek.printer.depend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.printer.utils.DisplayUtils;
import com.iflytek.common.lib.util.DensityUtils;

public final class DialogHelper {

    //显示消息对话框（只有确定按钮）
    public static Dialog createMessageDialog(Context context, String title, String message, String buttonText) {
        // A null listener still adds the button, but it has no click callback of its own.
        return createButtonDialog(context, title, message, buttonText, null);
    }

    //显示带点击回调的单按钮对话框
    public static Dialog createConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, String buttonText) {
        return createButtonDialog(context, title, message, buttonText, listener);
    }


    /**
     * A button is added only when its text is non-empty. The listener is passed as given and may
     * be null.
     */
    private static Dialog createButtonDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        DialogBuilder builder = new DialogBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            builder.setPositiveButton(buttonText, listener);
        }
        return builder.create();
    }

    public static Dialog createTwoButtonDialog(Context context, String title, CharSequence message,
                                               String positiveBtn, DialogInterface.OnClickListener positiveClickListener, String negativeBtn, DialogInterface.OnClickListener negativeClickListener) {
        DialogBuilder builder = new DialogBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // Positive and negative buttons are each optional, so empty texts can produce a dialog
        // with one button or none.
        if (!TextUtils.isEmpty(positiveBtn)) {
            builder.setPositiveButton(positiveBtn, positiveClickListener);
        }
        if (!TextUtils.isEmpty(negativeBtn)) {
            builder.setNegativeButton(negativeBtn, negativeClickListener);
        }
        return builder.create();
    }

    public static Dialog createCancelableTwoButtonDialog(Context context, String title, CharSequence message,
                                                         String positiveBtn, DialogInterface.OnClickListener positiveClickListener, String negativeBtn,
                                                         DialogInterface.OnClickListener negativeClickListener, boolean cancelable) {
        DialogBuilder builder = new DialogBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveBtn)) {
            builder.setPositiveButton(positiveBtn, positiveClickListener);
        }
        if (!TextUtils.isEmpty(negativeBtn)) {
            builder.setNegativeButton(negativeBtn, negativeClickListener);
        }
        // Only this two-button variant sets cancelability; the other text-based factories leave
        // DialogBuilder's default.
        builder.setCancelable(cancelable);
        return builder.create();
    }

    public static Dialog createCustomViewDialog(Context context, String title, View view,
                                                String positiveText, DialogInterface.OnClickListener positiveClickListener,
                                                String negativeText, DialogInterface.OnClickListener negativeClickListener,
                                                boolean cancelable) {
        DialogBuilder builder = new DialogBuilder(context);
        // The title is set without an emptiness check, unlike the other factories.
        builder.setTitle(title);
        if (DisplayUtils.isAdaptiveScreen(context)) {
            //需要适配的屏幕上，自定义视图高度为屏幕高度减去225dp
            int h = DisplayUtils.getScreenHeight(context) - DensityUtils.dpToPx(context, 225);
            builder.setCustomView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        } else {
            builder.setCustomView(view);
        }

        // These checks are null checks, not emptiness checks, so an empty string still adds a
        // button with empty text.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveClickListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeClickListener);
        }
        builder.setCancelable(cancelable);
        return builder.create();
    }

}
