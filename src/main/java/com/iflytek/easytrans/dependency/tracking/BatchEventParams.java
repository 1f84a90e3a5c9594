package com.iflytek.easytrans.dependency.tracking;

import java.util.List;

/**
 * 批量埋点参数类
 */
public class BatchEventParams {

    List<EventParams> events;

    @Override
    public String toString() {
        return "BatchEventParams{" + "events=" + events + '}';
    }
}
