/*
 * A Runnable that runs a BaseRequest's execute on whichever thread runs it, such as a pool thread.
 */
package com.iflytek.printer.blc.manager;

import com.iflytek.printer.blc.request.BaseRequest;

final class SubmitTask implements Runnable {

    final BaseRequest request;

    SubmitTask(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.execute();
    }

}
