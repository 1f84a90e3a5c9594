package com.iflytek.statssdk.control;

/**
 * One upload channel of LogController ("uplog_realtime", "upmd", "uplog"). Channels are tried in
 * order of priority: the base weight plus step for each time the channel was due (prepare) and not
 * served; serving it (upload) resets the wait.
 */
final class UploadItem {

    final LogController controller;
    final String name;
    final int weight;
    final int step;
    int waited;

    UploadItem(LogController controller, String name, int weight, int step) {
        this.controller = controller;
        this.name = name;
        this.weight = weight;
        this.step = step;
    }

    void prepare() {
        waited += step;
    }

    void upload() {
        waited = 0;
    }

    int priority() {
        return weight + waited;
    }

    @Override
    public String toString() {
        return name + "(" + priority() + ")";
    }
}
