/*
 * Runs one batch of handwriting cells through the evaluation engine and collects one result per
 * cell in input order. The list made for a batch also identifies it: results points at the batch
 * in progress, and each callback compares against it, so callbacks from a cancelled, failed or
 * finished batch are dropped. pending counts the cells still without a result. The listener hears
 * start, then either finish or a single fail.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b;

import com.iflytek.hwe.core.RecognizeResult;
import com.iflytek.hwe.recognize.RecognitionCallback;
import com.iflytek.hwe.recognize.RecognitionManager;
import com.iflytek.hwe.recognize.TaskHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks each cell's writing against its expected character (HandWriteData.text) with the
 * handwriting evaluation engine, cell after cell. An empty cell gets an empty result without
 * going to the engine. The batch finishes when every cell has its result and fails at the first
 * engine error.
 */
public class BatchRecognizer {

    private BatchRecognizeListener listener;
    /**
     * Engine tasks submitted for the current batch, kept so cancel can stop them.
     */
    private final List<TaskHandle> handles = new ArrayList<>();
    private List<CellRecognizeResult> results;
    private int pending;

    public void setListener(BatchRecognizeListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing for null or empty inputs.
     */
    public void recognize(MultiWordRecognizeInputs inputs) {
        if (inputs == null || inputs.dataList == null || inputs.dataList.isEmpty()) {
            return;
        }
        // Drops any earlier batch first, so its late callbacks no longer match results.
        cancel();
        final List<CellRecognizeResult> batch = new ArrayList<>();
        results = batch;
        pending = inputs.dataList.size();
        if (listener != null) {
            listener.onBatchRecognizeStart();
        }
        for (final HandWriteData data : inputs.dataList) {
            final CellRecognizeResult result = CellRecognizeResult.createEmpty();
            result.index = data.kind;
            result.value = data.text;
            batch.add(result);
            // An empty cell counts as done at once and keeps status -1; when every cell is empty,
            // the finish is reported before recognize returns.
            if (data.isEmpty()) {
                cellDone(batch);
                continue;
            }
            handles.add(RecognitionManager.getInstance().submit(data.toRecognizeInput(), new RecognitionCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(RecognizeResult engineResult) {
                    result.status = engineResult.state;
                    result.label = engineResult.getRecognizeWord();
                    // Only engine state 0 marks the cell selected and successful.
                    result.selected = engineResult.state == 0;
                    cellDone(batch);
                }

                @Override
                public void onFail(int errorCode) {
                    if (batch != results) {
                        return;
                    }
                    // Clearing results here also silences the batch's other cells, so the fail is
                    // reported once and no finish follows.
                    cancel();
                    if (listener != null) {
                        listener.onBatchRecognizeFail(errorCode);
                    }
                }
            }));
        }
    }

    private void cellDone(List<CellRecognizeResult> batch) {
        if (batch != results) {
            return;
        }
        // Example: with three cells, one of them empty, pending goes from 3 to 2 at once, then to
        // 0 after the two engine successes, which reports the finish.
        pending--;
        if (pending == 0) {
            BatchRecognizeResult result = new BatchRecognizeResult();
            result.status = batch;
            handles.clear();
            results = null;
            if (listener != null) {
                listener.onBatchRecognizeFinish(result);
            }
        }
    }

    /**
     * Drops the running batch; its results are not reported.
     */
    public void cancel() {
        for (TaskHandle handle : handles) {
            RecognitionManager.getInstance().cancel(handle);
        }
        handles.clear();
        results = null;
        pending = 0;
    }
}
