/*
 * Reads each picture URI as a bitmap, compresses it to JPEG bytes and wraps the bytes in a
 * ContentInfo. It then passes them, with the comment and contact, to FeedbackSender at the "base"
 * address, and FeedbackCallback carries the reply back to the caller's Callback.
 */
package com.iflytek.printer.user.userinfo.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.iflytek.common.util.bitmap.BitmapUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.blc.entity.ContentInfo;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.printer.user.userinfo.feedback.FeedbackSender;

import java.io.IOException;
import java.util.List;

public class FeedbackModelImpl implements FeedbackModel {
    /**
     * One sender per model instance, reused by every submitFeedback call.
     */
    private FeedbackSender api = new FeedbackSender();

    @Override
    public void submitFeedback(String comment, List<String> pictures, String contact, Callback callback) {
        ContentInfo[] icons = null;
        // With a null or empty list, icons stays null rather than becoming an empty array.
        if (pictures != null && !pictures.isEmpty()) {
            icons = new ContentInfo[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                Uri uri = Uri.parse(pictures.get(i));
                // A picture that cannot be read leaves a null slot at its index, so the array
                // keeps its full size. For example, three URIs where the second fails give [data,
                // null, data].
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(PrinterApp.getAppContext().getContentResolver(), uri);
                    byte[] data = BitmapUtils.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 60);
                    icons[i] = new ContentInfo(90, data);
                } catch (IOException e) {
                    // do nothing
                }
            }
        }

        String url = UrlAddresses.getAddress("base");
        api.submitFeedback(url, comment, "", contact, "", null, icons, null, null, new FeedbackCallback(this, callback));
    }
}
