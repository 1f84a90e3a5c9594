/*
 * Base activity for question pages that bundles lifecycle plumbing for its subclasses. onCreate
 * registers a permission-guarded receiver that finishes the page on a token-error broadcast, and
 * it subscribes to the handwriting event bus. onDestroy undoes both, fires the destroy listeners
 * and releases the rx subscriptions. Listeners are kept per event type and called from onResume,
 * onPause and onDestroy. Result callbacks are keyed by request code and each runs at most once in
 * onActivityResult. Touches go first to the handwriting helper, and handwriting events reach the
 * subclass only while the page is resumed and the feature is supported.
 */
package com.iflytek.cbg.aistudy.base;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.common.util.ObserverRegistry;
import com.iflytek.easytrans.globalhandwrite.HWSEvent;
import com.iflytek.easytrans.globalhandwrite.GlobalHandWriteHelper;
import com.iflytek.framelib.base.CommonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题页面基类activity
 *
 */
public abstract class CommonQuestionActivity extends CommonActivity {
    private static final String BROADCAST_ACTION_DISC = "com.toycloud.permissions.broadcast_token_error";
    private static final String BROADCAST_PERMISSION_DISC = "com.toycloud.permissions.BROADCAST_TOKEN_ERROR";

    protected GlobalHandWriteHelper mGlobalHandWriteHelper;
    /**
     * Set to true after the resume listeners run and to false after the pause listeners run; it
     * decides whether handwriting events are forwarded.
     */
    protected boolean mIsActivityRunning;
    private TokenErrorReceiver mTokenErrorReceiver;

    /**
     * Holds one callback per request code; registering again for the same code replaces the
     * earlier callback.
     */
    private final SparseArray<OnActivityResultCallback> mActivityResult = new SparseArray();
    /**
     * Maps an EVENT_ON_* type to its listeners in registration order; duplicates are kept, so a
     * listener added twice is called twice.
     */
    private final SparseArray<List<ILifeCycleEvent>> mEventList = new SparseArray();
    public static final int EVENT_ON_RESUME = 1;
    public static final int EVENT_ON_PAUSE = 2;
    public static final int EVENT_ON_DESTROY = 3;
    private ProgressDialog mProgressDialog;
    /**
     * Keyed by tag, so registering the same tag again replaces the stored Observable and only the
     * latest one is unsubscribed in onDestroy.
     */
    private Map<Object, Observable> mObservables;// rxbus订阅收集
    /**
     * Created lazily by the first registerRxBus call and disposed in onDestroy.
     */
    private CompositeDisposable mRxBusDisposable;// rxbus 回调收集
    private static String TAG = "CommonQuestionActivity";

