/*
 * Drives the printer-finding screens under Robolectric, with FakePrinter's shadow device as the
 * printer and QrCamera's shadow camera as the phone's camera. Robolectric only records the
 * activities a screen starts, so each test builds the next screen itself from the intent that was
 * recorded. A connection goes through the app's PrinterManager singleton and completes only after
 * FakePrinter answers with its serial number and battery, so answerConnection follows each tap or
 * scan. setUp makes a fresh FakePrinter and forgets the last connected address, and tearDown
 * disconnects the shared manager so no connection is carried into the next test.
 */
package com.iflytek.printer.printerconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.location.LocationManager;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.printerconnect.qrcode.view.QRCodeActivity;
import com.iflytek.printer.printerconnect.scan.model.ConnectState;
import com.iflytek.printer.printerconnect.scan.state.ScanState;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Finding the printer: the scan list, connecting by a tap or by the printer's QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakePrinter.Device.class, QrCamera.class})
public class ScanPrinterTest {

    private Application app;
    // Built anew for each test: its constructor clears the shadow's socket and silent flag, gives
    // the manager a new printer object and bonds the device.
    private FakePrinter fake;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        fake = new FakePrinter();
        // no printer kept from an earlier test, which the main screen would connect on finding it
        RunConfig.remove("last_connected_printer_mac");
        // Camera permission is needed only by the QR test; the location grants are needed because
        // Bluetooth discovery on Android requires location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // Location is also switched on, with GPS as an enabled provider, before any screen is
        // built.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // PrinterManager is a process-wide singleton, so a printer left connected would still be
        // connected in the next test.
        PrinterManager.getInstance().disconnect();
    }

    @Test
    public void theMainScreensEntryListsThePrinterAndATapConnectsOrDisconnectsIt() throws Exception {
        // setup() runs the activity through create, start and resume, so the main screen's first
        // fragment already exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LearnFragment learn = (LearnFragment) main.currentFragment;
        learn.connectionLayout.performClick();
        // The click only records the intent; the scan screen below is built from that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanPrinterActivity.class.getName(), next.getComponent().getClassName());

        ScanPrinterActivity scan = Robolectric.buildActivity(ScanPrinterActivity.class, next).setup().get();
        // Moves the main looper's clock on by 2 s, so any delayed work runs; by then discovery
        // must have started.
        ShadowLooper.idleMainLooper(2000);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // Sends ACTION_FOUND for the bonded device with an RSSI of -40 and idles the looper, so
        // the list gets its row.
        fake.announce(scan);
        ShadowLooper.idleMainLooper(100);
        // Row 0 is the announced printer: its name comes from a string resource rather than the
        // device name XFPT01-0001, and its code is the MAC address.
        View row = ((RecyclerView) scan.findViewById(R.id.printer_recycler_view)).getChildAt(0);
        assertEquals(app.getString(R.string.iflytek_printer_01),
                ((TextView) row.findViewById(R.id.printer_name)).getText().toString());
        assertEquals(FakePrinter.ADDRESS, ((TextView) row.findViewById(R.id.printer_code)).getText().toString());
        Touch.at(row.findViewById(R.id.view_for_connect));
        fake.answerConnection(80); // waits for the connection the touch opened
        // The screen closes itself once the printer has answered.
        FakePrinter.waitFor(scan::isFinishing);
        assertEquals(ConnectState.CONNECTED, scan.printers.get(0).getState());
        // After a tap connection the status is 1; the QR test expects 2.
        assertEquals(1, ScanState.getInstance().status);
        // The main screen is still alive behind the scan screen, so its entry already shows the
        // connected printer.
        assertEquals(app.getString(R.string.pocket_printer), learn.connectionLayout.statusView.getText().toString());

        // a tap on the connected printer disconnects it
        scan = Robolectric.buildActivity(ScanPrinterActivity.class).setup().get();
        // No discovery is announced here: the connected printer is already row 0 when the screen
        // opens.
        Touch.at(((RecyclerView) scan.findViewById(R.id.printer_recycler_view)).getChildAt(0).findViewById(R.id.view_for_connect));
        // Checked before the looper runs, so the socket must already be closed when the touch
        // returns.
        assertFalse(fake.connected());
        // The status text of the main screen changes only after posted work runs.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.connect_printer), learn.connectionLayout.statusView.getText().toString());
    }

    @Test
    public void scanningThePrintersCodeConnectsIt() throws Exception {
        // Forgets any camera from an earlier test and registers one back camera mounted at 90
        // degrees.
        QrCamera.reset();
        // ShadowMediaPlayer fails on a data source it has no info for; every source now reports a
        // 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ScanPrinterActivity scan = Robolectric.buildActivity(ScanPrinterActivity.class).setup().get();
        scan.findViewById(R.id.scan_code_to_connect).performClick();
        // Records both the intent and its request code; the QR screen is built from that intent.
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), request.intent.getComponent().getClassName());

        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, request.intent).setup().get();
        // the camera's preview surface comes up
        ViewGroup barcode = qr.findViewById(R.id.zxing_barcode_surface);
        // Robolectric makes no real surface, so the test sets a SurfaceTexture and calls the
        // listener itself to start the camera preview.
        TextureView texture = (TextureView) barcode.getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, barcode.getWidth(), barcode.getHeight());
        FakePrinter.waitFor(QrCamera::previewing);
        // The code carries the MAC without colons; 001122AABBCC has to become 00:11:22:AA:BB:CC,
        // which is checked against ADDRESS further down.
        byte[] frame = QrCamera.frameOf("XFPT01 mac=001122AABBCC");
        // The frame is shown again on every poll until the scanner decodes it and the screen
        // finishes.
        FakePrinter.waitFor(() -> {
            QrCamera.show(frame);
            return qr.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());

        // Hands the QR screen's result back to the scan screen, as if the QR screen had returned
        // to it.
        shadowOf(scan).receiveResult(request.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        // The printer answers with a battery level of 60.
        fake.answerConnection(60);
        FakePrinter.waitFor(scan::isFinishing);
        assertEquals(2, ScanState.getInstance().status);
        assertEquals(FakePrinter.ADDRESS, scan.printers.get(0).getAddress());
        assertEquals(ConnectState.CONNECTED, scan.printers.get(0).getState());
    }

    @Test
    public void aCodeWithoutAnAddressOnlyAsksForTheRightCode() {
        ScanPrinterActivity scan = Robolectric.buildActivity(ScanPrinterActivity.class).setup().get();
        scan.findViewById(R.id.scan_code_to_connect).performClick();
        Intent request = shadowOf(scan).getNextStartedActivityForResult().intent;
        // A result whose code lacks a full MAC: the screen only shows a toast.
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "mac=0011"));
        ShadowLooper.idleMainLooper();
        assertEquals("请扫描设备信息二维码", ShadowToast.getTextOfLatestToast());
        // The socket is created only when the app opens a connection, so null means that no
        // connection was tried.
        assertNull(fake.socket());
    }

    @Test
    public void withBluetoothOffTheScreenAsksToTurnItOnFirst() {
        // Bluetooth is off before the screen is asked to open.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start() shows a dialog instead of starting the scan screen, and discovery is never
        // begun.
        ScanPrinterActivity.start(host);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }
}
