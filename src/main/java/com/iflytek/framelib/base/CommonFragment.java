/*
 * A base fragment that inflates a layout supplied by the subclass, runs a fixed set-up sequence
 * once the view exists, and offers helpers that switch between loading, empty, error and
 * no-network states through one optional scene view. onCreateView renews the async loader if an
 * earlier view disposed it, then inflates the layout. onViewCreated runs data binding first, then
 * builds the scene view from getLoadingAttachView, then sizes the status-bar filler, and calls
 * initView last. onDestroyView disposes the loader. Every switch helper throws when no scene view
 * was built.
 */
package com.iflytek.framelib.base;

import lib.rx.loader.AsyncLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.iflytek.framelib.R;
import com.iflytek.framelib.loading.IContentSceneView;
import com.iflytek.framelib.loading.impl.DefaultLoadingView;
import com.iflytek.framelib.utils.UIUtils;

/**
 * 底层基类fragment
 */
public abstract class CommonFragment extends LazyFragment {

    /**
     * Created in the constructor, disposed in onDestroyView and created again when the view is
     * recreated.
     */
    public AsyncLoader mCompositeDisposable;
    protected Activity mActivity;
    private IContentSceneView mLoadingView;

    public CommonFragment() {
        super();
        // The loader exists from construction, so code that runs before the view is created can
        // already use it.
        mCompositeDisposable = new AsyncLoader();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces a loader disposed by an earlier onDestroyView, so a recreated view gets a fresh
        // loader instead of the disposed one.
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new AsyncLoader();
        }
        // A layout id of 0 means the subclass supplies no layout, and the base Fragment behaviour
        // is used instead.
        if (getContentViewLayoutID() != 0) {
            // Inflating with a null parent means the root's XML layout_* attributes are not
            // resolved against the container.
            return inflater.inflate(getContentViewLayoutID(), null);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before getLoadingAttachView and initView, so both can rely on views it has
        // bound.
        bindDataBinding(view);
        mLoadingView = createLoadingView(getLoadingAttachView());
        // Every subclass gets the immersive status-bar filler in colorPrimaryDark unless it
        // overrides setImmersiveStyle.
        setImmersiveStyle(true, R.color.colorPrimaryDark);
        initView();
    }

    /**
     * Returning null leaves mLoadingView unset, and every switch helper then throws
     * IllegalArgumentException.
     */
    protected IContentSceneView createLoadingView(View attachView) {
        if (attachView == null) return null;
        return new DefaultLoadingView(attachView);
    }

    /**
     * The default of null disables the scene view; override it to return the view the states
     * should cover.
     */
    protected View getLoadingAttachView() {
        return null;
    }

    ;

    protected void bindDataBinding(View view) {
    }

    ;

    //子类对应的布局id
    protected abstract int getContentViewLayoutID();

    protected abstract void initView();

    protected void setImmersiveStyle(boolean useImmersive, int colorId) {
        // If the layout has no fill_status_view, nothing changes. Otherwise the filler gets the
        // status-bar height in the given colour when immersive, or a height of 0 when not.
        View topView = getView().findViewById(R.id.fill_status_view);
        if (useImmersive && topView != null) {
            topView.setBackgroundColor(UIUtils.getColor(colorId));
            ViewGroup.LayoutParams lp = topView.getLayoutParams();
            lp.height = UIUtils.getStatusBarHeight();
            topView.setLayoutParams(lp);
        } else if (topView != null) {
            ViewGroup.LayoutParams lp = topView.getLayoutParams();
            lp.height = 0;
            topView.setLayoutParams(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard pairs with the isDisposed check in onCreateView, so each view lifetime
        // disposes its loader once.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    //loading相关api
    public void switchLoadingView(boolean isShow, String message) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        // Passing false to any switch helper calls dismissLoading, so hiding one state clears
        // whatever state is showing.
        if (isShow) {
            mLoadingView.switchLoading(message);
        } else
            mLoadingView.dismissLoading();
    }

    public void switchLoadingView(boolean isShow) {
        switchLoadingView(isShow, UIUtils.getString(R.string.default_loading_msg));
    }

    public void switchEmptyView(boolean isShow, String message, View.OnClickListener listener) {
        switchEmptyView(isShow, message, R.drawable.ic_empty, listener);
    }

    public void switchEmptyView(boolean isShow, String message, int imgResId, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (isShow) {
            mLoadingView.showEmptyView(message, imgResId, listener);
        } else
            mLoadingView.dismissLoading();
    }

    public void switchEmptyView(boolean isShow, View.OnClickListener listener) {
        switchEmptyView(isShow, UIUtils.getString(R.string.default_empty_msg), listener);
    }

    public void switchErrorView(boolean isShow, String message, View.OnClickListener listener) {
        // The error view is shown with 0 as its image resource id.
        switchErrorView(isShow, message, 0, listener);
    }

    public void switchErrorView(boolean isShow, CharSequence message, int imgResId, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (isShow) {
            mLoadingView.showErrorView(message, imgResId, listener);
        } else
            mLoadingView.dismissLoading();
    }

    /**
     * This overload and the next differ only in where the message comes from: a string resource
     * here, the caller there.
     */
    public void switchNetWorkErrorView(boolean isShow, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (isShow) {
            String msg = getString(R.string.common_no_network_msg);
            mLoadingView.showErrorView(msg, 0, listener);
        } else
            mLoadingView.dismissLoading();
    }

    public void switchNetWorkErrorView(boolean isShow, String msg, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (isShow) {
            mLoadingView.showErrorView(msg, 0, listener);
        } else
            mLoadingView.dismissLoading();
    }

    /**
     * getSupportFragmentManager
     *
     * @return FragmentManager
     */
    protected FragmentManager getSupportFragmentManager() {
        // getActivity() returns null once detached, so call this only while attached.
        return getActivity().getSupportFragmentManager();
    }

    /**
     * 页面跳转
     *
     * @param clz
     */
    @Deprecated
    protected void readyGo(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 页面传参跳转
     *
     * @param clz
     * @param bundle
     */
    @Deprecated
    protected void readyGo(Class<?> clz, Bundle bundle) {
        // A null bundle starts the activity with no extras.
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 带回传的跳转页面
     *
     * @param clz
     * @param requestCode
     */
    @Deprecated
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(getActivity(), clz);
        // The result comes back to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 页面传参，带回传的跳转页面
     *
     * @param clz
     * @param requestCode
     * @param bundle
     */
    @Deprecated
    protected void readyGoForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