    public CommonQuestionActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mTokenErrorReceiver = new TokenErrorReceiver(this);
        IntentFilter filter = new IntentFilter("com.toycloud.permissions.broadcast_token_error");
        // The broadcast permission limits delivery to senders that hold it; the action matches the
        // one TokenErrorReceiver checks.
        this.registerReceiver(this.mTokenErrorReceiver, filter, "com.toycloud.permissions.BROADCAST_TOKEN_ERROR", null);
        // Creates mGlobalHandWriteHelper, which dispatchTouchEvent dereferences without a null
        // check, so an override must still create it.
        setupGlobalHandWrite();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: unsubscribe from handwriting events, stop receiving token errors, then
        // let destroy listeners such as the picture helper cancel their work.
        HWSEvent.getEventBus().unregister(this);
        this.unregisterReceiver(this.mTokenErrorReceiver);
        this.dispatchEvent(EVENT_ON_DESTROY);
        //销毁时取消rxbus订阅
        if (mObservables != null) {
            // Each tag is unsubscribed from the shared registry with its recorded Observable
            // before the map is cleared.
            for (Object o : mObservables.keySet()) {
                Observable subscription = mObservables.get(o);
                ObserverRegistry.getInstance().unsubscribe(o, subscription);
            }
            mObservables.clear();
        }
        if (mRxBusDisposable != null)
            mRxBusDisposable.dispose();
    }

    /**
     * 握笔设置
     */
    protected void setupGlobalHandWrite() {
        // Guards against registering the same subscriber twice when this method is called more
        // than once.
        if (!HWSEvent.getEventBus().isRegistered(this)) {
            HWSEvent.getEventBus().register(this);
        }
        mGlobalHandWriteHelper = new GlobalHandWriteHelper(this);
    }

    /**
     * Called on the main thread, and only when supportGlobalHandWrite() is true and the page is
     * resumed.
     */
    protected abstract void onReceiveHandWriteEvent(HWSEvent event);

    /**
     * 是否支持握笔监测，子类控制
     *
     * @return boolean 默认支持(子类控制是否具有握笔功能)
     */
    protected boolean supportGlobalHandWrite() {
        return true;
    }

    /**
     * Does nothing when no listener was ever registered for the type. Listeners must not add or
     * remove entries of the same type inside onEvent, because the ArrayList iterator fails on
     * concurrent modification.
     */
    private void dispatchEvent(int eventType) {
        List<ILifeCycleEvent> list = this.mEventList.get(eventType);
        if (list != null) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                ILifeCycleEvent lifeCycleEvent = (ILifeCycleEvent) iterator.next();
                lifeCycleEvent.onEvent(eventType);
            }
        }

    }


    public boolean dispatchTouchEvent(MotionEvent ev) {

        // A true result consumes the event, so views in the page never receive that touch.
        if (mGlobalHandWriteHelper.onTouchEvent(ev))
            return true;
        return super.dispatchTouchEvent(ev);
    }


    protected void onResume() {
        super.onResume();
        this.dispatchEvent(EVENT_ON_RESUME);
        mIsActivityRunning = true;
    }

    protected void onPause() {
        super.onPause();
        this.dispatchEvent(EVENT_ON_PAUSE);
        mIsActivityRunning = false;
    }

    /**
     * 获取统计页面名称
     *
     * @return 统计名称
     */
    protected String getStatPageName() {
        // Defaults to the simple class name; for example, a subclass named MathActivity reports
        // "MathActivity".
        return this.getPageName();
    }

    /**
     * 获取页面名称
     *
     * @return 页面名称
     */
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * 注册activity的回调
     *
     * @param requestCode requestCode
     * @param callback    callback
     */
    public void registerOnActivityResultCallback(int requestCode, OnActivityResultCallback callback) {
        // A null callback is ignored and leaves any callback already registered for that code in
        // place.
        if (callback == null) {
            return;
        }
        this.mActivityResult.put(requestCode, callback);
    }

    /**
     * 注册声明周期回调
     *
     * @param eventType eventType
     * @param event     event
     */
    public void registerLifeCycleEvent(int eventType, ILifeCycleEvent event) {
        if (event == null) {
            return;
        }
        List<ILifeCycleEvent> eventList = this.mEventList.get(eventType);
        if (eventList == null) {
            // The list for a type is created on its first registration.
            eventList = new ArrayList();
            this.mEventList.put(eventType, eventList);
        }
        ((List) eventList).add(event);
    }

    /**
     * 注销生命周期回调
     *
     * @param eventType eventType
     * @param event     event
     */
    public void unRegisterLifeCycleEvent(int eventType, ILifeCycleEvent event) {
        if (event == null) {
            return;
        }
        // ArrayList.remove drops only the first equal entry, so a listener added twice needs two
        // calls to be removed completely.
        List<ILifeCycleEvent> eventList = this.mEventList.get(eventType);
        if (eventList == null) {
            return;
        }
        ((List) eventList).remove(event);
    }

    /**
     * 开始打开
     *
     * @param intent      intent
     * @param requestCode requestCode
     * @param callback    callback
     */
    public void startActivityForResult(Intent intent, int requestCode, OnActivityResultCallback callback) {
        // Unlike registerOnActivityResultCallback, a null callback is stored here; the result is
        // then read and dropped.
        this.mActivityResult.put(requestCode, callback);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 接收activity回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultCallback callback = this.mActivityResult.get(requestCode);
        // The callback is removed before it runs, so it fires only once, and a new registration
        // for the same code made inside the callback survives.
        this.mActivityResult.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }

    }

    /**
     * The dialog is built on the first call only, so its message stays at the first hint; calling
     * with "A" and then with "B" still shows "A".
     */
    public void showLoadingProgressDialog(String hint) {
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(this);
            // Style 0 is ProgressDialog's spinner style; the dialog cannot be dismissed by back or
            // by an outside tap.
            this.mProgressDialog.setProgressStyle(0);
            this.mProgressDialog.setMessage(hint);
            this.mProgressDialog.setCanceledOnTouchOutside(false);
            this.mProgressDialog.setCancelable(false);
            this.mProgressDialog.setOnCancelListener(this);
        }

        if (!this.mProgressDialog.isShowing()) {
            this.mProgressDialog.show();
        }
    }

    public void dismissLoadingProgressDialog() {
        // Hides whatever the base class shows, then hides this class's own dialog if it is
        // visible.
        super.dismissLoadingProgressDialog();
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }

    }

    /**
     * 使用订阅的方式取订阅者
     *
     * @param tag        tag
     * @param eventType  eventType
     * @param onNextAction onNextAction
     * @param <T>        T
     */
    public <T> void registerRxBus(Object tag, Class<T> eventType, Consumer<? super T> onNextAction) {
        // Calling off the main thread throws only in debug mode; otherwise registration goes
        // ahead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            if (QConfig.isDebugMode()) {
                throw new RuntimeException("在能够在主线程调用");
            }
        }
        // Gets an Observable from the shared registry, records it under its tag for later
        // unsubscription, subscribes the consumer and collects the Disposable.
        Observable subscription = ObserverRegistry.getInstance().subscribe(tag, eventType);
        if (mObservables == null) {
            mObservables = new HashMap<>();
        }
        mObservables.put(tag, subscription);
        Disposable disposable=   subscription.subscribe(onNextAction);
    if (mRxBusDisposable == null) {
        mRxBusDisposable = new CompositeDisposable();
    }
    mRxBusDisposable.add(disposable);
}

    /**
     * 接收握笔事件，仅在支持握笔且页面处于前台时转发给子类
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInnerReceiveHandWriteEvent(HWSEvent event) {
        Logger2.log(TAG, "onReceiveHandWriteEvent = " + event.mSymbolType);
        // Events are dropped while the page is paused or when the subclass disables handwriting.
        if (!supportGlobalHandWrite() || !mIsActivityRunning) {
            return;
        }
        onReceiveHandWriteEvent(event);

    }

    /**
     * @Description token异常
     */
    static class TokenErrorReceiver extends BroadcastReceiver {
        private static final String BROADCAST_ACTION_DISC = "com.toycloud.permissions.broadcast_token_error";
        final CommonQuestionActivity activity;

        TokenErrorReceiver(CommonQuestionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again because onReceive can be called for any intent delivered
            // to this receiver.
            if (BROADCAST_ACTION_DISC.equals(intent.getAction())) {
                activity.finish();
            }
        }
    }
}
