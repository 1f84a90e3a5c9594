package com.iflytek.printer.discovery.editor.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.tabs.TabLayout;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.common.display.PermissionUtil;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.discovery.bean.CachedString;
import com.iflytek.printer.discovery.editor.BaseEditActivity;
import com.iflytek.printer.discovery.editor.presenter.TodoListEditPresenter;
import com.iflytek.printer.log.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CommonImageEditActivity extends BaseEditActivity implements DiscoveryTabsView {

    public UnScrollView editScrollView;

    public RelativeLayout contentLayout;

    /**
     * Pixel sizes read in loadImage after layout has run; contentWidth caps the width of each new
     * cell, and contentHeight is the visible area left below the toolbars.
     */
    public int contentWidth;
    public int contentHeight;
    public int toolbarHeight;

    public View addLayout;
    public View imageControl;
    public View textControl;
    /**
     * Allowed text sizes as percentages in ascending order; updateFontControls maps a cell's scale
     * to an index in this list.
     */
    public List<Integer> fontScales;
    /**
     * The one selected cell, or null when nothing is selected; addCell resets the previous cell to
     * Normal before replacing it.
     */
    public DiscoveryEditCell currentCell;

    public TextView tieSwitch;
    public View tieContainer;
    public TabLayout tieTab;
    public ViewPager tiePage;

    public View tieLoadingView;
    public DefaultPageView tieErrorView;

    /**
     * Created the first time the panel is opened in toggleTieSwitch, and detached in onDestroy.
     */
    public TodoListEditPresenter tieLoader;

    public StickTabsAdapter pagerAdapter;
    public FragmentManager fragmentManager;

    /**
     * Does nothing for a null or empty path, so the activity is only opened when there is an image
     * to show.
     */
    public static void start(Context context, String img) {
        if (img == null || img.length() == 0) {
            return;
        }
        Intent intent = new Intent(context, CommonImageEditActivity.class);
        if (img != null && img.length() > 0) {
            intent.putExtra("img", img);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_image_edit);

        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tieLoader != null) {
            tieLoader.detachView();
        }
    }

    public void showLoading() {
        // The print button stays dimmed and disabled until addCell adds the first cell.
        printButton.setEnabled(false);
        printButton.setAlpha(0.5f);
        editScrollView = findViewById(R.id.scroll_view);
        contentLayout = findViewById(R.id.view_contaier);

        String img = getIntent().getStringExtra("img");
        // Posted so that loadImage reads widths and heights after the views have been laid out;
        // read directly here they could still be 0.
        editScrollView.post(() -> loadImage(img));

        //点击内容部分可以改变焦点
        findViewById(R.id.main_content).setOnClickListener(this::onBackClick);

        //辅助按钮
        addLayout = findViewById(R.id.add_layout);
        imageControl = findViewById(R.id.image_control);
        textControl = findViewById(R.id.text_control);
        imageControl.setVisibility(View.GONE);
        textControl.setVisibility(View.GONE);

        // Filled once with percentages from 50 to 300; the list must stay sorted, because its
        // first and last index disable the minus and plus buttons.
        if (fontScales == null) {
            fontScales = new ArrayList<>();
            fontScales.add(50);
            fontScales.add(85);
            fontScales.add(100);
            fontScales.add(125);
            fontScales.add(150);
            fontScales.add(175);
            fontScales.add(200);
            fontScales.add(250);
            fontScales.add(300);
        }

        initAddButtons();
        initImageButtons();
        initTextButtons();

        tieSwitch = addLayout.findViewById(R.id.tie_switch);
        tieContainer = addLayout.findViewById(R.id.tie_container);
        tieTab = (TabLayout) addLayout.findViewById(R.id.tie_tab);
        tiePage = (ViewPager) addLayout.findViewById(R.id.tie_page);

        // The panel starts hidden, with its switch unselected.
        tieSwitch.setSelected(false);
        tieContainer.setVisibility(View.GONE);
        tieLoadingView = tieContainer.findViewById(R.id.loading_view);
        tieErrorView = (DefaultPageView) tieContainer.findViewById(R.id.common_loading_error);

        tieSwitch.setOnClickListener(new CommonImageEditClickListener(this));
    }

    private void loadImage(String img) {
        // Two px_54 bars are subtracted from the scroll view's height to get the space left for
        // content.
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.px_54) * 2;
        contentWidth = contentLayout.getWidth();
        contentHeight = editScrollView.getHeight() - toolbarHeight;
        ((ViewGroup) contentLayout.getParent()).setMinimumHeight(contentHeight);

        // Type 1 adds the image as an ordinary picture rather than a sticker.
        if (img != null && img.length() > 0) {
            addCell(img, 1);
        }
    }

    private void onBackClick(View view) {
        // Only acts when a cell is selected: it deselects the cell, lets the page scroll again and
        // brings back the add toolbar.
        if (currentCell != null) {
            currentCell.setStatue(EditCellState.EditCellState_Normal);
            currentCell = null;
            editScrollView.setScroll(true);

            addLayout.setVisibility(View.VISIBLE);
            imageControl.setVisibility(View.GONE);
            textControl.setVisibility(View.GONE);

            hideCellKeyboard();
        }
    }

    /**
     * Appends a cell below all existing content and selects it. An image path gives an image cell,
     * and type 0 marks it as a sticker; a null or empty path gives an empty text cell in input
     * state. Returns the new cell.
     */
    public DiscoveryEditCell addCell(String imgPath, int type) {
        DiscoveryEditCell cell = new DiscoveryEditCell(this, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placing the cell at the current content height stacks it under the cells added earlier.
        params.topMargin = contentLayout.getHeight();
        params.leftMargin = 0;
        params.rightMargin = 0;
        cell.setLayoutParams(params);
        if (imgPath != null && imgPath.length() > 0) {
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            // Scales down only when both sides exceed the larger of the screen width and 1024. On
            // a 1080 px wide screen a 4000x3000 photo becomes 1080x810, while a 2000x900 one is
            // kept as is because its height is under 1080.
            int minSize = Math.max(getResources().getDisplayMetrics().widthPixels, 1024);
            if (bmp != null && bmp.getWidth() > minSize && bmp.getHeight() > minSize) {
                int newWidth = getResources().getDisplayMetrics().widthPixels;
                bmp = Bitmap.createScaledBitmap(bmp, newWidth, (int) (bmp.getHeight() * 1.0 / bmp.getWidth() * newWidth), true);
            }
            // A file that cannot be decoded gives a null bitmap, which setImage treats as a text
            // cell.
            cell.setImage(bmp);
        }
        // setImage ran while maxContentWidth was still 0, so the image height is only computed
        // here, by updateLayoutSize inside setMaxWidth.
        cell.setMaxWidth(contentWidth);
        if (type == 0) {
            cell.setSticker(true);
        }
        cell.setStateListener(new CellStateChangeListener(this));
        
        contentLayout.addView(cell);

        // Keeps a single selection: the former cell drops its handles first.
        if (currentCell != null) {
            currentCell.setStatue(EditCellState.EditCellState_Normal);
        }
        currentCell = cell;
        if (currentCell.hasImage()) {
            currentCell.setStatue(EditCellState.EditCellState_Move);
            hideCellKeyboard();

            //调整
            if (!currentCell.isSticker()) {
                // Stickers keep the add toolbar; other images replace it with the image toolbar.
                hideEditors();
                imageControl.setVisibility(View.VISIBLE);
            }
            textControl.setVisibility(View.GONE);
        } else {
            // Text cells open in input state, with focus and the soft keyboard.
            currentCell.setStatue(EditCellState.EditCellState_Input);
            toggleKeyboard();

            showTextEditor();

            //输入
        }
        updateFontControls();
        // Posted so it runs after the new cell has been laid out.
        editScrollView.post(new ScrollToBottomRunnable(this));

        // Adding the first cell enables printing.
        printButton.setEnabled(true);
        printButton.setAlpha(1f);
        return cell;
    }

    public void initAddButtons() {
        View addImg = addLayout.findViewById(R.id.add_img);
        addImg.setOnClickListener(new AlbumPickClickListener(this));
        View addText = addLayout.findViewById(R.id.add_text);
        addText.setOnClickListener(new ClearSelectionClickListener(this));
    }

    public void initImageButtons() {
        View rote = imageControl.findViewById(R.id.rote_img);
        rote.setOnClickListener(new CommitEditClickListener(this));
        View enhance = imageControl.findViewById(R.id.enhance_img);
        enhance.setOnClickListener(new LockScrollClickListener(this));
    }

    public void initTextButtons() {
        View btn = textControl.findViewById(R.id.keyboard);
        btn.setOnClickListener(new ShowKeyboardClickListener(this));

        btn = textControl.findViewById(R.id.text_edit_control);
        btn.setOnClickListener(new DelayedMenuClickListener(this));
    }

    /**
     * Only runs for text cells. The cell's scale becomes a percentage and is then replaced by its
     * index in fontScales. A scale of 1.25 gives 125, which is index 3, so both buttons stay
     * enabled and the label reads 125%. A scale of 0.5 gives index 0 and disables minus; 3.0 gives
     * index 8 and disables plus.
     */
    public void updateFontControls() {
        if (currentCell != null && !currentCell.hasImage()) {
            int scale = (int) (currentCell.getTextFontScale() * 100);
            for (int i = 0 ; i < fontScales.size() ; i++) {
                if (scale == fontScales.get(i)) {
                    scale = i;
                    break;
                }
            }
            if (scale == 0) {
                textControl.findViewById(R.id.fontScale_min).setEnabled(false);
            } else {
                textControl.findViewById(R.id.fontScale_min).setEnabled(true);
            }
            if (scale == fontScales.size() - 1) {
                textControl.findViewById(R.id.fontScale_plus).setEnabled(false);
            } else {
                textControl.findViewById(R.id.fontScale_plus).setEnabled(true);
            }
            ((TextView) textControl.findViewById(R.id.fontScale_content)).setText("" + fontScales.get(scale) + "%");
            // Listeners are set again on every call, replacing the earlier ones.
            textControl.findViewById(R.id.fontScale_min).setOnClickListener(new FontScaleMinusListener(this));
            textControl.findViewById(R.id.fontScale_plus).setOnClickListener(new FontScalePlusListener(this));

            int gravity = currentCell.getTextGravity();
            textControl.findViewById(R.id.text_align_left).setSelected(gravity == Gravity.LEFT);
            textControl.findViewById(R.id.text_align_center).setSelected(gravity == Gravity.CENTER);
            textControl.findViewById(R.id.text_align_right).setSelected(gravity == Gravity.RIGHT);
            textControl.findViewById(R.id.text_align_left).setOnClickListener(new TextAlignLeftListener(this));
            textControl.findViewById(R.id.text_align_center).setOnClickListener(new TextAlignCenterListener(this));
            textControl.findViewById(R.id.text_align_right).setOnClickListener(new TextAlignRightListener(this));

            // Style is a bit set: bits 1, 2, 4 and 8 select the four style views in this order;
            // DiscoveryEditCell.setTextStyle reads the same bits.
            int style = currentCell.getTextStyle();
            textControl.findViewById(R.id.text_normal).setSelected((style & 1) > 0);
            textControl.findViewById(R.id.text_underline).setSelected((style & 2) > 0);
            textControl.findViewById(R.id.text_bold).setSelected((style & 4) > 0);
            textControl.findViewById(R.id.text_delete).setSelected((style & 8) > 0);
            textControl.findViewById(R.id.text_normal).setOnClickListener(new BoldToggleListener(this));
            textControl.findViewById(R.id.text_underline).setOnClickListener(new ItalicToggleListener(this));
            textControl.findViewById(R.id.text_bold).setOnClickListener(new UnderlineToggleListener(this));
            textControl.findViewById(R.id.text_delete).setOnClickListener(new StrikeToggleListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The path is resolved only to check that the picked item
        // maps to a file; the runnable is handed the Uri itself.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    Uri imgUri = data.getData();
                    if (imgUri == null) {
                        return;
                    }
                    String imgPath = getImagePath(imgUri);
                    if (imgPath != null && imgPath.length() > 0) {
                        contentLayout.post(new ImageUriLoadRunnable(this, imgUri));
                    }
                }
                break;
            }
        }
    }

    /**
     * Resolves a file path for a content Uri through the MediaStore DATA column, or by stripping
     * the scheme from a file Uri. Any other scheme, an empty query result or a caught exception
     * gives null.
     */
    public String getImagePath(Uri uri){
        String path = null;
        if (uri.getScheme().toString().compareTo("content")==0) {
            Cursor cursor = null;
            try{
                ContentResolver cr = this.getContentResolver();
                if (cr == null) return null;
                String[] proj = { MediaStore.Images.Media.DATA };
                cursor = cr.query(uri, proj, null, null, null);
                if (cursor == null) return null;
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            } catch(Exception e) {
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {

                }
            }
        } else if (uri.getScheme().compareTo("file") == 0) {
            path = uri.toString().replace("file://", "");
        }
        return path;
    }

    /**
     * Flips the soft keyboard, showing it when hidden and hiding it when shown, so two calls
     * cancel each other out.
     */
    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideCellKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Uses the window token of the selected cell, or of the content layout when no cell is
            // selected; any failure is ignored.
            imm.hideSoftInputFromWindow((currentCell == null ? contentLayout : currentCell).getWindowToken(), 0);
        } catch (Exception e) {}
    }

    /**
     * Counts the cells by kind for the event log, then stops to ask for storage permission if it
     * is missing. The counts are logged again on each retry.
     */
    @Override
    public void submitContent() {
        int c_text = 0;
        int c_image = 0;
        int c_tag = 0;
        for (int i = 0, n = contentLayout.getChildCount(); i < n; i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof DiscoveryEditCell) {
                DiscoveryEditCell editCell = (DiscoveryEditCell) child;
                if (editCell.hasImage()) {
                    if (editCell.isSticker()) {
                        c_tag++;
                    } else {
                        c_image++;
                    }
                } else {
                    c_text++;
                }
            }
        }
        String[][] kv = new String[][] {
                {"c_text", Integer.toString(c_text)},
                {"c_image", Integer.toString(c_image)},
                {"c_tag", Integer.toString(c_tag)}
        };
        EventLogger.logEvent("FT11002", kv);
        if (!PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionDialogHelper.showPermissionDialog(this,
                    getResources().getString(R.string.camera_search_permissions_title),
                    getResources().getString(R.string.discovery_storage_permission_tip_content),
                    getResources().getString(R.string.i_know),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1111);
            return;
        }
        // Clears the selection first, which hides the cell handles and the keyboard before the
        // export starts.
        if (currentCell != null) {
            currentCell.setStatue(EditCellState.EditCellState_Normal);
            hideCellKeyboard();
            currentCell = null;
            editScrollView.setScroll(true);

            addLayout.setVisibility(View.VISIBLE);
            imageControl.setVisibility(View.GONE);
            textControl.setVisibility(View.GONE);
        }
        int width = contentLayout.getWidth();
        int height = contentLayout.getHeight();
        // A layout with zero width or height shows a no-content toast instead.
        if (width > 0 && height > 0) {
            // Rejects pages whose height-to-width ratio times 5.3 exceeds 150. A 1000 px wide
            // layout is refused above about 28,302 px of height; a height of 30000 gives 159.
            double hdiv = height * 5.3 * 1.0 / width;
            if (hdiv > 150) {
                showTooLongDialog();
                return;
            }
            LoadingDialog d = new LoadingDialog(this);
            d.setMessage("正在处理，请稍后");
            // The user cannot dismiss the dialog; it is handed to the background export along with
            // the measured size.
            d.setDismissable(false);
            d.show();
            ThreadPools.execute2(new ExportPreviewRunnable(this, width, height, d));
        } else {
            ToastUtil2.showToast(this, R.string.discovery_text_edit_no_content, false);
        }
    }

    /**
     * The presenter is created, attached and asked for data only on the first opening; later
     * toggles just show or hide the panel.
     */
    public void toggleTieSwitch() {
        tieSwitch.setSelected(!tieSwitch.isSelected());
        if (tieSwitch.isSelected()) {
            tieContainer.setVisibility(View.VISIBLE);
            if (tieLoader == null) {
                tieLoader = new TodoListEditPresenter();
                tieLoader.attachView(this);
                tieLoader.loadData();
            }
        } else {
            tieContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Shows only the panel's loading view; msg is not displayed.
        tieLoadingView.setVisibility(View.VISIBLE);
        tieErrorView.setVisibility(View.GONE);
        tieTab.setVisibility(View.GONE);
        tiePage.setVisibility(View.GONE);
    }

    @Override
    public void showCode(int code) {}

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessagePair(String emoji, String msg) {
        // Shows only the error view, whose action listener is set again on each call.
        tieLoadingView.setVisibility(View.GONE);
        tieErrorView.setVisibility(View.VISIBLE);
        tieTab.setVisibility(View.GONE);
        tiePage.setVisibility(View.GONE);

        tieErrorView.setActionListener(new ControlClickListener(this));
    }

    @Override
    public void showData(List<CachedString> t) {
        tieLoadingView.setVisibility(View.GONE);
        tieErrorView.setVisibility(View.GONE);
        tieTab.setVisibility(View.VISIBLE);
        tiePage.setVisibility(View.VISIBLE);

        // Adds one tab per entry, unselected, using each entry's value as its text.
        for (int i = 0 ; i < t.size() ; i++) {
            tieTab.addTab(tieTab.newTab().setText(t.get(i).getValue()), false);
        }

        // Each call builds a new adapter and adds new listeners.
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new StickTabsAdapter(fragmentManager, 0, t, new CellItemActionListener(this));
        tiePage.setAdapter(pagerAdapter);
        tiePage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tieTab));
        tieTab.addOnTabSelectedListener(new TabSelectedListener(this));
        tieTab.setupWithViewPager(tiePage);

    }

    @Override
    public void onEditResume() {

    }

    @Override
    public void onEditPause() {

    }

    /**
     * Blocks until Glide has downloaded url into its cache, so it must run off the main thread.
     * Returns the cached file's absolute path, or null when the wait is interrupted or the
     * download fails.
     */
    public String getCachedPath(String url) {
        FutureTarget<File> future =
                Glide.with(this)
                        .load(url)
                        .downloadOnly(280, 380);
        try {
            File cacheFile = future.get();
            return cacheFile.getAbsolutePath();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Hides the add toolbar and the panel, then shows the text toolbar with the keyboard button
     * selected and the text edit area collapsed.
     */
    public void showTextEditor() {
        hideEditors();
        imageControl.setVisibility(View.GONE);
        textControl.setVisibility(View.VISIBLE);
        textControl.findViewById(R.id.text_edit_area).setVisibility(View.GONE);
        textControl.findViewById(R.id.text_edit_control).setSelected(false);
        textControl.findViewById(R.id.keyboard).setSelected(true);
    }

    /**
     * Also closes the panel and clears its switch, so reopening it needs toggleTieSwitch again.
     */
    public void hideEditors() {
        addLayout.setVisibility(View.GONE);

        tieContainer.setVisibility(View.GONE);
        tieSwitch.setSelected(false);
    }

    @Override
    public void showTooLongDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This local contentLayout shadows the field; the field is not touched here.
        View contentLayout = getLayoutInflater().inflate(R.layout.print_content_too_long_tip, null ,false);
        builder.setView(contentLayout);
        // Not cancelable, so back presses and outside touches do not close it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.px_804);
        dialog.getWindow().setAttributes(layoutParams);

        View okBtn = contentLayout.findViewById(R.id.i_know_bt);
        okBtn.setOnClickListener(new DialogDismissClickListener(this, dialog));
    }
}
