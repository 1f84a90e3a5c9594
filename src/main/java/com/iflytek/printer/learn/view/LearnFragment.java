/*
 * Learn tab screen with a printer connection area, a question search entry, a grid of study tools
 * and two looping animations. initViews finds the views and wires the click listeners. When the
 * first-use config asks for it, initViews shows the connection area only if a printer MAC was
 * saved before. lazyLoad creates and attaches a LearnPresenterImpl and asks for the printer
 * status, which comes back through updateStatus. Most grid tabs and the camera icon first call
 * checkLogin, which asks the presenter and sends a logged-out user to the login screen with an
 * entrance code.
 */
package com.iflytek.printer.learn.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.PrinterConnectionLayout;
import com.iflytek.printer.PrinterConnectionState;
import com.iflytek.printer.R;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.commonui.grideview.AverageGrideTab;
import com.iflytek.printer.commonui.grideview.AverageGrideView;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.knowledgecards.home.view.KnowledgeHomeActivity;
import com.iflytek.printer.learn.presenter.LearnPresenter;
import com.iflytek.printer.learn.presenter.LearnPresenterImpl;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.utils.StatusBarUtil;

import java.util.ArrayList;

public class LearnFragment extends LazyLoadFragment implements LearnView {
    public RelativeLayout navigationBar;
    public ImageView searchIcon;
    public ImageView scanMantle;
    public AverageGrideView gridView;
    public ImageView background;
    public PrinterConnectionLayout connectionLayout;
    public View printView;
    public TextView searchText;
    public View printText;
    public View searchLayout;
    /**
     * Null until lazyLoad runs, and checkLogin dereferences it, so login-gated clicks need
     * lazyLoad to have run first.
     */
    public LearnPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @Override
    public void initViews(View view) {
        connectionLayout = view.findViewById(R.id.printerConnectionLayout);
        navigationBar = view.findViewById(R.id.mp_navigationbar);
        searchIcon = view.findViewById(R.id.iv_ocr_search);
        scanMantle = view.findViewById(R.id.iv_ocr_scan_mantle);
        gridView = view.findViewById(R.id.averageGrideView);
        background = view.findViewById(R.id.iv_orc_bg);
        printView = view.findViewById(R.id.rl_orc_print);
        printText = view.findViewById(R.id.tv_ocr_print);
        searchLayout = view.findViewById(R.id.rl_orc_search);
        searchText = view.findViewById(R.id.tv_ocr_search);
        // When the flag is off, visibility stays as laid out until updateStatus, which then shows
        // the connected layout.
        if (GlobalConfigHelper.INSTANCE.isShowConnectPrinterWhenFirstUsage()) {
            setConnected(tryLazyLoad());
        }

        // One listener is shared by the connection area and both print views, so each of them
        // opens printer scanning.
        ScanClickListener scanClickListener = new ScanClickListener(this);

        connectionLayout.setOnClickListener(scanClickListener);
        printView.setOnClickListener(scanClickListener);
        printText.setOnClickListener(scanClickListener);
        searchIcon.setOnClickListener(new CameraClickListener(this));

        adjustTopMargin();
        setupGridItems();
        startScanAnimation();
        startBannerAnimation();
    }

    /**
     * Returns true only when a non-empty MAC is saved under last_connected_printer_mac; a missing
     * key gives null, and so false.
     */
    public boolean tryLazyLoad() {
        String lastConnectedMac = RunConfig.getString("last_connected_printer_mac",
                null);
        return !TextUtils.isEmpty(lastConnectedMac);
    }

    @Override
    public void lazyLoad() {
        // Each call makes a new presenter, and it is attached before the refresh so the posted
        // status has a view to reach.
        presenter = new LearnPresenterImpl();
        presenter.attachView(this);
        presenter.refreshPrinterStatus();
    }

