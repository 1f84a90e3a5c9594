/*
 * Base screen for question pages. It inflates a data-binding layout, finishes itself when a
 * token-error broadcast arrives, and forwards lifecycle events, activity results and RxBus events
 * to registered listeners. onCreate registers the broadcast receiver. onDestroy unregisters it,
 * fires the destroy event, unsubscribes every Observable taken from ObserverRegistry, and clears
 * the collected subscriptions. Listeners are kept in SparseArrays keyed by event or request code,
 * and result callbacks are removed once delivered. In debug mode, registerRxBus must be called on
 * the main thread.
 */
package com.iflytek.cbg.aistudy.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ObserverRegistry;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must return a nonzero layout from getContentViewLayoutID.
 */
public abstract class BaseQuestionActivity<B extends ViewDataBinding> extends CommonQuestionActivity {

    /**
     * Null until initContentView runs. setImmersiveStyle reads it, so it must come after the
     * content view is set.
     */
    public B mBinding;
    public static final int EVENT_ON_RESUME = 1;
    public static final int EVENT_ON_PAUSE = 2;
    public static final int EVENT_ON_DESTROY = 3;

    /**
     * Holds one callback per request code; a later registration for the same code replaces the
     * earlier one.
     */
    private final SparseArray<OnActivityResultCallback> mActivityResult = new SparseArray<>();
    /**
     * Holds a list per event. Adding the same listener twice makes it run twice.
     */
    private final SparseArray<List<ILifeCycleEvent>> mEventList = new SparseArray<>();
    private TokenErrorReceiver mTokenErrorReceiver;

    private static final String BROADCAST_ACTION_DISC = "com.toycloud.permissions.broadcast_token_error";

    private static final String BROADCAST_PERMISSION_DISC =
            "com.toycloud.permissions.BROADCAST_TOKEN_ERROR";

    /**
     * 注册RxBus在ondestory的时候自动解注册
     */
    private Map<Object, Observable> mObservables;

