package com.iflytek.aiabilitylog.request;

import a.b.f_2;
import a.b.j;
import a.b.k;

/**
 * 线程切换
 */
public class SchedulerTransformer<T> implements k<T, T> {
    @Override
    public j<T> apply(f_2<T> upstream) {
        return upstream.b(a.b.g.a_2.a())
                .a(a.b.a.b.a_2.a())
                .c(a.b.g.a_2.a());
    }
}
