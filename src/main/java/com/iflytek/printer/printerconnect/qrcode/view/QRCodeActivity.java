/*
 * Screen that scans a code with the barcode scanner library and offers a help dialog. onCreate
 * sets the layout, wires the help and close buttons, and attaches a QRCodePresenterImpl. It then
 * builds a CaptureManager around the DecoratedBarcodeView and starts decoding. Each save, pause,
 * resume and destroy override forwards to that CaptureManager, so it must exist before any of them
 * runs. The help dialog opens by itself until a first showing has set its stored flag.
 */
package com.iflytek.printer.printerconnect.qrcode.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.printerconnect.qrcode.presenter.QRCodePresenter;
import com.iflytek.printer.printerconnect.qrcode.presenter.QRCodePresenterImpl;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QRCodeActivity extends BaseStatusBarActivity implements QRCodeView {

    private DecoratedBarcodeView barcodeView;
    private QRCodePresenter presenter;
    private CaptureManager captureManager;

    private View.OnClickListener backClickListener = new BackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initView and the barcode view lookup both find
        // views in it.
        setContentView(R.layout.activity_qr);
        initView();
        presenter = new QRCodePresenterImpl();
        presenter.attachView(this);
        barcodeView = findViewById(R.id.dbv);
        // The capture manager reads its options from the launching intent and any saved state,
        // then decode() starts scanning.
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    /**
     * Both save overloads forward to the capture manager, so its state lands in the same bundle
     * that initializeFromIntent reads on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first, and only keys it does not consume reach the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the scanner stops and restarts with the activity.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner, then detaches this view from the presenter attached in onCreate.
        captureManager.onDestroy();
        presenter.detachView();
    }

    private void initView() {
        // The help dialog is shown automatically only the first time
        boolean hideTips = RunConfig.getBoolean("printer_connect_scan_code_tip", false);
        // The key is written whenever the dialog is shown, so a false or missing value means it
        // has never appeared.
        if (!hideTips) {
            showHelpDialog();
        }

        View showHelpBtn = findViewById(R.id.show_help);
        // The help button can reopen the dialog at any time, and doing so rewrites the same flag.
        showHelpBtn.setOnClickListener(new ShowHelpClickListener(this));
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
    }

    final void showHelpDialog() {
        // The flag is set before anything is displayed, so a dialog left by closing the screen
        // still counts as seen.
        RunConfig.putBoolean("printer_connect_scan_code_tip", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_printer_qrcode_show_help, null, false);
        builder.setView(contentView);
        // Only the button wired at the end of this method dismisses the dialog.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_tip_bg);
        alertDialog.show();
        // Window attributes are read and rewritten after show(), which fixes the dialog width to
        // the px_804 dimension.
        WindowManager.LayoutParams mLayoutParams = alertDialog.getWindow().getAttributes();
        TextView iKnowButton = contentView.findViewById(R.id.i_know_button);
        mLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.px_804);
        alertDialog.getWindow().setAttributes(mLayoutParams);

        ImageView imageView = contentView.findViewById(R.id.img_tip);
        // Glide loads the help image asynchronously and caches the decoded resource on disk.
        Glide.with(this).load(R.mipmap.scan_help).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        iKnowButton.setOnClickListener(new DismissClickListener(this, alertDialog));
    }

    @Override
    public void showData(Object object) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessagePair(String message, String detail) {

    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showError(String message) {

    }
}
