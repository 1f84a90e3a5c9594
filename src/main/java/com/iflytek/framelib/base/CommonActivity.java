/*
 * Base activity that runs a fixed setup sequence in onCreate. It registers a token-error receiver
 * and passes intent extras to subclasses. It then sets the system bar style, inflates the layout
 * and builds the optional in-page loading view. Next it looks up the shared toolbar and title
 * views, calls the subclass hooks and creates the page statistics helpers. Resume and pause drive
 * those helpers and keep mPageEntered in step with visibility. All loading, empty and error
 * switches go through one IContentSceneView, a lazily made dialog shows blocking progress, and
 * onDestroy releases the receiver, async work, dialog and token-keyed big data.
 */
package com.iflytek.framelib.base;

import lib.rx.loader.AsyncLoader;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.base.log.LogHelper;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.framelib.R;
import com.iflytek.framelib.helper.BigDataHelper;
import com.iflytek.framelib.loading.IContentSceneView;
import com.iflytek.framelib.loading.IDialogLoading;
import com.iflytek.framelib.loading.impl.DefaultLoadingView;
import com.iflytek.framelib.loading.impl.DefaultProgressLoading;
import com.iflytek.framelib.stats.ActiveStatHelper;
import com.iflytek.framelib.stats.PageStatHelper;
import com.iflytek.framelib.utils.UIUtils;

/**
 * 功能说明: activity的基类
 */

public abstract class CommonActivity extends AppCompatActivity  implements DialogInterface.OnCancelListener {

    private static final String TAG = "CommonActivity";

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so onDestroy relies on
     * onCreate having run first.
     */
    private TokenErrorReceiver mTokenErrorReceiver;

    /**
     * Async work tied to this page: onCancel clears it when a dialog is cancelled, and onDestroy
     * disposes it.
     */
    public AsyncLoader mCompositeDisposable = new AsyncLoader();

    /**
     * 透明状态栏
     */
    protected View mFillStatusBar;
    /**
     * Root view returned by initContentView; setImmersiveStyle searches it for the status bar
     * filler and pads its bottom.
     */
    protected View mRootView;
    protected TextView mLeftTitle;
    protected TextView mTitle;

    protected Toolbar mRootToolbar;
    protected TextView mTvGradeName;
    /**
     * Stays null when getLoadingAttachView returns null and setLoadingView is never called; every
     * switch*View method then throws IllegalArgumentException.
     */
    private IContentSceneView mLoadingView;
    /**
     * Built on first showLoadingProgressDialog, reused after that, and dismissed and nulled in
     * onDestroy.
     */
    private IDialogLoading mDialogLoading;
    private PageStatHelper mPageStatHelper;
    private ActiveStatHelper mActiveHelper;
    /**
     * True from onResume until onPause; onPageNameChanged reads it to decide whether the new page
     * helper is entered at once.
     */
    private boolean mPageEntered;
    /**
     * When non-empty, this is the key of this page's data in BigDataHelper: it is cached on save
     * and removed on destroy.
     */
    protected String mBigDataToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTokenErrorReceiver = new TokenErrorReceiver(this);
        mTokenErrorReceiver.register();
        //错误的时候，需要各自子类的重写，做出不同的处理

