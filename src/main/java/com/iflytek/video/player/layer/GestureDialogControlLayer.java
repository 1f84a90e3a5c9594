/*
 * Shows floating dialogs for brightness, seek and volume gestures, on top of the behavior
 * inherited from ControlLayer. Each dialog is built lazily on the first matching slide callback
 * and reused afterwards. On every callback it is shown if hidden and then refreshed. Each one is
 * dismissed by a different callback: brightness by onTouchEnd, seek by resetGesture and volume by
 * onGestureStop. All three share one window setup that centers the dialog and lets touches pass
 * through it.
 */
package com.iflytek.video.player.layer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.R;

import com.iflytek.video.player.BasePlayer;

public class GestureDialogControlLayer extends ControlLayer {

    public GestureDialogControlLayer(BasePlayer jzvd, Context context) {
        super(jzvd, context);
    }

    /**
     * These stay null until the first brightness slide, and the views are kept so later slides
     * only update them.
     */
    private Dialog brightnessDialog;
    private TextView brightnessText;
    private ProgressBar brightnessProgress;

    @Override
    public void onBrightnessSlide(int percent) {
        //亮度操作
        super.onBrightnessSlide(percent);
        // The dialog is built only once, and its text and progress views are cached in fields for
        // later calls.
        if (brightnessDialog == null) {

            View localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_brightness, null);
            brightnessText = (TextView) localView.findViewById(R.id.tv_brightness);
            brightnessProgress = (ProgressBar) localView.findViewById(R.id.brightness_progressbar);
            this.brightnessDialog = createDialog(localView);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        // Clamps to 0..100 so the text and bar agree, e.g. 130 becomes 100 and -5 becomes 0.
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        brightnessText.setText(percent + "%");
        brightnessProgress.setProgress(percent);
    }

    /**
     * The not-focusable, not-touch-modal and not-touchable flags keep the dialog from taking
     * input, so an ongoing drag keeps reaching the player views beneath it. The dialog wraps its
     * content and sits at the screen center.
     */
    private Dialog createDialog(View contentView) {
        Dialog dialog = new Dialog(context, R.style.jz_style_dialog_progress);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return dialog;
    }


    @Override
    public void onTouchEnd() {
        super.onTouchEnd();
        // Null check needed because a touch can end without any brightness slide having created
        // the dialog.
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    /**
     * Seek dialog views, created on the first seek slide.
     */
    private Dialog progressDialog;
    private ProgressBar durationProgress;
    private TextView dialogCurrentTimeText, durationText;
    private ImageView progressTipImage;

    @Override
    public void onSeekSlide(float movedX, String currentText, long currentMs, String totalText, long totalMs) {
        super.onSeekSlide(movedX, currentText, currentMs, totalText, totalMs);
        if (progressDialog == null) {
            View localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_progress, null);
            durationProgress = (ProgressBar) localView.findViewById(R.id.duration_progressbar);
            dialogCurrentTimeText = (TextView) localView.findViewById(R.id.tv_current);
            durationText = (TextView) localView.findViewById(R.id.tv_duration);
            progressTipImage = (ImageView) localView.findViewById(R.id.duration_image_tip);
            progressDialog = createDialog(localView);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        dialogCurrentTimeText.setText(currentText);
        durationText.setText(" / " + totalText);
        // The product is computed in long before the cast, e.g. 30000 ms of 120000 ms gives
        // 3000000 / 120000 = 25. A duration of 0 or less shows 0 instead of dividing by zero.
        durationProgress.setProgress(totalMs <= 0 ? 0 : (int) (currentMs * 100 / totalMs));
        // A positive horizontal move shows the forward icon, while zero or a negative move shows
        // the backward icon.
        if (movedX > 0) {
            progressTipImage.setBackgroundResource(R.drawable.jz_forward_icon);
        } else {
            progressTipImage.setBackgroundResource(R.drawable.jz_backward_icon);
        }
    }

    @Override
    public void resetGesture() {
        super.resetGesture();
        // Only the seek dialog closes here, and only if it was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Volume dialog views, created on the first volume slide.
     */
    private Dialog volumeDialog;
    private ImageView volumeTipImage;
    private TextView volumeText;
    private ProgressBar volumeProgress;

    @Override
    public void onVolumeSlide(float x, int percent) {
        //音量操作
        super.onVolumeSlide(x, percent);
        if (volumeDialog == null) {

            View localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_volume, null);
            volumeTipImage = (ImageView) localView.findViewById(R.id.volume_image_tip);
            volumeText = (TextView) localView.findViewById(R.id.tv_volume);
            volumeProgress = (ProgressBar) localView.findViewById(R.id.volume_progressbar);
            this.volumeDialog = createDialog(localView);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }

        // The icon is chosen before clamping, so any value of 0 or below shows the muted icon.
        if (percent <= 0) {
            volumeTipImage.setBackgroundResource(R.drawable.jz_close_volume);
        } else {
            volumeTipImage.setBackgroundResource(R.drawable.jz_add_volume);
        }
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        volumeText.setText(percent + "%");
        volumeProgress.setProgress(percent);
    }

    @Override
    public void onGestureStop() {
        super.onGestureStop();
        // Only the volume dialog closes on gesture stop, and only if it exists.
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }
}
