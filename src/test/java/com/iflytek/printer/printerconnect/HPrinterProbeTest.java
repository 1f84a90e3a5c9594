package com.iflytek.printer.printerconnect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.printerconnect.scan.model.ConnectState;
import com.iflytek.printer.printerconnect.scan.view.ScanPrinterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** temporary probe by H-printer: disconnect from the list (not kept) */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakePrinter.Device.class})
public class HPrinterProbeTest {
    @Test
    public void probe() throws Exception {
        FakePrinter fake = new FakePrinter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LearnFragment learn = (LearnFragment) main.currentFragment;
        String before = learn.connectionLayout.statusView.getText().toString();
        PrinterManager.getInstance().print(FakePrinter.ADDRESS);
        fake.answerConnection(80);
        FakePrinter.waitFor(() -> PrinterManager.getInstance().getPrinter().isConnected());
        String connected = learn.connectionLayout.statusView.getText().toString();
        ScanPrinterActivity scan = Robolectric.buildActivity(ScanPrinterActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100);
        RecyclerView list = scan.findViewById(R.id.printer_recycler_view);
        View row = list.getChildAt(0);
        TextView name = row.findViewById(R.id.printer_name);
        TextView code = row.findViewById(R.id.printer_code);
        TextView connect = row.findViewById(R.id.view_for_connect);
        System.out.println("PROBE before=" + before + " connected=" + connected + " row=" + name.getText() + "|" + code.getText() + "|" + connect.getText() + " state=" + scan.printers.get(0).getState());
        connect.performClick();
        ShadowLooper.idleMainLooper(100);
        System.out.println("PROBE after state=" + scan.printers.get(0).getState() + " isConnected=" + PrinterManager.getInstance().getPrinter().isConnected()
                + " main=" + learn.connectionLayout.statusView.getText() + " socketConnected=" + fake.connected());
    }
}