        Bundle extras = getIntent().getExtras();
        if  (extras != null) {
            // Extras are handed over before the layout is inflated, so subclasses can use them in
            // getContentViewLayoutID and initView.
            getBundleExtras(extras);
        }
        transparentStatusbar();
        mRootView = initContentView();
        // Runs after inflation so an override of getLoadingAttachView can return a view from the
        // inflated layout; the default null leaves no loading view.
        mLoadingView = initLoadingView(getLoadingAttachView());
        initCommonViews();
        initView();
        initViewContent();
        // Created last, so overrides of getStatSubjectCode and getStatPageName can use state set
        // up by initView and initViewContent.
        initStatsHelper();
    }

    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the page helper gets a matching exit in onPause; the active helper is only told
        // about entering.
        if (mActiveHelper != null) {
            mActiveHelper.onPageEnter();
        }
        if (mPageStatHelper != null) {
            mPageStatHelper.onPageEnter();
        }
        mPageEntered = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPageEntered = false;
        if (mPageStatHelper != null) {
            mPageStatHelper.onPageExit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no token there is nothing to cache, so BigDataHelper is left untouched.
        if (!StringUtil.isEmpty(mBigDataToken)) {
            BigDataHelper.getInstance(this).setCacheDataMap(mBigDataToken);
        }
    }

    @Override
    protected void onDestroy() {
        mTokenErrorReceiver.unRegister();
        UIUtils.fixInputMethodManagerLeak(this);

        // Skipped when the loader was already disposed, so it is disposed at most once here.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        if (mDialogLoading != null) {
            mDialogLoading.dismissLoading();
            mDialogLoading = null;
        }
        super.onDestroy();
        // Removal of the token's data happens after super.onDestroy, so it runs on every destroy,
        // configuration changes included.
        if (!StringUtil.isEmpty(mBigDataToken)) {
            BigDataHelper.getInstance(this).removeData(mBigDataToken);
        }
    }

    @LayoutRes
    protected abstract int getContentViewLayoutID();

    protected View initContentView() {
        int contentViewId = getContentViewLayoutID();
        // A zero id means the subclass gave no layout; this makes onCreate fail at once.
        if (contentViewId == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // Inflating with a null parent drops the root's XML layout_* attributes, and
        // setContentView then gives the view default match-parent sizing.
        View view  = LayoutInflater.from(this).inflate(contentViewId, null);
        setContentView(view);
        return view;
    }

    protected View getLoadingAttachView() {
        return null;
    }

    protected void initCommonViews() {
        // findViewById returns null for an id the layout lacks, so each of these fields may be
        // null.
        mTvGradeName = findViewById(R.id.tv_grade_name);
        mLeftTitle = findViewById(R.id.left_title);

        mRootToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.title);
    }

    protected void setNavAndStatubarColor(Window window) {
        //默认状态栏浅色显示模式，暗色字体，适用于不用渐变颜色是明显
        if (isNavStatusBarIconBalck()) {
            // The LIGHT flags ask for dark status and navigation icons to suit the light bar
            // colours set by setStatsNavbarColor.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            //默认状态栏浅色显示模式，亮色字体，适用于深色背景
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    protected void transparentStatusbar() {
        // Below Lollipop the window is left with its theme defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            setStatsNavbarColor(window);
            //设置状态栏图标和字体颜色
            setNavAndStatubarColor(window);
        }
    }

    protected boolean isNavStatusBarIconBalck() {
        return true;
    }

    /**
     * 采用透明窗体加背景色的方式设置状态栏和导航栏颜色
     */
    protected void setStatsNavbarColor(Window window) {
        if (null == window) {
            return;
        }
        // Bar colours only apply while the window draws its own bar backgrounds and the
        // translucent flags are off, hence the add and clear before the colour calls.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.setStatusBarColor(getStatusnBarColor());
        window.setNavigationBarColor(getNavigationBarColor());

        // Divider colour is only available from API 28, and it is set only with dark icons, which
        // suit the default white navigation bar.
        if (isNavStatusBarIconBalck() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setNavigationBarDividerColor(Color.parseColor("#E5E5E5"));
        }
    }

    protected int getStatusnBarColor() {
        return Color.TRANSPARENT;
    }

    protected int getNavigationBarColor() {
        return Color.parseColor("#FFFFFF");
    }

    protected void setToolBar(boolean whiteStatusBar) {
        // Same toolbar setup as setToolBar(); this variant also rewrites the window flags
        // afterwards.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // setSupportActionBar has just installed the toolbar, so getSupportActionBar is
            // non-null here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Replaces the system UI flags that setNavAndStatubarColor set during onCreate.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // Translucent navigation is added back right after both bars are cleared to
            // transparent, so the navigation bar ends up translucent.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (!whiteStatusBar) {
                // With whiteStatusBar false, the flags are replaced outright: the status bar gets
                // dark icons and LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION from above are dropped.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    protected void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    public void setToolBarBackIcon(int drawableId) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            LogHelper.d(TAG, "can not find toolbar");
            return;
        }
        // Overrides whatever icon setDisplayHomeAsUpEnabled put on the toolbar.
        toolbar.setNavigationIcon(drawableId);//设置导航栏图标
    }

    protected void setImmersiveStyle(boolean hide) {
        /*设置透明状态栏*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Depends on mRootView from onCreate; if the layout has no fill_status_view, only the
            // navigation padding step below can apply.
            mFillStatusBar = mRootView.findViewById(R.id.fill_status_view);
            if (hide && mFillStatusBar != null) {
                //设置状态栏为透明,并且让整个view，填充到状态栏底下
                mFillStatusBar.setBackgroundColor(UIUtils.getColor(R.color.transparent));

                ViewGroup.LayoutParams params = mFillStatusBar.getLayoutParams();
                // The filler takes the status bar's exact height, so content below it starts just
                // under the transparent status bar.
                params.height = UIUtils.getStatusBarHeight();
                mFillStatusBar.setLayoutParams(params);

            } else if (mFillStatusBar != null) {
                ViewGroup.LayoutParams params = mFillStatusBar.getLayoutParams();
                // When not hiding, the filler collapses to zero height and takes no space.
                params.height = 0;
                mFillStatusBar.setLayoutParams(params);
            }
            // Only subclasses that return true from needProcessNavigaionbar get this; setPadding
            // also sets the left, top and right padding of the root to 0.
            if (haveNavigation() && needProcessNavigaionbar()) {
                int navHeight = UIUtils.getBottomNavigationBarHeight(this);
                mRootView.setPadding(0, 0, 0, navHeight);
            }
        }
    }

    public boolean haveNavigation() {
        return UIUtils.haveNavigation(this);
    }

    protected boolean needProcessNavigaionbar() {
        return false;
    }

    protected abstract void initView();

    protected void initViewContent() {
    }

    protected IContentSceneView initLoadingView(View rootView) {
        // A null attach view gives no loading view, which later makes the switch methods throw.
        if (rootView == null) {
            return null;
        }
        return new DefaultLoadingView(rootView);
    }

    protected void setLoadingView(IContentSceneView sceneView) {
        mLoadingView = sceneView;
    }

    public void switchLoadingView(boolean enable, String loadingMsg) {
        // Throws rather than ignoring the call, so a page with no attach view fails on its first
        // loading request.
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (enable) {
            mLoadingView.switchLoading(loadingMsg);
        } else {
            // Turning any of these states off always dismisses the loading view, whatever state it
            // is showing.
            mLoadingView.dismissLoading();
        }
    }

    public void switchLoadingView(boolean enable) {
        switchLoadingView(enable, UIUtils.getString(R.string.default_loading_msg));
    }

    public void switchEmptyView(boolean enable, View.OnClickListener listener) {
        // Uses the default empty message string resource and passes 0 as the image.
        switchEmptyView(enable, UIUtils.getString(R.string.default_empty_msg), listener);
    }

    public void switchEmptyView(boolean enable, String emptyMsg, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (enable) {
            // Passes 0 for the image, the same as the four-argument overload given 0.
            mLoadingView.showEmptyView(emptyMsg, 0, listener);
        } else {
            mLoadingView.dismissLoading();
        }
    }

    public void switchEmptyView(boolean enable, String emptyMsg,@DrawableRes int drawableResId, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (enable) {
            mLoadingView.showEmptyView(emptyMsg, drawableResId, listener);
        } else {
            mLoadingView.dismissLoading();
        }
    }

    public void switchErrorView(boolean enable,CharSequence message ,View.OnClickListener listener) {
        // Delegates with image 0.
        switchErrorView(enable, message, 0, listener);
    }

    public void switchErrorView(boolean enable, CharSequence message, @DrawableRes int imageResId, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (enable) {
            mLoadingView.showErrorView(message, imageResId, listener);
        } else {
            mLoadingView.dismissLoading();
        }
    }

    public void switchNetWorkErrorView(boolean enable, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (enable) {
            // Uses a fixed no-network string; the overload below takes the message from the
            // caller.
            String msg = getString(R.string.common_no_network_msg);
            mLoadingView.showErrorView(msg, 0, listener);
        } else {
            mLoadingView.dismissLoading();
        }
    }
    public void switchNetWorkErrorView(boolean enable,String msg, View.OnClickListener listener) {
        if (mLoadingView == null) {
            throw new IllegalArgumentException("You must set a right attach view for loading");
        }
        if (enable) {
            mLoadingView.showErrorView(msg, 0, listener);
        } else {
            mLoadingView.dismissLoading();
        }
    }

    protected IDialogLoading createLoadingDialog() {
        return new DefaultProgressLoading(this, this);
    }

    public void showLoadingProgressDialog() {
        if (mDialogLoading == null) {
            // A subclass may return null from createLoadingDialog; every call then returns without
            // showing anything and tries creating again next time.
            mDialogLoading = createLoadingDialog();
            if (mDialogLoading == null) { //子类重写createLoadingDialog方法，可能会返回空
                return;
            }
        }
        // The dialog text is fixed here, whatever the request is.
        mDialogLoading.switchLoading("正在请求...");
    }

    public void dismissLoadingProgressDialog() {
        if (mDialogLoading != null) {
            mDialogLoading.dismissLoading();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The activity is passed as the cancel listener when the default dialog is made;
        // cancelling it clears pending work only when some is held.
        if (mCompositeDisposable.size() > 0) {
            mCompositeDisposable.clear();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow that setToolBar enables; pressing it closes this page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**********************学情分析基本统计(活跃与事件统计)******************************/
    private void initStatsHelper() {
        // Called from onCreate and again from onPageNameChanged; both helpers are replaced each
        // time and take the current subject and page name.
        String subjectCode = getStatSubjectCode();
        String pageName = getStatPageName();

        mActiveHelper = new ActiveStatHelper(this, subjectCode);
        mPageStatHelper = new PageStatHelper(this, pageName, subjectCode);
    }

    /**
     * 各页面动态子类，在切换科目之后，可以重写该方法，以动态配置当前科目
     */
    protected void onSubjectChanged() {
        // Re-reads the subject from the override and switches the existing helpers, which are
        // kept, not replaced.
        String subjectCode = getStatSubjectCode();
        if (mActiveHelper != null) {
            mActiveHelper.switchSubject(subjectCode);
        }
        if (mPageStatHelper != null) {
            mPageStatHelper.switchSubject(subjectCode);
        }
    }

    /**
     * 返回统计用的科目编码
     */
    protected String getStatSubjectCode() {
        // Default subject code for statistics; subclasses return their own.
        return "00";
    }

    /**
     * 获取当前页面name
     */
    protected String getStatPageName() {
        // Default page name for page statistics is the runtime class's simple name, so each
        // subclass reports its own name.
        return getClass().getSimpleName();
    }

    /**
     * While the page is visible, the replacement page helper is entered at once; otherwise it
     * gets no onPageEnter until the next onResume.
     */
    protected void onPageNameChanged() {
        if (mPageStatHelper != null) {
            // The old page helper is closed before it is replaced, so its visit ends before the
            // new name starts.
            mPageStatHelper.onPageExit();
        }
        // This also replaces mActiveHelper, which gets no call until the next onResume.
        initStatsHelper();
        if (mPageEntered && mPageStatHelper != null) {
            mPageStatHelper.onPageEnter();
        }
    }

    public void onTokenError() {
        // Default handling closes the page.
        finish();
    }

    @Deprecated
    protected void readyGo(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    @Deprecated
    protected void readyGo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // The bundle's entries are copied into the intent as extras, which the target reads
        // through getIntent().getExtras().
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Deprecated
    public void readyGoThenKill(Class<?> clz) {
        startActivity(new Intent(this, clz));
        // The next page is started before this one finishes, so control moves straight across.
        finish();
    }

    @Deprecated
    protected void readyGoThenKill(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Deprecated
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        // The result comes back to onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    @Deprecated
    protected void readyGoForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected  void initGradeView() {
        // The layout must contain right_layout; findViewById returns null otherwise.
        findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
    }

}
