/*
 * Runs after an image has been loaded and scaled. It hides the loading view, shows the content
 * area, enables the print button and makes it fully opaque, calls initViews, and then sets the
 * capture view's background. For item types 2 and 3 the background is a nine-patch built from the
 * scaled bitmap, so only a small square at the center of the template's content area stretches.
 * For every other type the ready-made BitmapDrawable is used unchanged.
 */
package com.iflytek.printer.discovery.editor;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

class BackgroundApplyRunnable implements Runnable {

    /**
     * Listener that posted this runnable; its activity field gives access to every view touched
     * here.
     */
    final ImageLoadListener parent;
    final Bitmap bitmap;
    final BitmapDrawable drawable;

    BackgroundApplyRunnable(ImageLoadListener parent, Bitmap bitmap, BitmapDrawable drawable) {
        this.parent = parent;
        this.bitmap = bitmap;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        parent.activity.loadingView.setVisibility(View.GONE);
        parent.activity.contentContainer.setVisibility(View.VISIBLE);
        parent.activity.printButton.setEnabled(true);
        parent.activity.printButton.setAlpha(1.0f);
        parent.activity.initViews();
        // Only item types 2 and 3 get a stretchable background; all other types fall through to
        // the plain drawable.
        Boolean renderAdvance = (parent.activity.materialInfo.getItemType() == 2 || parent.activity.materialInfo.getItemType() == 3);
        if (renderAdvance) {
            // Content rect edges become fractions of the template bounds so they map onto the scaled
            // bitmap. For example, content y 100, background y 0 and height 1000 give topRatio
            // 0.1. A zero background width or height yields Infinity or NaN.
            float topRatio = (parent.activity.materialInfo.getTemplateInfo().contentBounds.y - parent.activity.materialInfo.getTemplateInfo().bounds.y) * 1.0f / parent.activity.materialInfo.getTemplateInfo().bounds.height;
            float leftRatio = (parent.activity.materialInfo.getTemplateInfo().contentBounds.x - parent.activity.materialInfo.getTemplateInfo().bounds.x) * 1.0f / parent.activity.materialInfo.getTemplateInfo().bounds.width;
            float rightRatio = leftRatio + parent.activity.materialInfo.getTemplateInfo().contentBounds.width * 1.0f / parent.activity.materialInfo.getTemplateInfo().bounds.width;
            float bottomRatio = topRatio + parent.activity.materialInfo.getTemplateInfo().contentBounds.height * 1.0f / parent.activity.materialInfo.getTemplateInfo().bounds.height;
            // Pixel edges move one pixel inward on each side. With a 1000 px high bitmap and
            // topRatio 0.1, topY is 101; with bottomRatio 0.9, bottomY is 899.
            int topY = (int) (topRatio * bitmap.getHeight()) + 1;
            int leftX = (int) (leftRatio * bitmap.getWidth()) + 1;
            int rightX = (int) (rightRatio * bitmap.getWidth()) - 1;
            int bottomY = (int) (bottomRatio * bitmap.getHeight()) - 1;
            // Continuing that example, centerY is (899 + 101) / 2 = 500, so ymin is 480 and ymax
            // is 520.
            int centerY = (bottomY + topY) / 2;
            int centerX = (rightX + leftX) / 2;
            // 以内容区中心 40x40 的区域作为九宫格的拉伸区域
            int ymin = centerY - 20;
            int ymax = ymin + 40;
            int xmin = centerX - 20;
            int xmax = xmin + 40;
            NinePatch patch = BaseEditActivity.createNinePatch(parent.activity.captureView.getResources(), bitmap, ymin, xmin, ymax, xmax, null);
            // This local drawable shadows the field of the same name, so the field is used only by
            // the else branch.
            NinePatchDrawable drawable = new NinePatchDrawable(parent.activity.captureView.getResources(), patch);
            parent.activity.captureView.setBackground(drawable);
        } else {
            parent.activity.captureView.setBackground(drawable);
        }
    }
}
