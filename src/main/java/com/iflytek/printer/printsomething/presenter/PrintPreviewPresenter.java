package com.iflytek.printer.printsomething.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.ConnectionListener;
import com.iflytek.printer.core.PrintRequest;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.core.PrinterStateListener;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.printsomething.model.BitmapBinarizer;
import com.iflytek.printer.printsomething.model.PrintSettings;
import com.iflytek.printer.printsomething.view.PreviewCallback;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.ViewCapture;
import com.iflytek.printer.printsomething.view.item.BasePrintItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Turns the content of the preview into pages of the print head's width, and prints them.
 * A view-based preview is drawn off screen by a ViewCapture and drawn again every 300 ms until
 * five captures in a row come out the same, so pictures that load late still reach the pages.
 */
public class PrintPreviewPresenter extends BasePresenter<BaseModel, PreviewCallback> implements PrintPreviewView {

    /** Width of the print head in dots: 48 mm at 8 dots per millimetre. */
    int fixWidth = 384;
    PrintSettings settings = new PrintSettings();
    volatile List<Bitmap> sourceBitmaps = new ArrayList<>();
    /** Pages of the running job that have not finished printing; -1 when no job runs. */
    int pageCount = -1;

    ViewCapture viewCapture;
    Handler captureHandler;
    private HandlerThread captureThread;
    Timer refreshTimer;
    /** Each capture round has its own token; tasks of an older round see it changed and stop. */
    volatile int captureCounter;
    int captureIndex;
    Bitmap capturedBitmap;
    private int captureWidth;

    private PreviewDrawType drawType;
    private Object data;
    private Bundle extras;
    private BasePrintItem processor;

    private final ConnectionListener connectionHandler = new PrinterConnectionHandler(this);
    private final PrinterStateListener stateRelay = new PrinterStateRelay(this);

    @Override
    public void attachView(PreviewCallback view) {
        super.attachView(view);
        PrinterManager.getInstance().addConnectionListener(connectionHandler);
    }

    @Override
    public void detachView() {
        super.detachView();
        PrinterManager.getInstance().removeConnectionListener(connectionHandler);
    }

    @Override
    public void destroy() {
        super.destroy();
        stopCapture();
        if (captureThread != null) {
            captureThread.quit();
        }
        BluetoothConnection printer = PrinterManager.getInstance().getPrinter();
        if (printer != null) {
            printer.removeStateListener(stateRelay);
        }
    }

    @Override
    public PrintSettings getSettings() {
        return settings;
    }

    @Override
    public void applySettings(PrintSettings settings) {
        this.settings = settings;
        if (drawType != null) {
            showPreview(drawType, data, extras, processor);
        }
    }

    @Override
    public void showPreview(PreviewDrawType drawType, Object data, Bundle extras, BasePrintItem processor) {
        this.drawType = drawType;
        this.data = data;
        this.extras = extras;
        this.processor = processor;
        stopCapture();
        handler.post(new LoadingNotifier(this));

        if (drawType == PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE) {
            Bitmap bitmap = BitmapFactory.decodeFile((String) data);
            if (bitmap == null) {
                postError("图片加载失败");
                return;
            }
            if (settings.landscape && bitmap.getWidth() > bitmap.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            Bitmap page = toPage(bitmap);
            List<Bitmap> pages = new ArrayList<>();
            pages.add(page);
            sourceBitmaps = pages;
            handler.post(new PreviewUpdateRunnable(this, pages, page.getHeight()));
            return;
        }

        Activity activity = (Activity) view;
        View content = LayoutInflater.from(activity).inflate((Integer) data, null, false);
        double itemScale = processor != null ? processor.getScale() : 1;
        if (processor != null) {
            // Only the parts that are chosen and that have content are drawn.
            int level = processor.getSavedFlags() & processor.getPartFlags();
            processor.bindView(content, level, (float) (settings.fontScale * itemScale));
        }
        captureWidth = (int) (fixWidth * itemScale);
        if (viewCapture == null) {
            // Kept invisible behind the screen's content: it is laid out, so it can be drawn.
            viewCapture = new ViewCapture(activity);
            viewCapture.setVisibility(View.INVISIBLE);
            ViewGroup root = activity.findViewById(android.R.id.content);
            root.addView(viewCapture, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            captureThread = new HandlerThread("PrintPreviewCapture");
            captureThread.start();
            captureHandler = new Handler(captureThread.getLooper());
        }
        int[] height = new int[1];
        capturedBitmap = viewCapture.capture(content, null, Bitmap.Config.ARGB_8888, captureWidth, true, height);
        captureHandler.post(new ThumbnailRefresher(this, height));

        captureCounter++;
        captureIndex = 0;
        refreshTimer = new Timer();
        refreshTimer.schedule(new CaptureTimerTask(this, captureCounter), 100, 300);
    }

    private void stopCapture() {
        captureCounter++;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * A new capture of the view: it becomes the only page. height is the full height of the
     * captured view, which may be longer than the bitmap.
     */
    void onImageChange(Bitmap bitmap, int height) {
        if (bitmap == null) {
            return;
        }
        Bitmap page = toPage(bitmap);
        List<Bitmap> pages = new ArrayList<>();
        pages.add(page);
        sourceBitmaps = pages;
        handler.post(new PreviewUpdateRunnable(this, pages, height * fixWidth / Math.max(1, captureWidth)));
    }

    /**
     * Scaled to the print head's width; black and white when enhancing is on.
     */
    private Bitmap toPage(Bitmap bitmap) {
        Bitmap page = bitmap;
        if (page.getWidth() != fixWidth) {
            int h = Math.max(1, Math.round(page.getHeight() * (float) fixWidth / page.getWidth()));
            page = Bitmap.createScaledBitmap(page, fixWidth, h, true);
        }
        if (settings.flagged) {
            page = BitmapBinarizer.binarize(page);
        }
        return page;
    }

    /**
     * Length of all pages in centimetres: fixWidth dots are 4.8 cm.
     */
    double computeTotalHeight() {
        double total = 0;
        for (Bitmap page : sourceBitmaps) {
            total += page.getHeight() * 4.8 / fixWidth;
        }
        return total;
    }

    @Override
    public void print() {
        BluetoothConnection printer = PrinterManager.getInstance().getPrinter();
        if (printer == null || !printer.isConnected()) {
            if (isViewAttached()) {
                view.openScanPrinter();
            }
            return;
        }
        List<Bitmap> pages = sourceBitmaps;
        if (pages.isEmpty() || !isViewAttached()) {
            return;
        }
        if (printer.isCoverOpen()) {
            view.onPageSelected(0);
            return;
        }
        if (!printer.hasPaper()) {
            view.onPageSelected(1);
            return;
        }
        printer.removeStateListener(stateRelay);
        printer.addStateListener(stateRelay);
        if (processor != null) {
            processor.onBitmapsReady(pages);
        }
        pageCount = pages.size();
        view.showMessage("正在打印");
        for (Bitmap page : pages) {
            // The request's width goes to the printer as the number of copies, and its alignment
            // 1 to 3 as the speed that gives a low, normal or bold print.
            printer.print(new PrintRequest()
                    .setBitmap(page)
                    .setWidth(settings.count)
                    .setAlignment(settings.thick + 1));
        }
    }
}
