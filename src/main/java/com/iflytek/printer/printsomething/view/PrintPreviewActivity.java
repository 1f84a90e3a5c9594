/*
 * Android screen that shows print preview pages for a document or image, lets the user pick which
 * parts to print, and edits print settings in a dialog before printing. launch() packs the draw
 * type, data, optional extras and optional processor into an intent, and onCreate() reads them
 * back. onCreate() then adjusts the presenter's settings, builds the views, and asks the presenter
 * for a preview. The presenter reports back through showData, onScale, showMessage, onPageSelected
 * and onFinish. Part choices live in two bit masks that are saved to the processor, and each
 * change requests a new preview. Settings are edited on a copy that replaces the live settings
 * only when the dialog is saved.
 */
package com.iflytek.printer.printsomething.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.CheckButton;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.customlog.CustomLogManagerImpl;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterActivity;
import com.iflytek.printer.printsomething.model.PrintSettings;
import com.iflytek.printer.printsomething.presenter.PrintPreviewPresenter;
import com.iflytek.printer.printsomething.presenter.PrintPreviewView;
import com.iflytek.printer.printsomething.view.item.BasePrintItem;
import com.iflytek.printer.printsomething.view.item.OfflineQuestionItem;
import com.iflytek.printer.printsomething.view.item.QuestionDetailItem;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PrintPreviewActivity extends BaseStatusBarActivity implements View.OnClickListener, PreviewCallback {

    public PreviewDrawType drawType;
    public PrintSettings printSettings;
    /**
     * Copy of printSettings that the settings dialog edits; it becomes printSettings only when the
     * user saves, so cancelling discards every change.
     */
    public PrintSettings pendingSettings;
    /**
     * Font scale percentages in ascending order; settings store a fraction, and code finds the
     * position by comparing fontScale * 100 with these entries.
     */
    public List<Integer> fontScaleOptions;
    /**
     * Position in fontScaleOptions for the dialog's current font scale; it keeps its previous
     * value when the stored scale matches no entry.
     */
    public int fontScaleIndex;
    public PrintPreviewView presenter;
    public LoadingDialog loadingDialog;
    public TextView printButton;
    public AlertDialog tooLongDialog;
    public TextView paperLengthView;
    public RecyclerView previewList;
    public PreviewAdapter previewAdapter;
    public AlertDialog settingDialog;
    public View settingView;
    public BasePrintItem processor;
    /**
     * Bit i set means title i of the processor is offered as a selectable part.
     */
    public int optionMask;
    /**
     * Bit i set means part i is currently chosen; it is written back through processor.saveFlags
     * on every change.
     */
    public int selectedMask;
    public Object printData;
    public Bundle extras;
    /**
     * Value of the "source" extra, 0 when absent; 2 and 5 mark data that is an image file path,
     * and values below 7 make the part list depend on global config.
     */
    public int source;
    /**
     * Last value reported through onScale, kept for the print log.
     */
    public double paperLength;

    /**
     * Static, so the one-second launch guard applies across all launches in the process, not per
     * instance.
     */
    static long lastLaunchTime = 0;

    /**
     * Starts the preview screen. data and processor travel as Serializable extras, and extra and
     * processor are simply left out of the intent when null.
     */
    public static void launch(Context context, PreviewDrawType drawType, Serializable data, Bundle extra,
                              BasePrintItem processor) {
        // Math.abs also blocks launches if the clock moved backwards. Example: launches at 5000 ms
        // and 5600 ms differ by 600, so the second is dropped; lastLaunchTime is not updated, so a
        // third at 6100 ms (difference 1100) goes through.
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < 1000) {
            // Ignore a launch that follows the previous one within a second
            return;
        }

        lastLaunchTime = System.currentTimeMillis();
        Intent intent = new Intent(context, PrintPreviewActivity.class);
        intent.putExtra("type", drawType);
        intent.putExtra("data", data);
        if (null != extra) {
            intent.putExtra("extra", extra);
        }
        if (null != processor) {
            intent.putExtra("processor", processor);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before the intent is read because the starting settings come
        // from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_preview);

        presenter = new PrintPreviewPresenter();
        presenter.attachView(this);

        drawType = (PreviewDrawType) getIntent().getSerializableExtra("type");
        printData = getIntent().getSerializableExtra("data");
        extras = getIntent().getBundleExtra("extra");
        processor = (BasePrintItem) getIntent().getSerializableExtra("processor");
        printSettings = presenter.getSettings();
        // The "enhance" extra turns on the flagged setting before the first preview is drawn.
        if (null != extras && extras.getBoolean("enhance", false)) {
            printSettings.flagged = true;
        }
        if (null != processor) {
            // The processor's saved orientation overrides the presenter's stored value.
            printSettings.landscape = processor.isLandscapeInfo();
        }
        boolean isBitmap = false;
        if (extras != null) {
            source = extras.getInt("source", 0);
            if (source == 2 || source == 5) {
                isBitmap = true;
            }
        }
        // For sources 2 and 5, printData must be a String path. A picture wider than it is tall,
        // such as 1200x800, switches to landscape; if decoding fails the bitmap is null and the
        // orientation stays as it was.
        if (isBitmap) {
            Bitmap bitmap = BitmapFactory.decodeFile(((String) printData));
            if (bitmap != null && bitmap.getHeight() < bitmap.getWidth()) {
                printSettings.landscape = true;
            }
        }
        // initViews must run before showPreview, because the presenter's callbacks use
        // previewAdapter, previewList and paperLengthView, which are created there.
        initViews();
        presenter.showPreview(drawType, printData, extras, processor);
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog that is still showing, so none outlives the window of this destroyed
        // activity.
        super.onDestroy();

        if (null != presenter) {
            presenter.detachView();
            presenter.destroy();
        }

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        if (null != settingDialog && settingDialog.isShowing()) {
            settingDialog.cancel();
            settingDialog.dismiss();
        }

        if (null != tooLongDialog && tooLongDialog.isShowing()) {
            tooLongDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showMessagePair(String title, String msg) {

    }

    @Override
    public void showData(List<Bitmap> pages) {
        previewAdapter.setBitmaps(pages);
        previewList.post(new NotifyAdapterRunnable(this));
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil2.show(this, errorMsg, false);
    }

    @Override
    public void showCode(int errorCode) {
        ToastUtil2.show(this, errorCode, false);
    }

    @Override
    public void onScale(double scale) {
        this.paperLength = scale;
        String scaleDesc = new DecimalFormat("0.0").format(scale);
        String preCount =  "" + scaleDesc + "";
        SpannableStringBuilder span = new SpannableStringBuilder();
        SpannableString preCountSpan = new SpannableString(preCount);
        span.append(preCountSpan);

        if (scale > 150) {
            String preType = "";
            SpannableString preTypeSpan = new SpannableString(preType);
            preTypeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF653C")), 0, preTypeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(preTypeSpan);
        }
        paperLengthView.setText(span);

        // A value of 0 leaves the loading dialog open, so only a positive length ends the wait.
        if (scale > 0 && null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        // Over the limit, the settings dialog is closed and a non-cancellable tip is shown once;
        // tooLongDialog stays non-null while it exists, which keeps repeated calls from stacking
        // tips.
        if (scale > 150) {

            if (null != settingDialog && settingDialog.isShowing()) {
                settingDialog.cancel();
                settingDialog = null;
            }

            if (null != tooLongDialog) {
                // The print button was already disabled when this tip was first created, so
                // returning here keeps it disabled.
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();

            View contentView = inflater.inflate(R.layout.print_content_too_long_tip, null, false);
            builder.setView(contentView);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            // A transparent window background lets the inflated layout draw its own background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = getResources().getDimensionPixelSize(R.dimen.px_804);
            dialog.getWindow().setAttributes(params);
            TextView btn = contentView.findViewById(R.id.i_know_bt);
            // The button gets a listener that holds this activity and the dialog.
            btn.setOnClickListener(new DismissDialogListener(this, dialog));

            tooLongDialog = dialog;

            findViewById(R.id.to_print).setEnabled(false);
        } else {
            // Back within the limit, the tip is removed and cleared so a later overflow can show
            // it again, and printing is enabled again.
            if (null != tooLongDialog) {
                tooLongDialog.dismiss();
                tooLongDialog = null;
            }
            findViewById(R.id.to_print).setEnabled(true);
        }

    }

    @Override
    public void openScanPrinter() {
        ScanPrinterActivity.start(this);
        EventLogger.logEvent("", new String[][]{
                {"d_entrance", "3"},
        });
    }

    @Override
    public void onPageSelected(int errorCode) {

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        View contentView = inflater.inflate(R.layout.dialog_print_preview_error_tip, null, false);
        builder.setView(contentView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText(
                (errorCode == 0)
                        ? R.string.print_prevew_error_open_title
                        : R.string.print_prevew_error_no_paper_title);
        TextView infoView = contentView.findViewById(R.id.error_info);
        infoView.setText(
                (errorCode == 0)
                        ? R.string.print_prevew_error_open_content
                        : R.string.print_prevew_error_no_paper_content);
        ImageView tipImg = contentView.findViewById(R.id.tip_img);
        // Glide caches the decoded resource on disk for the tip image.
        Glide.with(this).load(
                (errorCode == 0)
                        ? R.mipmap.close_gate
                        : R.mipmap.add_paper).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(tipImg);

        params.width = getResources().getDimensionPixelSize(R.dimen.px_804);
        dialog.getWindow().setAttributes(params);
        TextView btn = contentView.findViewById(R.id.i_know_bt);
        // This dialog is not kept in a field, and only its button closes it.
        btn.setOnClickListener(new CancelDialogListener(this, dialog));
    }

    @Override
    public void onFinish() {
        // Cancels the loading dialog whether or not it is showing and drops the reference.
        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

    }

    public void initViews() {
        // Builds the part selector, the print controls, the preview list and the font scale
        // options. Part buttons appear only for the VIEW draw type with a processor whose part
        // flags are above 0.
        optionMask = 0;
        LinearLayout selectList = (LinearLayout) findViewById(R.id.print_content_select);
        selectList.setVisibility(View.GONE);
        if (drawType == PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW) {
            if (processor != null && processor.getPartFlags() > 0) {
                selectList.removeAllViews();
                optionMask = processor.getPartFlags();
                selectedMask = processor.getSavedFlags();
                List<String> titles = processor.getTitles();

                // Each set bit of the part flags adds one selectable part button
                for (int i = 0; i < titles.size(); i++) {
                    int optionFlag = 1 << i;
                    if ((optionMask & optionFlag) > 0) {
                        // With a selectable processor and no offered part selected, the first
                        // offered bit is selected and saved. After that the masks overlap, so
                        // later bits are not auto-selected. Example: options 0b101 and saved 0
                        // give selectedMask 0b001.
                        if (processor.isSelectable() && ((optionMask & selectedMask) == 0)) {
                            selectedMask |= optionFlag;
                            processor.saveFlags(selectedMask);
                        }
                        CheckButton btn = new CheckButton(this);
                        btn.setText(titles.get(i));
                        btn.setTag(i);
                        btn.setOnClickListener(this);
                        if ((optionFlag & selectedMask) == 0) {
                            btn.setSelected(false);
                        } else {
                            btn.setSelected(true);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_3));
                        btn.setLayoutParams(params);
                        selectList.addView(btn);
                    }
                }
                // Below source 7, the selector is shown only if global config enables question
                // answers; from 7 up it is always shown.
                if (source < 7) {
                    selectList.setVisibility(GlobalConfigHelper.INSTANCE.isShowQuestionAnswer() ? View.VISIBLE : View.GONE);
                } else {
                    selectList.setVisibility(View.VISIBLE);
                }
            } else {
                selectList.setVisibility(View.GONE);
            }
        } else {
            selectList.setVisibility(View.GONE);
        }
        findViewById(R.id.navigationbar_back).setOnClickListener(this);
        findViewById(R.id.navigationbar_setting).setOnClickListener(this);
        printButton = (TextView) findViewById(R.id.to_print);
        printButton.setOnClickListener(this);
        paperLengthView = (TextView) findViewById(R.id.paper_length);
        // Label starts at zero until the first onScale call.
        paperLengthView.setText("预计纸长 " + 0.0 + " 厘米");
        previewList = (RecyclerView) findViewById(R.id.preview_content_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        previewList.setLayoutManager(layoutManager);
        previewAdapter = new PreviewAdapter();
        previewList.setAdapter(previewAdapter);
        // Ascending order matters: the dialog's min and plus buttons step through these by index,
        // and the print log reports index + 1 as the font size.
        fontScaleOptions = new ArrayList<>();
        fontScaleOptions.add(50);
        fontScaleOptions.add(85);
        fontScaleOptions.add(100);
        fontScaleOptions.add(125);
        fontScaleOptions.add(150);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.navigationbar_back:
                // Detaches the presenter before finishing so later presenter results are not sent
                // to this screen.
                presenter.detachView();
                finish();
                break;
            case R.id.navigationbar_setting:
                showSettingDialog();
                break;
            case R.id.to_print:
                // Print clicks are ignored while a loading dialog is showing.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    return;
                }

                presenter.print();

                int source = extras != null ? extras.getInt("source", 0) : 0;
                DecimalFormat df = new DecimalFormat("0.0");
                // Length with one decimal and the dot removed, for example 23.46 becomes "23.5"
                // and then "235".
                String d_length = df.format(paperLength).replace(".", "");
                StringBuilder d_content = new StringBuilder();
                if (processor != null && processor.getTitles() != null && processor.getTitles().size() > 0) {
                    List<String> selectedList = new ArrayList<>();
                    List<String> list = processor.getTitles();
                    for (int i = 0; i < list.size(); i++) {
                        // A title is logged only if its bit is set in both selectedMask and the
                        // processor's part flags; the names are joined with an empty separator.
                        int checkFlag = selectedMask & processor.getPartFlags() & (1 << i);
                        if (checkFlag > 0) {
                            selectedList.add(list.get(i));
                        }
                    }
                    d_content = new StringBuilder(org.jsoup.internal.StringUtil.join(selectedList, ""));
                }
                // Font size is the 1-based position of the current scale, for example 1.25 becomes
                // 125, which is at index 3, so it logs 4. A scale with no match logs 1.
                int d_fontSize = 1;
                int settingFontScale = (int) (printSettings.fontScale * 100);
                for (int i = 0; i < fontScaleOptions.size(); i++) {
                    if (settingFontScale == fontScaleOptions.get(i)) {
                        d_fontSize = i + 1;
                        break;
                    }
                }
                EventLogger.logEvent("", new String[][]{
                        {"d_source", Integer.toString(source)},
                        {"d_fontsize", Integer.toString(d_fontSize)},
                        {"d_copies", Integer.toString(printSettings.count)},
                        {"d_direction", Integer.toString(printSettings.landscape ? 2 : 1)},
                        {"d_density", Integer.toString(printSettings.thick + 1)},
                        {"c_length", d_length},
                        {"d_content:", d_content.toString()},
                });

                // Tenths of the length, truncated rather than rounded: 23.46 gives 234 here, while
                // the event above logs 235.
                int length=(int)(paperLength*10);
                CustomLogManagerImpl.getInstance().recordPrintLog(String.valueOf(length),String.valueOf(source));
                CustomLogManagerImpl.getInstance().uploadCachedLogs();
                break;
            default:
                if (v instanceof CheckButton) {
                    if (drawType == PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW) {
                        if (processor != null && processor.getPartFlags() > 0) {
                            CheckButton btn = (CheckButton) v;
                            int pos = (int) v.getTag();
                            // The tag is the title index set in initViews; indexes outside the
                            // title list are ignored.
                            if (pos < 0 || pos >= processor.getTitles().size()) {
                                break;
                            }

                            // A clear bit means this click selects the part: the bit is set and
                            // saved, and the preview is rebuilt.
                            boolean select = (selectedMask & (1 << pos)) == 0;
                            if (select) {
                                selectedMask |= (1 << pos);
                                btn.setSelected(true);
                                processor.saveFlags(selectedMask);
                                presenter.showPreview(drawType, printData, extras, processor);
                            } else {
                                // Deselecting is allowed when the processor is not selectable, or
                                // when at least one offered part stays selected. Example: options
                                // 0b101 and selection 0b001; clicking part 0 gives newMask 0, so a
                                // selectable processor keeps it selected.
                                int newMask = (selectedMask & ~(1 << pos));
                                if (!processor.isSelectable() || ((optionMask & newMask) != 0 && newMask != 0)) {
                                    selectedMask = newMask;
                                    btn.setSelected(false);
                                    processor.saveFlags(selectedMask);
                                    presenter.showPreview(drawType, printData, extras, processor);
                                }
                            }
                        }
                    }
                }
                break;
        }

    }

    public void showSettingDialog() {
        // The dialog edits a copy made by the copy constructor; an older dialog is dismissed first
        // so only one is open.
        pendingSettings = new PrintSettings(printSettings);
        if (null != settingDialog) {
            settingDialog.dismiss();
            settingDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        // The settings view is inflated once and reused until save or cancel clears it, so the
        // listeners and the enhance switch's starting state are set only on inflation.
        if (settingView == null) {
            settingView = inflater.inflate(R.layout.dialog_print_preview_setting, null, false);
            settingView.findViewById(R.id.fontScale_min).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.fontScale_plus).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.count_min).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.count_plus).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.print_ver).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.print_her).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.thick_low).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.thick_bold).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.thick_normal).setOnClickListener(this::onSettingViewClick);
            SwitchCompat enhanceSwitch = (SwitchCompat) settingView.findViewById(R.id.enhance_switch);
            enhanceSwitch.setChecked(printSettings.flagged);
            enhanceSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
            settingView.findViewById(R.id.print_cancel).setOnClickListener(this::onSettingViewClick);
            settingView.findViewById(R.id.print_save).setOnClickListener(this::onSettingViewClick);
        }
        // A view can have only one parent, so the reused view is detached from its old dialog
        // before setView.
        if (null != settingView.getParent()) {
            ((ViewGroup) settingView.getParent()).removeView(settingView);
        }

        // Matches the pending scale to an option, for example 0.85 becomes 85, which is index 1;
        // this index drives the min and plus buttons.
        int fontScale = (int) (pendingSettings.fontScale * 100);
        for (int i = 0; i < fontScaleOptions.size(); i++) {
            if (fontScale == fontScaleOptions.get(i)) {
                fontScaleIndex = i;
                break;
            }
        }

        // Orientation and enhance sections start hidden. The image type hides the font part and
        // shows orientation only for sources 2 and 5; other types show the font part, orientation
        // for QuestionDetailItem, and enhance for OfflineQuestionItem once its image is found.
        settingView.findViewById(R.id.orientation_part).setVisibility(View.GONE);
        settingView.findViewById(R.id.enhance_container).setVisibility(View.GONE);
        if (drawType == PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE) {
            settingView.findViewById(R.id.adjust_font_part).setVisibility(View.GONE);
            boolean isBitmap = false;
            if (extras != null) {
                int source = extras.getInt("source", 0);
                if (source == 2 || source == 5) {
                    isBitmap = true;
                }
            }
            if (isBitmap) {
                settingView.findViewById(R.id.orientation_part).setVisibility(View.VISIBLE);
            }
        } else {
            settingView.findViewById(R.id.adjust_font_part).setVisibility(View.VISIBLE);
            if (processor instanceof QuestionDetailItem) {
                settingView.findViewById(R.id.orientation_part).setVisibility(View.VISIBLE);
            }
            if (processor instanceof OfflineQuestionItem && ((OfflineQuestionItem) processor).isImageFound()) {
                settingView.findViewById(R.id.enhance_container).setVisibility(View.VISIBLE);
            }
        }
        // Buttons at a limit are disabled so the index stays within fontScaleOptions and the count
        // stays between 1 and 50.
        settingView.findViewById(R.id.fontScale_min).setEnabled(fontScaleIndex > 0);
        settingView.findViewById(R.id.fontScale_plus).setEnabled(fontScaleIndex < fontScaleOptions.size() - 1);
        settingView.findViewById(R.id.count_min).setEnabled(pendingSettings.count > 1);
        settingView.findViewById(R.id.count_plus).setEnabled(pendingSettings.count < 50);
        settingView.findViewById(R.id.print_ver).setSelected(!pendingSettings.landscape);
        settingView.findViewById(R.id.print_her).setSelected(pendingSettings.landscape);
        // Thickness 0, 1 and 2 map to the low, normal and bold buttons.
        settingView.findViewById(R.id.thick_low).setSelected(pendingSettings.thick == 0);
        settingView.findViewById(R.id.thick_normal)
                .setSelected(pendingSettings.thick == 1);
        settingView.findViewById(R.id.thick_bold).setSelected(pendingSettings.thick == 2);

        ((TextView) settingView.findViewById(R.id.fontScale_content)).setText(fontScale + "%");
        String countDesc = "" + pendingSettings.count;

        ((TextView) settingView.findViewById(R.id.count_content)).setText(countDesc);
        builder.setView(settingView);
        builder.setCancelable(false);
        settingDialog = builder.create();
        settingDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_tip_bg);
        settingDialog.show();
        // The width is taken from a dimension resource after show().
        WindowManager.LayoutParams params = settingDialog.getWindow().getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.px_804);
        settingDialog.getWindow().setAttributes(params);
    }

    public void onSettingViewClick(View view) {
        // Applies each control to pendingSettings only. Stepping buttons disable themselves at the
        // ends of their range, which keeps the next press in bounds.
        switch (view.getId()) {
            case R.id.fontScale_min:
                fontScaleIndex--;
                // The chosen percentage is stored as a fraction, for example 125 becomes 1.25.
                pendingSettings.fontScale = fontScaleOptions.get(fontScaleIndex) / 100f;
                ((TextView) settingView.findViewById(R.id.fontScale_content)).setText(fontScaleOptions
                        .get(fontScaleIndex) + "%");
                view.setEnabled(fontScaleIndex > 0);
                settingView.findViewById(R.id.fontScale_plus).setEnabled(true);
                break;
            case R.id.fontScale_plus:
                fontScaleIndex++;
                pendingSettings.fontScale = fontScaleOptions.get(fontScaleIndex) / 100f;
                ((TextView) settingView.findViewById(R.id.fontScale_content)).setText(fontScaleOptions
                        .get(fontScaleIndex) + "%");
                view.setEnabled(fontScaleIndex < fontScaleOptions.size() - 1);
                settingView.findViewById(R.id.fontScale_min).setEnabled(true);
                break;
            case R.id.count_min:
                pendingSettings.count--;
                ((TextView) settingView.findViewById(R.id.count_content)).setText("" + pendingSettings.count);
                settingView.findViewById(R.id.count_plus).setEnabled(true);
                // Below 2 copies the minus button is disabled, so the count cannot fall under 1.
                view.setEnabled(pendingSettings.count > 1);
                break;
            case R.id.count_plus:
                pendingSettings.count++;
                ((TextView) settingView.findViewById(R.id.count_content)).setText("" + pendingSettings.count);
                settingView.findViewById(R.id.count_min).setEnabled(true);
                view.setEnabled(pendingSettings.count < 50);
                break;
            case R.id.thick_low:
                pendingSettings.thick = 0;
                // All three thickness buttons are refreshed, so only the chosen level shows as
                // selected.
                settingView.findViewById(R.id.thick_low).setSelected(pendingSettings.thick == 0);
                settingView.findViewById(R.id.thick_normal)
                        .setSelected(pendingSettings.thick == 1);
                settingView.findViewById(R.id.thick_bold)
                        .setSelected(pendingSettings.thick == 2);
                break;
            case R.id.thick_normal:
                pendingSettings.thick = 1;
                settingView.findViewById(R.id.thick_low).setSelected(pendingSettings.thick == 0);
                settingView.findViewById(R.id.thick_normal)
                        .setSelected(pendingSettings.thick == 1);
                settingView.findViewById(R.id.thick_bold)
                        .setSelected(pendingSettings.thick == 2);
                break;
            case R.id.thick_bold:
                pendingSettings.thick = 2;
                settingView.findViewById(R.id.thick_low).setSelected(pendingSettings.thick == 0);
                settingView.findViewById(R.id.thick_normal)
                        .setSelected(pendingSettings.thick == 1);
                settingView.findViewById(R.id.thick_bold)
                        .setSelected(pendingSettings.thick == 2);
                break;
            case R.id.print_ver:
                // Orientation buttons are exclusive: selecting one clears the other.
                pendingSettings.landscape = false;
                view.setSelected(true);
                TextView verTextView = (TextView) view;
                settingView.findViewById(R.id.print_her).setSelected(false);
                break;
            case R.id.print_her:
                pendingSettings.landscape = true;
                view.setSelected(true);
                settingView.findViewById(R.id.print_ver).setSelected(false);
                break;
            case R.id.print_save:
                // The pending copy becomes the live settings; the next dialog copies it again.
                // Landscape is passed to the processor and the settings to the presenter. Clearing
                // the view forces a fresh inflation next time, so the enhance switch shows the
                // current value.
                settingDialog.dismiss();
                printSettings = pendingSettings;
                if (null != processor) {
                    processor.setLandscapeInfo(printSettings.landscape);
                }
                presenter.applySettings(printSettings);
                settingDialog = null;
                settingView = null;
                break;
            case R.id.print_cancel:
                // Drops the pending edits and the view, so the next opening starts from
                // printSettings.
                settingDialog.dismiss();
                settingDialog = null;
                settingView = null;
                break;
        }
    }


}
