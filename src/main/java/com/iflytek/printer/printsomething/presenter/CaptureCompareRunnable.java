/*
 * Final stage of the capture pipeline, run on the presenter's captureHandler. It drops itself if
 * the capture counter no longer matches the owning task's token, then compares the new capture
 * with the stored bitmap row by row. A differing capture replaces the stored one, goes to
 * onImageChange with pageIndex[0], and resets the unchanged streak. An identical one extends the
 * streak.
 */
package com.iflytek.printer.printsomething.presenter;

import android.graphics.Bitmap;

class CaptureCompareRunnable implements Runnable {

    private final CaptureRunnable owner;

    private final Bitmap bitmap;

    private final int[] pageIndex;

    CaptureCompareRunnable(CaptureRunnable owner, Bitmap bitmap, int[] pageIndex) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // A changed counter means a newer capture cycle has begun, so this result is discarded and
        // no presenter state is touched.
        if (owner.task.captureToken != owner.task.presenter.captureCounter) {
            return;
        }
        Bitmap mOldBitmap = owner.task.presenter.capturedBitmap;

        // 比较新旧截图是否一致，一致则不刷新缩略图
        boolean equal = false;
        // A null bitmap on either side, or a size mismatch, leaves equal false, so the new capture
        // is always taken.
        if (mOldBitmap != null && bitmap != null) {
            if (bitmap.getWidth() == mOldBitmap.getWidth() && bitmap.getHeight() == mOldBitmap.getHeight()) {
                int[] oldPixels = new int[bitmap.getWidth()];
                int[] newPixels = new int[bitmap.getWidth()];
                int compareWidth = bitmap.getWidth();
                int compareHeight = bitmap.getHeight();
                equal = true;
                for (int i = 0; i < compareHeight; i++) {
                    // If either bitmap is recycled mid-scan, the comparison is abandoned without
                    // storing, notifying or counting anything.
                    if (bitmap.isRecycled() || mOldBitmap.isRecycled()) {
                        return;
                    }
                    bitmap.getPixels(oldPixels, 0, compareWidth, 0, i, compareWidth, 1);
                    mOldBitmap.getPixels(newPixels, 0, compareWidth, 0, i, compareWidth, 1);
                    for (int j = 0; j < compareWidth; j++) {
                        if (oldPixels[j] != newPixels[j]) {
                            equal = false;
                            break;
                        }
                    }
                }
            }
        }
        if (!equal) {
            owner.task.presenter.capturedBitmap = bitmap;
            owner.task.presenter.onImageChange(owner.task.presenter.capturedBitmap, pageIndex[0]);
            owner.task.presenter.captureIndex = 0;
        } else {
            owner.task.presenter.captureIndex++;
            // Example: after a change the streak is 0, and five identical captures in a row bring
            // it to 5, the first value above 4, which cancels the refresh timer.
            if (owner.task.presenter.captureIndex > 4
                    ) {
                owner.task.presenter.refreshTimer.cancel();
            }
        }
    }
}
