/*
 * Shows one word's detail (pronunciations, meaning, example sentences and word-book state) and
 * lets the user search for another word, toggle it in the word book, play its pronunciation and
 * send it to print preview. It creates a detail presenter and attaches itself as the view. The
 * listener classes in this package call back into its public fields and methods. A word passed in
 * the intent under "wordDetail" swaps the search bar for a fixed title and keeps the keyboard
 * closed. The presenter pushes results back through showData, showAdded, showNotAdded and the
 * speaker animation methods.
 */
package com.iflytek.printer.newword.view;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.FlowLayout;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.newword.bean.WordExample;
import com.iflytek.printer.newword.bean.WordPreviewItem;
import com.iflytek.printer.newword.bean.WordPreviewList;
import com.iflytek.printer.newword.presenter.WordDetailContract;
import com.iflytek.printer.newword.presenter.WordDetailPresenter;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.item.NewWordItem;
import com.iflytek.xxjhttp.newwords.Example;
import com.iflytek.xxjhttp.newwords.WordDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WordInfoActivity extends BaseStatusBarActivity implements WordInfoView {

    /**
     * Public so the listener classes can reach it; it supplies the current detail and runs
     * queries, word-book changes and playback.
     */
    public WordDetailContract presenter;
    public LoadingDialog loadingDialog;

    public RelativeLayout searchBar;
    public EditText searchInput;
    public ImageView clearInput;
    public RelativeLayout backButton;
    public TextView titleText;

    public TextView wordText;
    public FlowLayout flowLayout;
    public LinearLayout ukPronunciationLayout;
    public LinearLayout pronunciationLayout;
    public TextView ukPronunciationText;
    public TextView pronunciationText;
    public TextView transText;
    /**
     * Both speaker icons double as busy flags through their tags: true while the pronunciation
     * animation runs, false once it stops. PronunciationClickListener reads the UK one.
     */
    public ImageView ukSpeakerIcon;
    public ImageView speakerIcon;
    public LinearLayout exampleLayout;
    public LinearLayout sentenceLayout;
    public LinearLayout contentLayout;
    public LinearLayout noWordLayout;
    public LinearLayout addWordLayout;
    public LinearLayout printLayout;
    public RelativeLayout bottomLayout;
    public ImageView addWordIcon;
    public TextView addWordText;

    public ScrollView scrollView;

    /**
     * Word received through the intent, or null when none was passed; it only decides the screen
     * mode and the first detail handed to the presenter.
     */
    public WordDetail wordDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: loadIntentWord runs before initViews, which reads wordDetail to hide the
        // search bar and set the keyboard mode, and loadWord runs last, once every view field is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_info);
        presenter = new WordDetailPresenter();
        presenter.attachView(this);
        loadIntentWord();
        initViews();
        loadWord();
    }

    public void loadIntentWord() {
        Intent intent = getIntent();
        // Anything other than a WordDetail under this key, including a missing extra, leaves
        // wordDetail null and the screen in search mode.
        Serializable serializable = intent.getSerializableExtra("wordDetail");
        if (serializable instanceof WordDetail) {
            wordDetail = (WordDetail) serializable;
        }
    }

    public void initViews() {
        searchBar = (RelativeLayout) findViewById(R.id.rl_search_bar);
        searchInput = (EditText) findViewById(R.id.et_search_word);
        clearInput = (ImageView) findViewById(R.id.iv_delete_input);
        backButton = (RelativeLayout) findViewById(R.id.rl_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        wordText = (TextView) findViewById(R.id.tv_word);
        flowLayout = (FlowLayout) findViewById(R.id.flowlayout);
        ukPronunciationLayout = (LinearLayout) findViewById(R.id.ll_pronunciation_uk);
        pronunciationLayout = (LinearLayout) findViewById(R.id.ll_pronunciation);
        ukPronunciationText = (TextView) findViewById(R.id.tv_pronunciation_uk);
        pronunciationText = (TextView) findViewById(R.id.tv_pronunciation);
        transText = (TextView) findViewById(R.id.tv_trans);
        ukSpeakerIcon = (ImageView) findViewById(R.id.iv_pronunciation_uk);
        speakerIcon = (ImageView) findViewById(R.id.iv_pronunciation);
        exampleLayout = (LinearLayout) findViewById(R.id.ll_example);
        sentenceLayout = (LinearLayout) findViewById(R.id.ll_sentence);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        noWordLayout = (LinearLayout) findViewById(R.id.ll_no_word);
        addWordLayout = (LinearLayout) findViewById(R.id.ll_add_word);
        printLayout = (LinearLayout) findViewById(R.id.ll_print);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_container);
        addWordIcon = (ImageView) findViewById(R.id.iv_add_word);
        addWordText = (TextView) findViewById(R.id.tv_add_word);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        // Each listener keeps this activity and reads its fields, so every view field above is
        // assigned before any listener is attached.
        backButton.setOnClickListener(new BackClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearInput.setOnClickListener(new ClearInputClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        addWordLayout.setOnClickListener(new AddWordClickListener(this));
        // With a word from the intent, the search bar is replaced by the title text.
        if (wordDetail != null) {
            searchBar.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }
        ukPronunciationLayout.setOnClickListener(new PronunciationClickListener(this));
        pronunciationLayout.setOnClickListener(new WordInfoCollectClickListener(this));
        printLayout.setOnClickListener(new WordInfoCloseClickListener(this));
        scrollView.setOnTouchListener(new WordInfoTouchListener(this));

        if (wordDetail != null) {
            // Keeps the keyboard closed on entry, because the search bar is hidden in this mode.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public void loadWord() {
        if (wordDetail != null) {
            // With no intent word nothing is loaded, and the screen waits for a search.
            presenter.setWordDetail(wordDetail);
        }
    }

    @Override
    public void showMessage(String message) {
        // A dialog that is already showing is cancelled first, so loadingDialog always holds the
        // newest one; each call builds a fresh dialog the user cannot dismiss.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing before the first showMessage; otherwise it dismisses the last dialog built.
        if (null == loadingDialog) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void showData(WordDetail wordDetail) {
        // A null result switches to the empty view instead of the content.
        if (wordDetail == null) {
            showEmptyView();
            return;
        }
        // 更新内容
        contentLayout.setVisibility(View.VISIBLE);
        noWordLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        // Old sentence rows are removed first so that a second query does not append to the
        // previous word's examples.
        sentenceLayout.removeAllViews();

        // Each pronunciation row is hidden when its text is null or empty, so the concatenated
        // label set below is not seen in that case.
        ukPronunciationLayout.setVisibility(TextUtils.isEmpty(wordDetail.getWordUkPronunciation()) ? View.GONE : View.VISIBLE);
        pronunciationLayout.setVisibility(TextUtils.isEmpty(wordDetail.getWordPronunciation()) ? View.GONE : View.VISIBLE);

        // The flow layout hides only when both pronunciations are empty; for example, an empty UK
        // value with a non-empty US value keeps it visible.
        boolean flowLayoutVisible = !(TextUtils.isEmpty(wordDetail.getWordUkPronunciation()) && TextUtils.isEmpty(wordDetail.getWordPronunciation()));
        flowLayout.setVisibility(flowLayoutVisible ? View.VISIBLE : View.GONE);
        wordText.setText(wordDetail.getWordName());
        ukPronunciationText.setText(getResources().getString(R.string.pronunciation_uk)
                + wordDetail.getWordUkPronunciation());
        pronunciationText.setText(getResources().getString(R.string.pronunciation_us)
                + wordDetail.getWordPronunciation());
        String string = wordDetail.getWordMeaning();
        // Only one trailing newline is trimmed: "v. run\n\n" becomes "v. run\n".
        if (string != null && string.endsWith("\n")) {
            string = string.substring(0, string.length() - 1);
        }
        transText.setText(string);
        if (wordDetail.example == null || wordDetail.example.isEmpty()) {
            exampleLayout.setVisibility(View.GONE);
        } else {
            exampleLayout.setVisibility(View.VISIBLE);
            // Each example gets its own inflated row, added in list order with its English and
            // Chinese lines.
            for (int i = 0; i < wordDetail.example.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_example_sentence, sentenceLayout, false);
                TextView textViewEn = view.findViewById(R.id.tv_sentence_en);
                TextView textViewCn = view.findViewById(R.id.tv_sentence_cn);
                Example example = wordDetail.example.get(i);
                textViewEn.setText(example.en);
                textViewCn.setText(example.cn);
                sentenceLayout.addView(view);
            }
        }
        // The add button mirrors the word-book flag stored in the detail.
        if (wordDetail.isAddToWordBook()) {
            addWordIcon.setImageResource(R.mipmap.ic_new_word_added);
            addWordText.setText(R.string.added_already);
        } else {
            addWordIcon.setImageResource(R.mipmap.ic_new_word);
            addWordText.setText(R.string.add_new_word);
        }
    }

    @Override
    public void showMessagePair(String code, String showMsg) {

    }

    public void showEmptyView() {
        contentLayout.setVisibility(View.GONE);
        noWordLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCode(@StringRes int message) {
        // The int is a string resource id, resolved to text here before the toast is shown.
        ToastUtil2.showToast(this, getResources().getString(message), false);
    }

    @Override
    public void showError(String message) {

    }

    public void updateClearButton(String keyword) {
        // Null leaves the icon as it is; an empty string hides it, and any other text shows it.
        if (keyword == null) {
            return;
        }
        if (keyword.length() <= 0) {
            clearInput.setVisibility(View.GONE);
        } else {
            clearInput.setVisibility(View.VISIBLE);
        }
    }

    public void showSoftInput() {
        // 显示软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Asks for the keyboard only when the input method manager is active and some view has
        // focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.showSoftInput(searchInput, 0);
        }
    }

    public void hideSoftInput() {
        // 隐藏软键盘
        searchInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View localView = getCurrentFocus();
            if (localView != null) {
                imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showAdded() {
        // Result code 101 is what WordListActivity checks, together with request code 101, before
        // reloading its list.
        addWordIcon.setImageResource(R.mipmap.ic_new_word_added);
        addWordText.setText(R.string.added_already);
        // 通知WordListActivity列表刷新
        setResult(101);
    }

    @Override
    public void showNotAdded() {
        addWordIcon.setImageResource(R.mipmap.ic_new_word);
        addWordText.setText(R.string.add_new_word);
        // 通知WordListActivity列表刷新
        setResult(101);
    }

    @Override
    public void startPronunciationAnimation(boolean isUkSpeaker) {
        // 开始播放发声动画
        AnimationDrawable drawable = (AnimationDrawable)getResources().getDrawable(R.drawable.speaker_loading_blue);
        if (isUkSpeaker) {
            ukSpeakerIcon.setImageDrawable(drawable);
            ukSpeakerIcon.setTag(true);
        } else {
            speakerIcon.setImageDrawable(drawable);
            speakerIcon.setTag(true);
        }
        drawable.start();
    }

    @Override
    public void stopPronunciationAnimation(boolean isUkSpeaker) {
        // The animation is stopped only if the icon still holds an AnimationDrawable. The icon
        // then gets the gray speaker image back, and its tag is set to false so taps are accepted
        // again.
        if (isUkSpeaker) {
            Drawable drawable = ukSpeakerIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable)drawable).stop();
            }
            ukSpeakerIcon.clearAnimation();
            ukSpeakerIcon.setImageResource(R.mipmap.speaker_gray);
            ukSpeakerIcon.setTag(false);
        } else {
            Drawable drawable = speakerIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable)drawable).stop();
            }
            speakerIcon.clearAnimation();
            speakerIcon.setImageResource(R.mipmap.speaker_gray);
            speakerIcon.setTag(false);
        }
    }

    /**
     * Builds a one-entry preview list from the presenter's current detail, not the intent field,
     * and opens print preview with the word preview layout.
     */
    public void printWord() {
        // 预览
        WordPreviewList list = new WordPreviewList();
        List<WordPreviewItem> items = new ArrayList<>();
        WordDetail wordDetail = presenter.getWordDetail();
        // Nothing is printed before a word has been loaded.
        if (wordDetail == null) {
            return;
        }
        WordPreviewItem item = new WordPreviewItem();
        item.setWord(wordDetail.getWordName());
        item.setPronunciation(wordDetail.getWordPronunciation());
        item.setPronunciationUk(wordDetail.getWordUkPronunciation());
        String string = wordDetail.getWordMeaning();
        if (string != null && string.endsWith("\n")) {
            string = string.substring(0, string.length() - 1);
        }
        item.setTrans(string);
        if (wordDetail.example != null && !wordDetail.example.isEmpty()) {
            int size = wordDetail.example.size();
            // One example is picked at random for printing; with 3 examples, nextInt(3) yields
            // index 0, 1 or 2.
            int randomIndex = new Random().nextInt(size);
            Example example = wordDetail.example.get(randomIndex);
            // A null entry at the picked index leaves the item without examples.
            if (example != null) {
                WordExample wordExample = new WordExample();
                wordExample.setCn(example.cn);
                wordExample.setEn(example.en);
                List<WordExample> examples = new ArrayList<>();
                examples.add(wordExample);
                item.setExamples(examples);
            }
        }
        items.add(item);
        list.setEntries(items);
        NewWordItem wordItem = new NewWordItem(list, null);
        Bundle bundle = new Bundle();
        bundle.putInt("printType", 1);
        // Source is 8 when the search bar is hidden, which in this screen happens only when the
        // word came from the intent, and 9 in search mode.
        bundle.putInt("source", searchBar.getVisibility() == View.GONE ? 8 : 9);
        PrintPreviewActivity.launch(this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW, R.layout.layout_preview_word, bundle, wordItem);
    }
}
