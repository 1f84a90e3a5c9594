/*
 * Shows one poem's detail and lets the user send it to print preview. onCreate builds the
 * presenter around a CompositeDisposable, reads the poem id, binds views and calls loadData.
 * loadData opens a loading dialog, then either asks the presenter to fetch or, when offline, shows
 * the error page at once. Results return through showPoetryDetail or showLoadError, which close
 * the dialog and swap between the error view and the scroll view. The loaded model stays in
 * detailModel for printPoem, and lastClickTime is shared with RetryClickListener, so print and
 * retry taps share one throttle.
 */
package com.iflytek.printer.poetryworld.detail.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;

import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.poetryworld.detail.entity.PoetryDetailData;
import com.iflytek.printer.poetryworld.detail.presenter.PoetryDetailPresenter;
import com.iflytek.printer.poetryworld.detail.presenter.PoetryDetailPresenterImpl;
import com.iflytek.printer.poetryworld.detail.repository.PoetryDetailRepository;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.item.PoetryDetailItem;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailDataModel;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailResponse;

import java.util.List;

/**
 * 诗词详情界面
 */
public class PoetryDetailActivity extends BaseStatusBarActivity
        implements View.OnClickListener, PoetryDetailView {
    private ImageView backIcon;

    private ImageView printIcon;
    private DefaultPageView errorView;
    private ScrollView scrollView;
    private View contentLayout;
    private TextView titleView;
    private TextView otherTitleView;
    private TextView contentView;
    private View annotationLayout;
    private TextView annotationView;
    private View translationLayout;
    private TextView translationView;
    private View appreciateLayout;
    private TextView appreciateView;
    private View authorInfoLayout;
    private TextView authorInfoView;

    private PoetryDetailPresenter presenter;
    private LoadingDialog loadingDialog;

    /**
     * Passed to the presenter and on to the repository's subscriber; disposed in onDestroy.
     */
    private CompositeDisposable loader;
    private int poemId;
    /**
     * Replaced on each successful response, possibly with null; printPoem does nothing while it is
     * null.
     */
    private PoetryDetailDataModel.PoetryDetailModel detailModel;

    /**
     * Set in onDestroy and checked by showPoetryDetail, so a response arriving after the screen is
     * gone does not touch its views.
     */
    private boolean isDestroyed;

    /**
     * 上次点击时间，用于防止重复点击
     */
    long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_detail_layout);
        isDestroyed = false;
        loader = new CompositeDisposable();
        presenter = new PoetryDetailPresenterImpl(this, loader);
        // Attached before any request starts, since the callbacks reach the screen through
        // presenter.view.
        presenter.attachView(this);
        // Falls back to -1 when the intent has no poem_id extra; that value is requested as is.
        poemId = getIntent().getIntExtra("poem_id", -1);
        // Views must be bound before loadData: the offline branch calls showLoadError synchronously,
        // and showLoadError touches errorView.
        bindViews();
        loadData();
    }

    /**
     * 加载全部数据
     */
    final void loadData() {
        // The dialog opens on both branches. showLoadError and showPoetryDetail each close it through
        // hideLoading.
        showMessage(getResources().getString(R.string.loading));
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Asynchronous: the result arrives later in showPoetryDetail or showLoadError through
            // the presenter's callbacks.
            presenter.loadPoetryDetail(poemId);
        } else {
            showLoadError(getResources().getString(R.string.str_common_network_error_hint));
        }
    }

    private void bindViews() {
        backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        printIcon = findViewById(R.id.print_iv);
        printIcon.setOnClickListener(this);
        errorView = findViewById(R.id.search_error);
        // The error page's action button reloads through RetryClickListener.
        errorView.setActionListener(new RetryClickListener(this));
        scrollView = findViewById(R.id.content_scroll_view);
        contentLayout = findViewById(R.id.content_layout);
        titleView = findViewById(R.id.poetry_title);
        otherTitleView = findViewById(R.id.poetry_other_title);
        contentView = findViewById(R.id.content_tv);
        annotationLayout = findViewById(R.id.annotation_layout);
        annotationView = findViewById(R.id.annotation_tv);
        translationLayout = findViewById(R.id.translation_layout);
        translationView = findViewById(R.id.translation_tv);
        appreciateLayout = findViewById(R.id.appreciate_layout);
        appreciateView = findViewById(R.id.appreciate_tv);
        authorInfoLayout = findViewById(R.id.author_info_layout);
        authorInfoView = findViewById(R.id.author_info_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.print_iv:
                printPoem();
                break;
            default:
        }
    }

    /**
     * 打印诗词
     */
    private void printPoem() {
        // Nothing to print until a response with a non-null model has arrived.
        if (detailModel == null) {
            return;
        }
        // Taps within 500 ms of the last accepted tap are dropped: a tap at 1000 ms and another at
        // 1300 ms give 300 < 500, so the second is ignored. Math.abs also lets a tap through if
        // the clock moved back by 500 ms or more.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Copies the model one field at a time into the Serializable PoetryDetailData that the
        // print item carries.
        PoetryDetailData data = new PoetryDetailData();
        data.setTitle(detailModel.title);
        data.setPoet(detailModel.poet);
        data.setDynasty(detailModel.dynasty);
        data.setType(detailModel.type);
        data.setPoemDetailResource(detailModel.poemDetailResource);
        data.setContent(detailModel.content);
        data.setExplains(detailModel.explains);
        data.setExplain(detailModel.getExplain());
        data.setAppreciate(detailModel.appreciate);
        data.setPoetInfo(detailModel.poetInfo);
        PoetryDetailItem item = new PoetryDetailItem(data, null);
        Bundle bundle = new Bundle();
        bundle.putInt("printType", 1);
        bundle.putInt("source", 11);
        PrintPreviewActivity.launch(this,
                PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW,
                R.layout.layout_preview_word,
                bundle,
                item);
    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showData(PoetryDetailRepository data) {

    }

    /**
     * 加载完成
     *
     * @param response 诗词详情响应
     */
    @Override
    public void showPoetryDetail(PoetryDetailResponse response) {
        // Returns before hideLoading, so a late response leaves the destroyed screen untouched.
        if (isDestroyed) {
            return;
        }
        hideLoading();
        // A null returnValue counts as an error below and also clears any previously loaded model.
        detailModel = response.data.returnValue;
        boolean isError = detailModel == null;
        if (detailModel != null) {
            String content = detailModel.content;
            List<String> poemDetailResource = detailModel.poemDetailResource;
            // Title, byline and body are filled only if there is a line list or a body string; the
            // line list wins when both exist.
            if (!CollectionUtils.isEmpty(poemDetailResource) || content != null) {
                contentLayout.setVisibility(View.VISIBLE);
                titleView.setText(detailModel.title);
                // Byline format: dynasty X and poet Y give "[X] Y".
                otherTitleView.setText("[" + detailModel.dynasty + "] " + detailModel.poet);
                if (!CollectionUtils.isEmpty(poemDetailResource)) {
                    // Lines are joined with newlines and none follows the last: ["a","b"] gives
                    // "a\nb". append adds to whatever text the view already holds.
                    for (int i = 0; i < poemDetailResource.size(); ++i) {
                        contentView.append(poemDetailResource.get(i));
                        if (i != poemDetailResource.size() - 1) {
                            contentView.append("\n");
                        }
                    }
                } else if (content != null) {
                    contentView.setText(content);
                }
                contentView.setGravity(Gravity.LEFT);
            }
            List<PoetryDetailDataModel.ExplainsBean> explains = detailModel.explains;
            StringBuilder explainBuilder = new StringBuilder();
            // Each entry feeds two sections: word_explain goes to the annotation view behind a
            // bullet, and explain goes into the translation text.
            if (!CollectionUtils.isEmpty(explains)) {
                boolean hasAnnoTation = false;
                for (int i = 0; i < explains.size(); ++i) {
                    String annotation = explains.get(i).word_explain;
                    String explainInfo = explains.get(i).explain;
                    if (!StringUtil.isEmpty(annotation)) {
                        // The colour span covers index 0 to 1, so only the bullet is tinted and
                        // the following space is not.
                        SpannableString prefix = new SpannableString("◉ ");
                        prefix.setSpan(new ForegroundColorSpan(Color.parseColor("#587BFC")),
                                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        annotationView.append(prefix);
                        annotationView.append(annotation);
                        // A newline follows each annotated entry except the one at the last index
                        // of the list.
                        if (i != explains.size() - 1) {
                            annotationView.append("\n");
                        }
                        hasAnnoTation = true;
                    }
                    if (!StringUtil.isEmpty(explainInfo)) {
                        explainBuilder.append(explainInfo);
                        if (i != explains.size() - 1) {
                            explainBuilder.append("\n");
                        }
                    }
                }
                // The annotation section is shown only if at least one entry had a non-empty
                // word_explain.
                if (hasAnnoTation) {
                    annotationLayout.setVisibility(View.VISIBLE);
                }
            }
            String translation = explainBuilder.toString();
            // Stays hidden when no entry carried explain text, since the builder is then empty.
            if (!TextUtils.isEmpty(translation)) {
                translationLayout.setVisibility(View.VISIBLE);
                translationView.setText(translation);
            }
            String appreciate = detailModel.appreciate;
            if (!TextUtils.isEmpty(appreciate)) {
                appreciateLayout.setVisibility(View.VISIBLE);
                appreciateView.setText(appreciate);
            }
            String authorInfo = detailModel.poetInfo;
            if (!TextUtils.isEmpty(authorInfo)) {
                authorInfoLayout.setVisibility(View.VISIBLE);
                authorInfoView.setText(authorInfo);
            }
        }
        // Only a null model counts as an error; a model whose sections are all empty still shows
        // the scroll view.
        if (isError) {
            errorView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void showLoadError(String msg) {
        // The message comes either from the offline branch of loadData or from
        // PoetryDetailErrorCallback, and both pass the network-error string.
        hideLoading();
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(msg);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        // Cancels any open dialog first, so repeated loads never stack two loading dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        // The user cannot dismiss it; in this class only hideLoading or a later showMessage closes
        // it.
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessagePair(String msg, String msg2) {

    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Dropping the reference keeps the next showMessage or hideLoading from acting on a closed
        // dialog.
        loadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before disposing, so showPoetryDetail returns early if it is still called
        // afterwards.
        isDestroyed = true;
        loader.dispose();
    }
}
