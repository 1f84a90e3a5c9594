/*
 * Connects the block writer's finish signal to MultiThreadStrategy. When the writer reports it has
 * finished, every block task and the writer are cancelled, and threads waiting on the task group
 * are woken.
 */
package com.iflytek.common.lib.net.download.strategy;

import com.iflytek.common.lib.net.download.block.WriteFinishListener;

class StrategyCancelListener implements WriteFinishListener {

    final MultiThreadStrategy strategy;

    StrategyCancelListener(MultiThreadStrategy strategy) {
        this.strategy = strategy;
    }


    @Override
    public void onWriteFinished() {
        strategy.cancelTasks();
    }
}
