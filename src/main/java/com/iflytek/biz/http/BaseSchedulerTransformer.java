package com.iflytek.biz.http;

import a.b.f_2;
import a.b.g.a_2;
import a.b.j;
import a.b.k;

/**
 * Holds no state, so one instance can be shared by many streams.
 */
public class BaseSchedulerTransformer<T> implements k<T, T> {
    @Override
    public j<T> apply(f_2<T> upstream) {
        // 切换订阅、观察及取消订阅所在的线程
        return upstream.b(a_2.a())
                .a(a.b.a.b.a_2.a())
                .c(a_2.a());

    }
}
