/*
 * Runs a batch of handwriting cells through the phonetic engine and collects one result per cell
 * in input order. As in BatchRecognizer, the batch's own list identifies it: results refers to the
 * batch in progress, callbacks from any other batch are ignored, and pending counts the cells
 * still waiting. Unlike BatchRecognizer, a cell's value is what the engine read rather than an
 * expected text.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b;

import com.iflytek.hwr.recognize.PhoneticResult;
import com.iflytek.hwr.recognize.RecognizeCallback;
import com.iflytek.hwr.recognize.RecognizeManager;
import com.iflytek.hwe.recognize.TaskHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Recognizes the pinyin written in each cell with the phonetic handwriting engine, cell after
 * cell. An empty cell gets an empty result without going to the engine. The batch finishes when
 * every cell has its result and fails at the first engine error.
 */
public class Recognizer {

    private BatchRecognizeListener listener;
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
        // Stops any earlier batch, so its callbacks no longer match results.
        reset();
        final List<CellRecognizeResult> batch = new ArrayList<>();
        results = batch;
        pending = inputs.dataList.size();
        if (listener != null) {
            listener.onBatchRecognizeStart();
        }
        for (HandWriteData data : inputs.dataList) {
            final CellRecognizeResult result = CellRecognizeResult.createEmpty();
            result.index = data.kind;
            batch.add(result);
            // An empty cell is done at once with value null and status -1; if all cells are empty,
            // the finish comes before recognize returns.
            if (data.isEmpty()) {
                cellDone(batch);
                continue;
            }
            handles.add(RecognizeManager.getInstance().startTask(data.toRecognizeInput(), new RecognizeCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFail(int errorCode) {
                    if (batch != results) {
                        return;
                    }
                    // Clearing results stops the other cells of this batch from reporting, so the
                    // fail is the batch's only outcome.
                    reset();
                    if (listener != null) {
                        listener.onBatchRecognizeFail(errorCode);
                    }
                }

                @Override
                public void onSuccess(PhoneticResult phonetic) {
                    // Any success sets status 0, even when no pinyin came back; selected then
                    // stays false while isSuccess is still true.
                    result.status = 0;
                    result.value = phonetic == null ? null : phonetic.value;
                    result.label = result.value;
                    result.selected = result.value != null;
                    cellDone(batch);
                }
            }));
        }
    }

    private void cellDone(List<CellRecognizeResult> batch) {
        if (batch != results) {
            return;
        }
        // The finish is reported when the last cell counts down, and results is cleared so nothing
        // from this batch reports again.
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
    public void reset() {
        for (TaskHandle handle : handles) {
            RecognizeManager.getInstance().cancelTask(handle);
        }
        handles.clear();
        results = null;
        pending = 0;
    }
}
