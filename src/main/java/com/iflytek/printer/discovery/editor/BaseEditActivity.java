/*
 * Shared base for the material editors. It reads a category name and index from the launching
 * intent and, when both are usable, requests that category's shop materials. It wires the print,
 * history and back buttons. Once a material with a template is present, it scales the capture view
 * and edit container to the screen width and starts a Glide download of the template image.
 * Subclasses supply onEditPause and onEditResume. submitContent checks storage permission and the
 * capture size, calls onEditResume on each early exit, and otherwise hands the capture size to a
 * background preview task under a modal loading dialog.
 */
package com.iflytek.printer.discovery.editor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.framelib.utils.ToastUtils;
import com.iflytek.libdynamicpermission.PermissionUtils;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.discovery.DiscoveryMaterialManager;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.bean.MaterialItem;
import com.iflytek.printer.log.EventLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseEditActivity extends BaseStatusBarActivity {

    /**
     * Outer view whose current width and height become the capture size in submitContent; its
     * width and height rules are set in setContentView.
     */
    RelativeLayout captureView;
    protected RelativeLayout editContainer;
    /**
     * Material being edited; the layout step of setContentView and all of showLoading read its
     * template, so it must hold one before they run.
     */
    protected MaterialItem materialInfo;
    /**
     * Editable area in pixels: the template's content bounds times the scale ratio. Null until the
     * layout step of setContentView has run.
     */
    protected Size contentSize;
    ViewGroup loadingView;
    DefaultPageView errorView;
    ViewGroup contentContainer;
    protected ScrollView scrollView;
    public ImageView printButton;
    /**
     * Taken from the launching intent (index -1 when absent) and written into the submit event
     * log.
     */
    private String categoryName;
    private int index;
    protected Handler mainHandler;
    protected ImageView historyButton;

    /**
     * Empty hook for subclasses, which build their editor here from materialInfo and contentSize;
     * the overrides shown call super first.
     */
    public void initViews() {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Main-looper handler, available to subclasses once this call has run.
        mainHandler = new Handler(Looper.getMainLooper());
        String categoryName = getIntent().getStringExtra("categoryName");
        int index = getIntent().getIntExtra("index", -1);
        this.categoryName = categoryName;
        this.index = index;
        // Materials are requested only for a non-empty category and an index of 0 or more; the
        // callback receives that index.
        if (categoryName != null && categoryName.length() > 0 && index >= 0) {
            DiscoveryMaterialManager.getInstance(this).loadMaterialItems(
                    MaterialType.MaterialType_Shop,
                    categoryName,
                    new CreativePaperSelectCallback(this, index));
        }
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        printButton = (ImageView) findViewById(R.id.navigationbar_print);
        printButton.setOnClickListener(this::onPrintClick);
        historyButton = (ImageView)findViewById(R.id.show_history);
        historyButton.setOnClickListener(new OpenHistoryClickListener(this));
        findViewById(R.id.navigationbar_back).setOnClickListener(this::onBackClick);

        // Without a material and its template the method ends here. captureView, editContainer,
        // contentSize, loadingView, errorView and contentContainer then stay null.
        if (materialInfo == null || materialInfo.getTemplateInfo() == null) {
            return;
        }
        captureView = (RelativeLayout) findViewById(R.id.capture_view);
        editContainer = (RelativeLayout) findViewById(R.id.edit_container);
        // Screen width less twice px_54; e.g. a 1080 px screen with px_54 = 54 gives 972.
        int contentWidth = getResources().getDisplayMetrics().widthPixels -
                getResources().getDimensionPixelSize(R.dimen.px_54) * 2;
        RelativeLayout.LayoutParams captureParams = (RelativeLayout.LayoutParams) captureView.getLayoutParams();
        captureParams.width = contentWidth;
        captureParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        captureView.setLayoutParams(captureParams);
        // Item types 2 and 3 use the scaled template height only as a minimum so the content can
        // grow; other types get it as a fixed height.
        Boolean useMinHeight = (materialInfo.getItemType() == 2 || materialInfo.getItemType() == 3);
        // Scale from template units to pixels; e.g. template width 486 with contentWidth 972 gives
        // ratio 2, so a template height of 300 becomes 600 px.
        float ratio = contentWidth * 1.0F / materialInfo.getTemplateInfo().bounds.width;
        int contentHeight = (int) (ratio * materialInfo.getTemplateInfo().bounds.height);
        if (useMinHeight) {
            captureView.setMinimumHeight(contentHeight);
        } else {
            captureParams.height = contentHeight;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editContainer.getLayoutParams();
        // Margins place the content bounds inside the full bounds at the same scale, rounded up;
        // e.g. content x 20, bounds x 0 and ratio 2 give leftMargin 40.
        params.leftMargin = (int) Math.ceil(ratio * (materialInfo.getTemplateInfo().contentBounds.x - materialInfo.getTemplateInfo().bounds.x));
        params.topMargin = (int) Math.ceil(ratio * (materialInfo.getTemplateInfo().contentBounds.y - materialInfo.getTemplateInfo().bounds.y));
        // The content size is rounded down while the margins are rounded up. Subclasses size their
        // cells and inputs from this value.
        contentSize = new Size(
                (int) Math.floor(ratio * materialInfo.getTemplateInfo().contentBounds.width),
                (int) Math.floor(ratio * materialInfo.getTemplateInfo().contentBounds.height)
        );
        params.width = contentSize.getWidth();
        // Gap between the content's bottom edge and the bounds' bottom edge, scaled and truncated
        // toward zero.
        params.bottomMargin = (int) (ratio * (materialInfo.getTemplateInfo().bounds.height + materialInfo.getTemplateInfo().bounds.y
                - materialInfo.getTemplateInfo().contentBounds.height - materialInfo.getTemplateInfo().contentBounds.y));
        editContainer.setLayoutParams(params);
        if (useMinHeight) {
            editContainer.setMinimumHeight(contentSize.getHeight());
        } else {
            params.height = contentSize.getHeight();
        }
        loadingView = (ViewGroup) findViewById(R.id.loading_view);
        errorView = (DefaultPageView) findViewById(R.id.common_loading_error);
        contentContainer = (ViewGroup) findViewById(R.id.content_container);
        errorView.setActionListener(new CreativePaperActionClickListener(this));
        // Every successful layout ends in the loading state; showLoading itself never re-enables
        // printing.
        showLoading();
    }

    /**
     * Editing is paused first so the subclass's editing marks are cleared. The refresh runnable is
     * posted to the button, so it runs in a later main-thread message rather than inside this
     * click.
     */
    private void onPrintClick(View v) {
        onEditPause();
        printButton.post(new CreativePaperRefreshRunnable(this));
    }

    private void onBackClick(View v) {
        finish();
    }

    // The error view's action retries the template image download.
    public void handleActionClick() {
        showLoading();
    }

    /**
     * Hides the content and error views, shows the loading view, dims and disables print, and asks
     * Glide to download the template image, with ImageLoadListener receiving the result. It needs
     * materialInfo with a template and the views found in setContentView.
     */
    private void showLoading() {
        contentContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        printButton.setEnabled(false);
        printButton.setAlpha(0.5f);
        Glide.with(this).downloadOnly()
                .load(materialInfo.getTemplateInfo().imageUrl)
                .addListener(new ImageLoadListener(this))
                .submit();
    }

    /**
     * Clears the subclass's editing marks before printing.
     */
    public abstract void onEditPause();

    /**
     * Undoes onEditPause. submitContent calls it on each path that stops without capturing.
     */
    public abstract void onEditResume();

    /**
     * Logs the submit event first, so the event is recorded even when a check below stops the
     * submit.
     */
    public void submitContent() {
        EventLogger.logEvent("FT12005", new String[][]{
                {"d_version", DiscoveryMaterialManager.getInstance(this).getMaterialFilePath(MaterialType.MaterialType_Shop)},
                {"d_category", categoryName},
                {"d_index", String.valueOf(index)},
        });
        // Without storage permission the dialog asks for it with request code 1111. Editing then
        // resumes and nothing is captured.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Storage permission.
            PermissionDialogHelper.showPermissionDialog(this,
                    getResources().getString(R.string.camera_search_permissions_title),
                    getResources().getString(R.string.discovery_storage_permission_tip_content),
                    getResources().getString(R.string.i_know),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1111);
            onEditResume();
            return;
        }
        // Read from the current layout, so both are 0 before the first layout pass, which leads to
        // the no-content toast.
        int textWidth = captureView.getWidth();
        int textHeight = captureView.getHeight();
        if (textWidth > 0 && textHeight > 0) {
            // Height times 5.3 over width must not exceed 150. E.g. at width 1000, height 28301
            // gives about 149.995 and passes, while 28302 gives about 150.0006 and shows the
            // too-long dialog.
            if (textHeight * 5.3 * 1.0 / textWidth > 150) {
                showTooLongDialog();
                onEditResume();
                return;
            } else {
                // The user cannot dismiss the dialog; it is handed to the preview runnable
                // together with the capture width and height.
                LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage("正在处理，请稍后");
                loadingDialog.setDismissable(false);
                loadingDialog.show();
                ThreadPools.execute2(new CreativePaperPreviewRunnable(this, textWidth, textHeight, loadingDialog));
            }
        } else {
            ToastUtils.showToast(this, R.string.discovery_text_edit_no_content, false);
            onEditResume();
        }
    }

    /**
     * Non-cancelable dialog with a transparent window background, so the inflated layout draws its
     * own frame. Its width is set to px_804 through the window attributes after show(), and
     * closing is left to the listener on i_know_bt.
     */
    public void showTooLongDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.print_content_too_long_tip, null, false);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDimensionPixelSize(R.dimen.px_804);
        dialog.getWindow().setAttributes(lp);
        TextView i_know_bt = (TextView) view.findViewById(R.id.i_know_bt);
        i_know_bt.setOnClickListener(new DialogDismissClickListener(this, dialog));
    }

    /**
     * Builds the chunk for the given edges and wraps the bitmap in a NinePatch with it.
     */
    public static NinePatch createNinePatch(Resources resources, Bitmap bitmap, int left, int right, int top, int bottom, String name) {
        ByteBuffer ninePatchChunk = buildNinePatchChunk(left, right, top, bottom);
        return new NinePatch(bitmap, ninePatchChunk.array(), name);
    }

    /**
     * Fills an 84-byte buffer in native byte order: four single bytes, seven zero ints, the edges
     * in the order right, bottom, left, top, then nine ints of 1. The buffer's position ends at
     * 84, so callers read it through array().
     */
    public static ByteBuffer buildNinePatchChunk(int left, int right, int top, int bottom) {
        ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        buffer.put((byte) 0x01);      // WasDeserialized
        buffer.put((byte) 0x02);      // Number of width divs
        buffer.put((byte) 0x02);      // Number of height divs
        buffer.put((byte) 0x09);      // Number of colors
        buffer.putInt(0x00);
        buffer.putInt(0x00);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0x00);
        buffer.putInt(0x00);
        buffer.putInt(0x00);

        buffer.putInt(right);   // Right edge
        buffer.putInt(bottom);  // Bottom edge
        buffer.putInt(left);    // Left edge
        buffer.putInt(top);     // Top edge

        // colors
        buffer.putInt(0x01);
        buffer.putInt(0x01);
        buffer.putInt(0x01);
        buffer.putInt(0x01);
        buffer.putInt(0x01);
        buffer.putInt(0x01);
        buffer.putInt(0x01);
        buffer.putInt(0x01);
        buffer.putInt(0x01);
        return buffer;
    }

    /**
     * Any exception from the service lookup or the hide call is ignored, and the keyboard then
     * stays as it was.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike hideKeyboard, exceptions are not caught here. The initViews callers request focus on
     * the view just before calling this.
     */
    public void showKeyboard(View view) {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(view, 0);
    }
}
