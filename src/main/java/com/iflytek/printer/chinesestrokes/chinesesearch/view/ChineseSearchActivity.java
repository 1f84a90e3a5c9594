/*
 * Search screen. The search action queries the local database through the presenter, and the
 * matches appear in a three-column staggered grid. When the keyword is a Chinese character and
 * exactly one match comes back, the presenter fetches that character's detail and the grid is
 * swapped for a summary card that opens the detail page. Loading, error, card, grid and empty
 * views share one area, and each show method sets their visibility to pick one state. keyword and
 * recommendData carry the last search and the last shown card between these calls.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailActivity;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chinesesearch.presenter.ChineseSearchPresenter;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.log.EventLogger;

import java.util.List;

public class ChineseSearchActivity extends BaseStatusBarActivity implements ChineseSearchView {

    public ChineseSearchPresenter presenter;

    public RecyclerView resultList;
    public ChineseSearchAdapter adapter;
    public View noContent;
    public EditText searchInput;
    public ImageView clearButton;
    public View contentContainer;
    public View loadingView;
    public DefaultPageView errorView;
    public View contentView;
    public TextView previewText;
    public TextView spellText;
    public TextView radicalsText;
    public TextView strokeText;
    public TextView structText;

    /**
     * Set by the editor action before each search and cleared by the clear button; showData and
     * the retry button read it.
     */
    public String keyword;
    /**
     * Last card shown; showData reuses it to skip a network request when the single match is the
     * same character.
     */
    public RecommendCharacter recommendData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_search);
        presenter = new ChineseSearchPresenter();
        // Attached before initViews, and the presenter builds its database in attachView, so any
        // search started by the listeners set up below finds it ready.
        presenter.attachView(this);
        initViews();
    }

    public void initViews(){
        findViewById(R.id.navigationbar_back).setOnClickListener(new NavigationBackListener(this));
        resultList = findViewById(R.id.chinese_list);
        noContent = findViewById(R.id.no_content);
        searchInput = findViewById(R.id.search_input);
        clearButton = findViewById(R.id.clear_text);
        clearButton.setOnClickListener(new ClearTextListener(this));
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        searchInput.setOnEditorActionListener(new EditorActionListener(this));
        // The hint is wrapped in a span so it is drawn at 12dp whatever the input's own text size.
        SpannableString hintSpan = new SpannableString(getResources().getString(R.string.chinese_search_default_tip));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        hintSpan.setSpan(absoluteSizeSpan, 0, hintSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchInput.setHint(hintSpan);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        contentContainer = findViewById(R.id.content_container);
        // Touching the content area or the list moves focus off the input and hides the keyboard.
        contentContainer.setOnTouchListener(new ContentTouchListener(this));
        resultList.setOnTouchListener(new ListTouchListener(this));
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.common_loading_error);
        contentView = findViewById(R.id.content_view);
        errorView.setActionListener(new RetryClickListener(this));
        previewText = contentView.findViewById(R.id.chinese_preview);
        spellText = contentView.findViewById(R.id.chinese_spell);
        strokeText = contentView.findViewById(R.id.chinese_stroke);
        structText = contentView.findViewById(R.id.chinese_struct);
        radicalsText = contentView.findViewById(R.id.chinese_radicals);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            // Detaches the view when the screen goes away; DetailSuccessRunnable and
            // DetailErrorRunnable check isViewAttached() before touching it.
            presenter.detachView();
            presenter.destroy();
        }
    }

    @Override
    public void showMessage(String msg) {
        // The message is not shown; this only switches to the loading state, which loadDetail
        // requests before sending.
        this.resultList.setVisibility(View.GONE);
        this.noContent.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<String> data) {
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);

        // A null or empty result shows the no-content view instead of the grid.
        if (data == null || data.size() == 0){
            this.noContent.setVisibility(View.VISIBLE);
            this.resultList.setVisibility(View.GONE);
        }else {
            // Scrolls back to the top so a new result list starts at its first item.
            this.resultList.scrollToPosition(0);
            this.resultList.setVisibility(View.VISIBLE);
            this.noContent.setVisibility(View.GONE);
            // The layout manager and adapter are created on the first non-empty result and reused
            // afterwards.
            if (adapter == null) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                resultList.setLayoutManager(layoutManager);
                adapter = new ChineseSearchAdapter(this::onItemClick);
                resultList.setAdapter(adapter);
            }
            adapter.setItems(data);
            // 按汉字查询且只有一个结果时，直接显示该字详情
            if (data.size() == 1
                    && presenter.classify(keyword.codePointAt(0)) == 0) {
                // keyword is non-empty here because the editor action skips empty searches.
                // Searching "永" with one match loads its detail, unless recommendData already
                // holds "永", in which case the cached card is shown again without a request. A
                // single match for "a" stays in the grid because its type is 1.
                if (recommendData == null
                        || !recommendData.getData().getCharacter().contentEquals(data.get(0))) {
                    presenter.loadDetail(data.get(0));
                } else {
                    showRecommend(recommendData);
                }
            }
        }

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showCode(int code) {
    }

    @Override
    public void showMessagePair(String code, String message) {
        // Shows the error view, whose action retries through RetryClickListener; code and message
        // are not displayed.
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.GONE);
    }

    public void onItemClick(Object sender, int action, Object extra){
        // extra is the tapped item's string, as passed by ItemClickListener; anything else is
        // ignored.
        if (extra instanceof String){
            ChineseDetailActivity.start(this, (String) extra);
            EventLogger.logEvent("FT09003", new String[][]{
                    {"d_entrance", "2"}
            });
        }
    }

    public void hideKeyboard(View view){

        // Any exception from the input method service is caught and ignored, so hiding the
        // keyboard never breaks touch handling.
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception ignored){}
    }

    @Override
    public void showRecommend(RecommendCharacter recommendCharacter) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        // Stored so a later search that yields this character again reuses the card, and so
        // DetailClickListener can pass it to the detail page.
        recommendData = recommendCharacter;
        previewText.setText(recommendCharacter.getData().getCharacter());
        spellText.setText(recommendCharacter.getPinyinText());
        radicalsText.setText("部首：" + recommendCharacter.getData().getRadical());
        strokeText.setText("笔画：" + recommendCharacter.getData().getStrokeCount());
        structText.setText("结构：" + recommendCharacter.getData().getStructure());
        contentView.setOnClickListener(new DetailClickListener(this));
    }
}