    public void adjustTopMargin() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
        // Pushes the navigation bar down by the status bar height by changing its existing layout
        // params object.
        lp.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
    }

    public void setupGridItems() {
        // Seven tabs are built. All but the image editor check login first, using entrance codes 3
        // to 8 in list order.
        ArrayList<AverageGrideTab> tabs = new ArrayList<>();

        AverageGrideTab errorQuestion = new AverageGrideTab(R.mipmap.ic_error_question, R.string.error_question_book);
        errorQuestion.setClickListener(new ErrorBookClickListener(this));

        AverageGrideTab newWordTab = new AverageGrideTab(R.mipmap.ic_new_word_book, R.string.new_word_book);
        newWordTab.setClickListener(new WordBookClickListener(this));

        AverageGrideTab knowledgeCards = new AverageGrideTab(R.mipmap.ic_knowledge_card, R.string.knowledge_cards);
        knowledgeCards.setClickListener(this::openKnowledgeCards);

        AverageGrideTab poetryTab = new AverageGrideTab(R.mipmap.poetry_icon, R.string.poetry_world);
        poetryTab.setClickListener(new PoetryClickListener(this));

        AverageGrideTab recommdTab = new AverageGrideTab(R.mipmap.strokes_icon, R.string.chinese_stroke_sequence);
        recommdTab.setClickListener(new RecommendClickListener(this));

        AverageGrideTab mathTab = new AverageGrideTab(R.mipmap.mental_arithmetic_icon, R.string.math_practice);
        mathTab.setClickListener(new MathClickListener(this));

        AverageGrideTab createTab = new AverageGrideTab(R.mipmap.ic_creating_notes, R.string.creative_paper);
        createTab.setClickListener(new ImageEditClickListener(this));

        tabs.add(errorQuestion);
        tabs.add(newWordTab);
        tabs.add(knowledgeCards);
        tabs.add(poetryTab);
        tabs.add(recommdTab);
        tabs.add(mathTab);
        tabs.add(createTab);
        gridView.setUpData(tabs);
    }

    /**
     * Serves as the knowledge tab's click handler through a method reference, with entrance code
     * 5.
     */
    private void openKnowledgeCards() {
        // 需要登录的功能入口
        if (checkLogin("5")) {
            return;
        }
        Intent intent = new Intent(getActivity(), KnowledgeHomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if lazyLoad never ran, so detachView is called only when a presenter
        // exists.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * The base view callbacks are left empty; this view reacts only to updateStatus.
     */
    @Override
    public void showData(Object result) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessagePair(String key, String value) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showCode(int errorCode) {

    }

    @Override
    public void updateStatus(PrinterConnectionState status) {
        // With the first-use flag on, the layout follows the saved MAC and not the status
        // received. For example, type 1 with no saved MAC still gives setConnected(false). With
        // the flag off, the connected layout is always shown. In both cases connectionLayout gets
        // the status.
        if (GlobalConfigHelper.INSTANCE.isShowConnectPrinterWhenFirstUsage()) {
            setConnected(tryLazyLoad());
        } else {
            setConnected(true);
        }
        connectionLayout.setState(status);
    }

    public void setConnected(boolean connected) {
        // The search title is refreshed only while a context exists; the visibility changes run
        // regardless.
        if (getContext() != null) {
            searchText.setText(GlobalConfigHelper.INSTANCE.getSearchQuestionTitle());
        }
        // Connected mode shows the connection area and the search views and hides the print
        // prompt; the other mode does the reverse.
        connectionLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
        printView.setVisibility(connected ? View.GONE : View.VISIBLE);
        printText.setVisibility(connected ? View.GONE : View.VISIBLE);
        searchLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
        searchText.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    public void startScanAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 359f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // From 0 to 359 degrees about the view's centre in 4 seconds at constant speed, repeating
        // without end.
        rotateAnimation.setDuration(4000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        scanMantle.startAnimation(rotateAnimation);
    }

    public void startBannerAnimation() {
        // The deltas run from x+200 to x-200 px, where x is background.getX() at initViews; for x
        // = 0, the background slides from +200 to -200 over 8 seconds.
        TranslateAnimation translateAnimation = new TranslateAnimation(background.getX() + 200, background.getX() - 200, background.getY(), background.getY());
        translateAnimation.setDuration(8000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        background.startAnimation(translateAnimation);
    }

    /**
     * Returns true when the user is not logged in, after logging the entrance code when debug
     * logging is on and opening the login screen; callers return as soon as it is true.
     */
    public boolean checkLogin(String entranceLog) {
        if (!presenter.isUserLoggedIn()) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("LearnFragment", "unlogin, entranceLog: " + entranceLog);
            }

            navigateToLogin(entranceLog);
            return true;
        }

        return false;
    }

    public void navigateToLogin(String entrance) {
        Intent intent = new Intent(getActivity(), MobileLoginActivity.class);
        // The entrance code reaches MobileLoginActivity as the entrance extra.
        intent.putExtra("entrance", entrance);
        startActivity(intent);
    }
}
