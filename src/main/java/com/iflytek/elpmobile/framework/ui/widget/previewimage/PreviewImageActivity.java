/*
 * Full-screen activity that shows one image from an ImageData extra in a zoomable PhotoView. start
 * packs the data into an intent. onCreate styles the window before inflating the layout, and
 * loadImage then reads the extra back, sets zoom limits, loads the URL with Glide and applies an
 * initial zoom. Both a plain click and a photo tap finish the activity.
 */
package com.iflytek.elpmobile.framework.ui.widget.previewimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;

public class PreviewImageActivity extends AppCompatActivity {
    public static void start(Context context, ImageData imageData) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        // The key must match the one read in loadImage; ImageData being Serializable is what lets
        // it travel as an extra.
        intent.putExtra("KEY_IMAGE_DATA", imageData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(LayoutRes.activity_preview_image);
        loadImage();
    }

    protected void loadImage() {
        ImageData imageData = (ImageData) getIntent().getSerializableExtra("KEY_IMAGE_DATA");
        // A missing extra closes the screen at once, so an empty viewer is never shown.
        if (imageData == null) {
            finish();
            return;
        }
        PhotoView photoView = (PhotoView) findViewById(ResourceIds.photo_view);
        PhotoViewAttacher attacher = photoView.getAttacher();
        // Zoom limits span 0.5x to 5x with 3x as the middle level; the starting scales set below,
        // 0.7 and 2.0, both fall inside that range.
        if (attacher != null) {
            attacher.setMaximumScale(5.0f);
            attacher.setMediumScale(3.0f);
            attacher.setMinimumScale(0.5f);
            attacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        Glide.with(this).load(imageData.imageUrl).into(photoView);
        // Clicks and photo taps are both wired to finish, so either gesture dismisses the preview.
        photoView.setOnClickListener(view -> onImageClick(view));
        photoView.setOnPhotoTapListener(new PhotoTapFinishListener(this));
        // Fit-to-screen images start slightly zoomed out at 0.7x, and all others start at 2x; both
        // changes are animated.
        if (imageData.fitToScreen) {
            photoView.setScale(0.7f, true);
        } else {
            photoView.setScale(2.0f, true);
        }
    }
    private void onImageClick(View v) {
        finish();
    }

    protected void setupWindow() {
        // Window styling uses calls that need API 21, so older devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            applyWindowFlags(window);
            hideSystemUi(window);
        }
    }

    protected void applyWindowFlags(Window window) {
        if (window != null) {
            // Drawing the bar backgrounds and clearing both translucent flags lets the colours
            // below apply: a transparent status bar and a partly transparent black navigation bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.parseColor("#69000000"));
        }
    }

    protected void hideSystemUi(Window window) {
        // These flags only extend the layout under the system bars while keeping it stable; the
        // bars themselves stay visible.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
