/*
 * Screen that lists nearby printers and lets the user connect or disconnect them, either by
 * tapping a row or by scanning a QR code that holds a mac= value. It is the view side of a
 * presenter: onCreate attaches a ScanPresenterImpl, shows the printers that presenter already has
 * and starts discovery. Results arrive through the ScanPrinterView methods, and each one first
 * closes any loading dialog. While a scan runs, the refresh button and a spinning icon swap places
 * until RefreshTimeoutTask or the first printers restore the button. The static start method opens
 * this screen only after the Bluetooth and location checks pass.
 */
package com.iflytek.printer.printerconnect.scan.view;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.iflytek.common.display.PermissionUtil;
import com.iflytek.common.util.toast.ToastUtil;
import com.iflytek.libdynamicpermission.external.PermissionChecker;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.depend.dialog.DialogHelper;
import com.iflytek.printer.learn.EventHandler;
import com.iflytek.printer.printerconnect.qrcode.view.QRCodeActivity;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;
import com.iflytek.printer.printerconnect.scan.presenter.ScanPresenter;
import com.iflytek.printer.printerconnect.scan.presenter.ScanPresenterImpl;
import com.iflytek.printer.printerconnect.scan.state.ScanState;

import java.util.List;

public class ScanPrinterActivity extends BaseStatusBarActivity implements View.OnClickListener, EventHandler,
        ScanPrinterView{
    public ImageView backButton;
    public ImageView refreshButton;
    public TextView scanCodeButton;
    public RecyclerView printerRecyclerView;
    public ScanPresenter presenter;
    public PrinterListAdapter adapter;
    /**
     * Same list reference that was last handed to the adapter.
     */
    public List<PrinterInfo> printers;
    /**
     * At most one loading dialog is kept here; showMessage replaces it and dismissLoading resets
     * it to null.
     */
    public LoadingDialog loadingDialog;
    public RotateAnimation rotateAnimation;
    public ImageView animationView;
    /**
     * Wall-clock time of the latest startScan call; RefreshTimeoutTask compares against it so that
     * a newer scan keeps its spinner.
     */
    public long lastRefreshTime;

    @Override
    public void showData(List<PrinterInfo> data) {
        setPrinters(data);
    }

    public static void start(Context context) {
        // Nothing is opened when a check fails; the check has already shown whatever prompt
        // applies.
        if (!checkBluetoothAndLocation(context)) {
            return;
        }
        Intent intent = new Intent(context, ScanPrinterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_printer);
        printers = null;
        // Order matters: the views must exist before setPrinters touches the list and buttons, and
        // the presenter must be attached before its printers are read and discovery starts.
        initViews();
        presenter = new ScanPresenterImpl();
        presenter.attachView(this);
        // setPrinters calls size() on this list, so getPrinters must return a non-null list.
        printers = presenter.getPrinters();
        setPrinters(printers);
        startScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that comes before onCreate created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showMessage(final String message) {
        // A dialog that is still showing is cancelled first, so only one is on screen at a time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        // The new dialog is set not dismissable and stays up until a result callback calls
        // dismissLoading.
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    public void setPrinters(List<PrinterInfo> printers) {
        // Every update first closes the loading dialog, since new data ends whatever was being
        // waited on.
        dismissLoading();
        this.printers = printers;
        // The adapter is built on the first call and then reused; updatePrinters swaps its list
        // and redraws.
        if (adapter == null) {
            adapter = new PrinterListAdapter(this.printers, this);
            printerRecyclerView.setAdapter(adapter);
        }
        adapter.updatePrinters(printers);
        // Once at least one printer is known, the spinner gives way to the refresh button at once
        // instead of waiting for the timeout.
        if (printers.size() > 0) {
            refreshButton.setVisibility(View.VISIBLE);
            animationView.clearAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessagePair(String msg, String code) {
        // Only closes the loading dialog.
        dismissLoading();
    }

    @Override
    public void showError(String errorMessage) {
        dismissLoading();
        ToastUtil.show(this, errorMessage, false);
    }

    @Override
    public void showCode(int code) {
        dismissLoading();
        ToastUtil.show(this, code, false);
    }

    @Override
    public void showPrinters(List<PrinterInfo> printers) {
        setPrinters(printers);
    }

    public void initViews() {
        backButton = (ImageView) findViewById(R.id.navigationbar_back);
        backButton.setOnClickListener(this);
        refreshButton = (ImageView) findViewById(R.id.refresh_printer);
        refreshButton.setOnClickListener(this);
        animationView = (ImageView) findViewById(R.id.animation_view);
        // The spinner starts hidden; startScan is what shows it.
        animationView.setVisibility(View.GONE);
        scanCodeButton = (TextView) findViewById(R.id.scan_code_to_connect);
        scanCodeButton.setOnClickListener(this);

        printerRecyclerView = (RecyclerView) findViewById(R.id.printer_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        printerRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // finish only schedules the close, so discovery is still stopped by the next line.
            finish();
            presenter.stopDiscovery();
        } else if (v == scanCodeButton ){
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setOrientationLocked(false);
            integrator.setCaptureActivity(QRCodeActivity.class);
            // Request code 1001 marks the QR scan so onActivityResult can pick out its result.
            integrator.setRequestCode(1001);
            integrator.initiateScan();
        } else if (v == refreshButton) {
            startScan();
        }
    }

    public void startScan() {
        // Each call hides refresh, shows the spinner, starts discovery and posts a fresh timeout;
        // timeouts posted earlier are not removed.
        refreshButton.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        // The animation is built once and reused for later scans.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1000);//设置动画持续周期
            rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
            rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            rotateAnimation.setStartOffset(0);//执行前的等待时间
        }
        animationView.setAnimation(rotateAnimation);
        rotateAnimation.start();
        presenter.discoverPrinter();
        // Recorded after discovery has been asked for; the timeout posted below measures from this
        // moment.
        lastRefreshTime = System.currentTimeMillis();
        // The timeout runs 8 s later and restores the button only if more than 6 s have passed
        // since the latest scan; e.g. scans at 0 s and 1 s make the first timeout at 8 s see 7 s,
        // so it restores the button early.
        printerRecyclerView.postDelayed(new RefreshTimeoutTask(this), 8000L);
    }

    @Override
    public void onEventOccur(Object sender, int what, Object data) {
        // The event codes are instance constants, so they are read from the adapter; an item click
        // takes no action.
        if (what == adapter.EVENT_ITEM_CLICK) {
            // 点击item
        } else if (what == adapter.EVENT_CONNECT) {
            if (data instanceof PrinterInfo) {
                PrinterInfo info = (PrinterInfo)data;
                // The scan state is set before connecting: 1 for a tapped row here, 2 for a
                // connect from a scanned QR code.
                ScanState.getInstance().status = 1;
                presenter.connectPrinter(info.getAddress());
            }
        } else if (what == adapter.EVENT_DISCONNECT) {
            if (data instanceof PrinterInfo) {
                PrinterInfo info = (PrinterInfo)data;
                presenter.disconnectPrinter(info.getAddress());
            }
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // getContents is null when nothing was scanned, which the next check handles.
            String code = IntentIntegrator.parseActivityResult(resultCode, data).getContents();
            boolean success = false;
            if (code != null && code.length() > 0) {
                // The 12 characters after the first "mac=" are split into six pairs joined by
                // colons; e.g. text ending in mac=A1B2C3D4E5F6 gives A1:B2:C3:D4:E5:F6.
                int indx = code.indexOf("mac=");
                if (indx >= 0) {
                    indx += 4;
                    // At least 12 characters must follow "mac="; shorter text falls through to the
                    // hint below.
                    if (code.length() >= indx + 12) {
                        String address = code.substring(indx, indx + 2) + ":" + code.substring(indx + 2, indx + 4) + ":"
                                + code.substring(indx + 4, indx + 6) + ":" + code.substring(indx + 6, indx + 8) + ":"
                                + code.substring(indx + 8, indx + 10) + ":" + code.substring(indx + 10, indx + 12);
                        ScanState.getInstance().status = 2;
                        presenter.connectPrinter(address);
                        success = true;
                    }
                }
                // Any non-empty text that gave no address shows a toast asking the user to scan
                // the device information QR code.
                if (!success && code.length() > 0) {
                    ToastUtil.show(ScanPrinterActivity.this, "请扫描设备信息二维码", false);
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: Bluetooth, then location services, then the permission. The
     * first failure shows a dialog and returns false, except that a device without Bluetooth
     * returns false with no dialog.
     */
    public static boolean checkBluetoothAndLocation(Context activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null means the device has no Bluetooth adapter.
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            DialogHelper.createTwoButtonDialog(activity,
                    activity.getString(R.string.request_bluetooth_title),
                    activity.getString(R.string.request_bluetooth_content),
                    activity.getString(R.string.request_bluetooth_open),
                    new BluetoothSettingsClickListener(activity),
                    activity.getString(R.string.request_bluetooth_cancel),
                    new CancelBluetoothClickListener()).show();
            return false;
        }

        // Before Android 6.0 location is not checked, and an enabled Bluetooth adapter is enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        LocationManager locationMgr = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The location prompt appears only when both the GPS and the network providers are off; a
        // null manager skips this check.
        if (locationMgr != null
                && (!locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER))
                && (!locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            DialogHelper.createTwoButtonDialog(activity,
                    activity.getString(R.string.request_location_title),
                    activity.getString(R.string.request_location_content),
                    activity.getString(R.string.request_location_open),
                    new LocationSettingsClickListener(activity),
                    activity.getString(R.string.request_location_cancel),
                    new CancelLocationClickListener()).show();
            return false;
        }

        // Only the coarse permission is tested, but the dialog asks for both fine and coarse, with
        // 1111 as its request code.
        if (!PermissionUtil.hasPermission(activity, ACCESS_COARSE_LOCATION)) {
            String [] permissions = new String[] {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
            PermissionChecker.getUngrantedPermissions(activity, permissions);
            // The cast means callers must pass an Activity when the permission is missing; any
            // other Context throws ClassCastException here.
            PermissionDialogHelper.showPermissionDialog((Activity) activity,
                    activity.getString(R.string.request_location_title),
                    activity.getString(R.string.request_location_content),
                    activity.getString(R.string.i_know),
                    permissions,
                    1111);
            return false;
        } else {
            return true;
        }
    }
}
