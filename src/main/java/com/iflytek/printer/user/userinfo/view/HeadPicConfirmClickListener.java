package com.iflytek.printer.user.userinfo.view;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Confirm on the crop screen: the clipped picture goes up as Base64 JPEG text with its suffix
 * (the account service's head and type fields). Success comes back through refreshHeadPic.
 */
class HeadPicConfirmClickListener implements View.OnClickListener {
    final ModifyHeadPicActivity activity;

    HeadPicConfirmClickListener(ModifyHeadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap clip = activity.clipImageView.getClipImage();
        if (clip == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
        activity.presenter.updateHeadPic(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP), "jpg");
    }
}
