/*
 * Records logs for each printer and uploads the cached ones. recordActiveLog and recordPrintLog
 * read the connected printer's serial number and model plus the current user, build a log entry
 * and store it through CustomLogManager. uploadCachedLogs starts two independent query-then-upload
 * chains, which are run by this package's callback classes. Those callbacks reach the single
 * CustomLogRequestHelper through this instance's helper field.
 */
package com.iflytek.printer.customlog;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.LogDbInfo;
import com.iflytek.printer.log.model.PrintLog;
import com.iflytek.printer.log.util.LogFactory;
import com.iflytek.printer.user.account.AccountManagerImpl;

public class CustomLogManagerImpl implements CustomLogManager2 {
    /**
     * Set by getInstance on first use; after the first null check, it is checked again inside the
     * class lock before the instance is created.
     */
    public static CustomLogManager2 instance = null;

    public static CustomLogManager2 getInstance() {
        if (instance == null) {
            synchronized (CustomLogManagerImpl.class) {
                if (instance == null) {
                    instance = new CustomLogManagerImpl();
                }
            }
        }
        return instance;
    }

    public CustomLogRequestHelper helper = new CustomLogRequestHelper();

    @Override
    public void recordActiveLog(Callback callback) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "recordActiveLog() |");
        }
        BluetoothConnection printer = PrinterManager.getInstance().getPrinter();
        // Without a connected printer, its info or a non-empty serial number there is no key to
        // log under, so the caller gets an error with an empty code and message.
        if (printer == null
                || printer.getPrinterInfo() == null
                || TextUtils.isEmpty(printer.getPrinterInfo().getSerialNumber())) {
            callback.onError("", "");
            return;
        }

        // The creation time is whole seconds since the epoch, written as a decimal string; the
        // upload step multiplies it by 1000 for its date check.
        String createTime = String.valueOf(System.currentTimeMillis() / 1000);
        String sno = printer.getPrinterInfo().getSerialNumber();
        String platformid = "1";
        String uid = AccountManagerImpl.getInstance().getUserInfo().getUserId();
        // The model is upper-cased; a printer with no model gives a null type, which the request
        // helper sends as an empty string.
        String type = printer.getPrinterInfo().getModel() != null ? printer.getPrinterInfo().getModel().toUpperCase() : null;
        LogDbInfo<ActiveLog> activeLog = LogFactory.createActiveLog(createTime, sno, platformid, uid, type);
        // Storing is deferred: the query for today's active log under this serial number decides,
        // in ActiveLogSaveHandler, whether the new entry is saved.
        CustomLogManager.getInstance().queryTodayActiveLog(sno, new ActiveLogSaveHandler(this, activeLog, callback));
    }

    @Override
    public void recordPrintLog(String consumable, String function) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "recordPrintLog() | consumable: " + consumable + " function: " + function);
        }
        BluetoothConnection printer = PrinterManager.getInstance().getPrinter();
        if (printer == null
                || printer.getPrinterInfo() == null
                || TextUtils.isEmpty(printer.getPrinterInfo().getSerialNumber())) {
            // Unlike recordActiveLog, this method has no callback to report to, so the print log
            // is silently not recorded.
            return;
        }

        String createTime = String.valueOf(System.currentTimeMillis() / 1000);
        String sno = printer.getPrinterInfo().getSerialNumber();
        String platformid = "1";
        String uid = AccountManagerImpl.getInstance().getUserInfo().getUserId();
        String type = printer.getPrinterInfo().getModel() != null ? printer.getPrinterInfo().getModel().toUpperCase() : null;
        LogDbInfo<PrintLog> activeLog = LogFactory.createPrintLog(createTime, sno, platformid, uid, type, consumable, function);
        CustomLogManager.getInstance().savePrintLog(activeLog, new PrintLogSaveCallback(this));
    }

    @Override
    public void uploadCachedLogs() {
        // Both uploads are started one after the other without waiting, and each finishes through
        // its own callbacks.
        uploadCachedActiveLog();
        uploadCachedPrintLog();
    }

    @Override
    public void cancelUploads() {
        CustomLogManager.getInstance().cleanPrintLog();
    }

    public void uploadCachedActiveLog() {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedActiveLog() | ");
        }
        CustomLogManager.getInstance().queryNeedUploadedActiveLog(new ActiveLogUploadQueryCallback(this));
    }

    public void uploadCachedPrintLog() {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("CustomLogManagerImpl", "uploadCachedPrintLog() | ");
        }
        CustomLogManager.getInstance().queryNeedUploadedPrintLog(new PrintLogUploadQueryCallback(this));
    }
}
