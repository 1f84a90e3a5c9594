/*
 * Shows the detail page for one Chinese character. The launching intent carries either a bare word
 * or a full RecommendCharacter under the "entity" extra. A bare word is loaded through
 * CharacterDetailPresenter, and a full object is drawn at once. The ChineseDetailView methods it
 * implements switch between the loading, error and content panels. ChineseDetailDrawView renders
 * the data, and small listener classes use the package-private presenter, entity and word fields
 * to handle back, print and retry taps.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.chinesestrokes.chinesedetail.presenter.CharacterDetailPresenter;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.commonui.DefaultPageView;

import java.io.Serializable;

public class ChineseDetailActivity extends BaseStatusBarActivity implements ChineseDetailView{
    private ChineseDetailDrawView drawView;
    /**
     * Created only after onCreate finds a usable extra, so it stays null otherwise, which is why
     * onDestroy checks it. RetryClickListener reuses it.
     */
    CharacterDetailPresenter presenter;
    /**
     * Null until the intent supplies it or showData stores the loaded result. PrintClickListener
     * hands it to the print preview.
     */
    RecommendCharacter entity;
    String word;

    private View loadingView;
    private DefaultPageView errorView;
    private View contentView;
    private ImageView printButton;
    /**
     * The extra key must match the one onCreate reads. Pass a String to load by word, or a
     * RecommendCharacter to render directly.
     */
    public static void start(Context context, Serializable serializable) {
        Intent intent = new Intent(context, ChineseDetailActivity.class);
        intent.putExtra("entity", serializable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_detail);
        Serializable serializable = getIntent().getSerializableExtra("entity");
        // Any other extra type, including none, returns before the views are bound or the
        // presenter is created, leaving only the bare layout.
        if(serializable instanceof  String)
        {
            word = (String)serializable;
        }
        else if(serializable instanceof RecommendCharacter)
        {
            entity = (RecommendCharacter)serializable;
            word = entity.getData().getCharacter();
        }
        else
        {
            return;
        }
        presenter = new CharacterDetailPresenter();
        presenter.attachView(this);
        initViews();
        // A word with no entity is loaded through the presenter, and the print button stays hidden
        // until showData reveals it, so printing cannot begin before entity is set. An empty word
        // with no entity matches neither branch.
        if(entity == null && word.length() > 0)
        {
            presenter.loadCharacterDetail(word);
            printButton.setVisibility(View.GONE);
        }
        else if(entity != null)
        {
            showData(entity);
        }
    }

    private void initViews()
    {
        findViewById(R.id.navigationbar_back).setOnClickListener(new BackClickListener(this));
        printButton = (ImageView) findViewById(R.id.navigationbar_print);
        printButton.setOnClickListener(new PrintClickListener(this));
        loadingView = findViewById(R.id.loading_view);
        errorView = (DefaultPageView) findViewById(R.id.common_loading_error);
        contentView = findViewById(R.id.content_view);
        // The error page's action button retries the load for the same word.
        errorView.setActionListener(new RetryClickListener(this));
        drawView = (ChineseDetailDrawView)findViewById(R.id.chinese_detail);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate returned early on an unsupported extra.
        if(presenter != null)
        {
            presenter.detachView();
            presenter.destroy();
        }
    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showMessage(String s) {
        // Treated as the loading state: the message text is not displayed, and only the loading
        // panel is shown.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showMessagePair(String key, String value) {
        // Treated as the error state whatever the key and value are, which exposes the retry
        // action bound in initViews.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showData(RecommendCharacter recommendCharacter) {
        drawView.setData(recommendCharacter);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.VISIBLE);
        // Storing the result lets PrintClickListener print what was loaded.
        entity = recommendCharacter;
    }

    @Override
    public void showError(String s) {

    }
}
