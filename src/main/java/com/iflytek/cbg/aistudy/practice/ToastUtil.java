/*
 * Shows a short, centred custom toast confirming a collect or uncollect. It inflates a layout,
 * marks the icon selected when collecting, and picks one of two fixed messages from the same flag.
 */
package com.iflytek.cbg.aistudy.practice;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class ToastUtil {
    public static void showCollectToast(Context context, boolean isSelect) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View layout = inflate.inflate(R.layout.dialog_toast_layout, null);
        TextView textView = layout.findViewById(R.id.message);
        ImageView imageView = layout.findViewById(R.id.imageView);
        imageView.setSelected(isSelect);
        textView.setText(isSelect ? "已收藏到错题本" : "已取消收藏");
        Toast toast = new Toast(context);
        // Zero offsets place the toast exactly at the gravity position with no shift.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