    /**
     * A non-static inner class, so finish() closes the enclosing activity.
     */
    private class TokenErrorReceiver extends BroadcastReceiver {
        private static final String BROADCAST_ACTION_DISC = "com.toycloud.permissions.broadcast_token_error";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BROADCAST_ACTION_DISC.equals(intent.getAction())) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTokenErrorReceiver = new TokenErrorReceiver();
        IntentFilter filter = new IntentFilter(BROADCAST_ACTION_DISC);
        // Only senders holding the permission in BROADCAST_PERMISSION_DISC can reach this
        // receiver. A null handler runs onReceive on the main thread.
        registerReceiver(mTokenErrorReceiver, filter, BROADCAST_PERMISSION_DISC, null);
    }

    @Override
    protected View initContentView() {
        // 0 means no layout was supplied, so the method throws instead of binding nothing.
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // DataBindingUtil sets the activity's content view and returns the binding. Its root also
        // becomes mRootView.
        mBinding = DataBindingUtil.setContentView(this, getContentViewLayoutID());
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    /**
     * 设置是否为沉浸式
     *
     * @param isImmersive
     */
    @Override
    protected void setImmersiveStyle(boolean isImmersive) {
        // 4.4以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Uses fill_status_view from the layout if present. Immersive mode gives it a
            // transparent background and status-bar height; otherwise its height collapses to 0.
            mFillStatusBar = mBinding.getRoot().findViewById(R.id.fill_status_view);
            // 设置标题栏沉浸式
            if (isImmersive && mFillStatusBar != null) {
                mFillStatusBar.setBackgroundColor(UIUtils.getColor(R.color.transparent));
                ViewGroup.LayoutParams params = mFillStatusBar.getLayoutParams();
                params.height = UIUtils.getStatusBarHeight();
                mFillStatusBar.setLayoutParams(params);
            } else if (mFillStatusBar != null) {
                ViewGroup.LayoutParams params = mFillStatusBar.getLayoutParams();
                params.height = 0;
                mFillStatusBar.setLayoutParams(params);
            }

            // Pads the root at the bottom by the system navigation bar height. This also resets
            // the left, top and right padding to 0.
            if (haveNavigation()) {
                String navigationHeight = "navigation_bar_height";
                int identifier = getResources().getIdentifier(navigationHeight, "dimen", "android");
                int navigationBarHeight = getResources().getDimensionPixelSize(identifier);
                mBinding.getRoot().setPadding(0, 0, 0, navigationBarHeight);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mTokenErrorReceiver);
        // Destroy listeners run before RxBus teardown, so they still receive bus events up to this
        // point.
        dispatchEvent(EVENT_ON_DESTROY);

        if (mObservables != null) {
            // Unsubscribes each stored Observable from ObserverRegistry under the id it was
            // registered with.
            for (Object id : mObservables.keySet()) {
                Observable observer = mObservables.get(id);
                ObserverRegistry.getInstance().unsubscribe(id, observer);
            }
            mObservables.clear();
        }

        // Subscriptions collected in registerRxBus are cleared here.
        if (mRxBusDisposable != null) {
            mRxBusDisposable.clear();
        }
    }

    /**
     * Does nothing when no listener was registered for the event.
     */
    private void dispatchEvent(int event) {
        List<ILifeCycleEvent> eventList = mEventList.get(event);
        if (eventList != null) {
            for (ILifeCycleEvent cur : eventList) {
                cur.onEvent(event);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatchEvent(EVENT_ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatchEvent(EVENT_ON_PAUSE);
    }

    @Override
    protected String getStatPageName() {
        return getPageName();
    }

    @Override
    protected String getPageName() {
        // Also returned by getStatPageName, so statistics use the concrete subclass's simple name.
        return this.getClass().getSimpleName();
    }

    @Override
    public void registerOnActivityResultCallback(int requestCode, OnActivityResultCallback callback) {
        // A null callback is ignored here. startActivityForResult stores it as given instead.
        if (callback == null) {
            return;
        }
        mActivityResult.put(requestCode, callback);
    }

    @Override
    public void registerLifeCycleEvent(int event, ILifeCycleEvent cycleEvent) {
        if (cycleEvent == null) {
            return;
        }

        List<ILifeCycleEvent> eventList = mEventList.get(event);
        if (eventList == null) {
            eventList = new ArrayList<>();
            mEventList.put(event, eventList);
        }
        eventList.add(cycleEvent);
    }

    @Override
    public void unRegisterLifeCycleEvent(int event, ILifeCycleEvent cycleEvent) {
        if (cycleEvent == null) {
            return;
        }
        List<ILifeCycleEvent> eventList = mEventList.get(event);
        if (eventList == null) {
            return;
        }
        eventList.remove(cycleEvent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, OnActivityResultCallback callback) {
        // The callback is stored before launching, so the result can be matched on return. A null
        // callback means the result is dropped.
        mActivityResult.put(requestCode, callback);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final OnActivityResultCallback callback = mActivityResult.get(requestCode);
        // Removed before it is invoked, which makes each callback one-shot; it may register itself
        // again inside onActivityResult.
        mActivityResult.remove(requestCode);
        if (callback == null) {
            return;
        }
        callback.onActivityResult(resultCode, data);
    }

    private ProgressDialog mProgressDialog;

    @Override
    public void showLoadingProgressDialog(String message) {
        // The dialog is built once. The message is set only then, so later calls with a different
        // message still show the first text.
        if (mProgressDialog == null) {
            mProgressDialog = new android.app.ProgressDialog(this);
            mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setOnCancelListener(this);
        }

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoadingProgressDialog() {
        super.dismissLoadingProgressDialog();

        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private CompositeDisposable mRxBusDisposable;

    @Override
    public <T> void registerRxBus(Object id, Class<T> eventType,
            Consumer<? super T> consumer) {

        // The main-thread check runs only when QConfig.isDebugMode() is true; other builds skip
        // it.
        if (Looper.getMainLooper() != Looper.myLooper() && QConfig.isDebugMode()) {
            throw new RuntimeException("在能够在主线程调用");
        }

        Observable observer = ObserverRegistry.getInstance().subscribe(id, eventType);
        if (mObservables == null) {
            mObservables = new HashMap<>();
        }
        // Stores one Observable per id. Registering the same id again keeps only the newest here
        // for onDestroy, while both subscriptions stay in mRxBusDisposable.
        mObservables.put(id, observer);

        Disposable subscription = observer.subscribe(consumer);
        if (mRxBusDisposable == null) {
            mRxBusDisposable = new CompositeDisposable();
        }
        // The composite is created on first use. onDestroy clears it, which disposes every
        // subscription added here.
        mRxBusDisposable.add(subscription);
    }
}
