/*
 * Wraps one RxJava CompositeDisposable and forwards every call to it unchanged, so a single object
 * can be handed around both as a Disposable and as the container that requests add themselves to.
 */
package lib.rx.loader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

/**
 * 页面/模型持有的一组异步订阅：请求开始时加入，页面销毁时 clear()/dispose() 一并取消。
 */
public class AsyncLoader implements Disposable, DisposableContainer {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public boolean add(Disposable d) {
        return mDisposables.add(d);
    }

    @Override
    public boolean remove(Disposable d) {
        return mDisposables.remove(d);
    }

    /**
     * Unlike remove, which also disposes the subscription it takes out, delete only drops it from
     * the set and leaves it running.
     */
    @Override
    public boolean delete(Disposable d) {
        return mDisposables.delete(d);
    }

    /** 取消当前全部订阅，之后仍可加入新的订阅 */
    public void clear() {
        mDisposables.clear();
    }

    /** 取消全部订阅，之后加入的订阅会被立即取消 */
    @Override
    public void dispose() {
        mDisposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return mDisposables.isDisposed();
    }

    public int size() {
        return mDisposables.size();
    }
}
