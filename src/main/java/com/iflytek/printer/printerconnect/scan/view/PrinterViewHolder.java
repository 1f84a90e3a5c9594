/*
 * Holds the views of one printer row and draws a PrinterInfo into them according to its connection
 * state. A connected printer shows a disconnect label and a battery bar whose width scales with
 * the charge. A disconnected one shows a connect label. Any other state hides the label and spins
 * a loading icon. In every state the name and address lines are set afterwards.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.printerconnect.scan.model.ConnectState;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;

class PrinterViewHolder extends RecyclerView.ViewHolder {
    public int fullBatteryWidth;
    ImageView iconView;
    TextView nameView;
    TextView codeView;
    TextView connectView;
    RotateAnimation rotateAnimation;
    ImageView loadingView;
    View batteryView;
    View batteryContainer;

    public PrinterViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.printer_img);
        nameView = (TextView) itemView.findViewById(R.id.printer_name);
        codeView = (TextView) itemView.findViewById(R.id.printer_code);
        connectView = (TextView) itemView.findViewById(R.id.view_for_connect);
        loadingView = (ImageView) itemView.findViewById(R.id.view_for_loading);
        batteryContainer = itemView.findViewById(R.id.printer_battery_container);
        batteryView = itemView.findViewById(R.id.printer_battery);
        // The bar's layout width at creation is saved as the full-charge width; bind writes scaled
        // widths into the same layout params, so this must be read before any bind shrinks the
        // bar.
        fullBatteryWidth = batteryView.getLayoutParams().width;
    }

    public void bind(PrinterInfo printerInfo) {
        // Each branch sets every view it controls, because a recycled holder may still show
        // another state from its previous printer.
        if (printerInfo.getState() == ConnectState.CONNECTED) {
            connectView.setVisibility(View.VISIBLE);
            connectView.setText(R.string.click_to_disconnect);
            int color = connectView.getResources().getColor(R.color.colorFF333333);
            connectView.setTextColor(color);
            loadingView.setVisibility(View.INVISIBLE);
            loadingView.clearAnimation();

            // 电池
            double progress = printerInfo.getProgress();
            double rate = progress;
            // Progress is used as a fraction of the full width: e.g. a full width of 40 px and
            // progress 0.55 give floor(22.0) = 22 px.
            int width = (int)Math.floor(fullBatteryWidth * rate);
            batteryView.getLayoutParams().width = width;
            // Below 0.01 the whole battery indicator is hidden; from 0.01 up to below 0.2 the bar
            // takes the first colour resource, and from 0.2 upward the second.
            if (progress < 0.01) {
                batteryContainer.setVisibility(View.GONE);
            } else {
                batteryContainer.setVisibility(View.VISIBLE);
                if (progress < 0.2) {
                    batteryView.setBackgroundResource(R.color.colorFFFF6563);
                } else {
                    batteryView.setBackgroundResource(R.color.colorFF3DDC33);
                }
            }
        } else if (printerInfo.getState() == ConnectState.DISCONNECTED) {
            connectView.setVisibility(View.VISIBLE);
            connectView.setText(R.string.click_to_connect);
            int color = connectView.getResources().getColor(R.color.colorFF547EFE);
            connectView.setTextColor(color);
            loadingView.setVisibility(View.INVISIBLE);
            loadingView.clearAnimation();
            batteryContainer.setVisibility(View.GONE);
        } else {
            // Any state other than connected or disconnected is drawn as in progress: label
            // hidden, spinner shown, battery hidden.
            connectView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            batteryContainer.setVisibility(View.GONE);
            // The rotation is built once per holder and reused across binds: one full turn per
            // second, at a constant speed, repeated without end, pivoting on the view's centre.
            if (rotateAnimation == null) {
                rotateAnimation = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(1000);//设置动画持续周期
                rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
                rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                rotateAnimation.setStartOffset(0);//执行前的等待时间
            }
            loadingView.setAnimation(rotateAnimation);
            rotateAnimation.start();
        }
        // One fixed device name is swapped for a string resource; every other name is shown as it
        // is.
        if (TextUtils.equals(printerInfo.getName(), "XFPT01")) {
            nameView.setText(R.string.iflytek_printer_01);
        } else {
            nameView.setText(printerInfo.getName());
        }
        codeView.setText(printerInfo.getAddress());
    }
}
