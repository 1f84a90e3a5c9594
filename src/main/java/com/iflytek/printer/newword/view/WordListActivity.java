/*
 * Shows the user's word book as a paged, pull-to-refresh list, with a manage mode for selecting
 * entries to delete or print. It creates a list presenter, attaches itself as the view and
 * detaches on destroy. The adapter is handed the presenter's list, so this class refreshes it with
 * notifyDataSetChanged rather than passing new lists in. The presenter reports progress through
 * setLoading, showWords, finishRefresh and the delete callbacks, while listener classes in this
 * package drive mode switches and printing through the public fields and methods. A returned
 * result of 101 triggers a reload.
 */
package com.iflytek.printer.newword.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.iflytek.printer.commonui.refreshlayout.view.BaseFooter;
import com.iflytek.printer.newword.bean.WordExample;
import com.iflytek.printer.newword.bean.WordPlaybackInfo;
import com.iflytek.printer.newword.bean.WordPreviewItem;
import com.iflytek.printer.newword.bean.WordPreviewList;
import com.iflytek.printer.newword.presenter.WordListPresenter;
import com.iflytek.printer.newword.wordlist.WordListAdapter;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.item.NewWordItem;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.xxjhttp.newwords.Example;
import com.iflytek.xxjhttp.newwords.WordDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WordListActivity extends BaseStatusBarActivity implements WordListView {

    public WordListPresenter presenter;
    public LoadingDialog loadingDialog;
    public Dialog dialog;

    public RelativeLayout backLayout;
    public TextView titleText;
    public RecyclerView recyclerView;
    public LinearLayout noWordLayout;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout addWordLayout;
    public LinearLayout printLayout;
    /**
     * Its tag records the mode: true in normal mode and false in manage mode, as set by initViews,
     * enterManageMode and exitManageMode.
     */
    public TextView rightText;
    public RelativeLayout manageLayout;
    public LinearLayout tabLayout;
    public CheckBox selectCheckBox;
    /**
     * In manage mode this button either previews or deletes, depending on the argument passed to
     * enterManageMode.
     */
    public TextView deleteText;

    public BaseFooter footer;
    public DefaultPageView errorPageView;

    public WordListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);
        presenter = new WordListPresenter();
        presenter.attachView(this);
        // initViews runs before loadWords so that the adapter and refresh layout exist when
        // results come back.
        initViews();
        loadWords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noWordLayout = (LinearLayout) findViewById(R.id.ll_no_word);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        addWordLayout = (LinearLayout) findViewById(R.id.ll_add_word);
        printLayout = (LinearLayout) findViewById(R.id.ll_print);
        rightText = (TextView) findViewById(R.id.tv_right_text_btn);
        manageLayout = (RelativeLayout) findViewById(R.id.rl_manage_word);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab_container);
        selectCheckBox = (CheckBox) findViewById(R.id.bottom_checkbox);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        errorPageView = (DefaultPageView) findViewById(R.id.common_loading_error);
        errorPageView.setActionListener(new WordListRefreshClickListener(this));

        footer = new BaseFooter(this);

        titleText.setText(R.string.new_word_book);
        rightText.setText(R.string.manage_word);
        rightText.setTag(true);
        rightText.setOnClickListener(new WordListEditToggleClickListener(this));
        // The adapter gets the presenter's list object, so each notifyDataSetChanged call shows
        // whatever that list currently holds.
        adapter = new WordListAdapter(this, presenter.getWordList());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays possible even on a short list but never starts automatically; the user
        // has to pull up.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new WordListRefreshListener(this));
        adapter.setOnItemClickListener(new WordListItemClickListener(this));
        adapter.setOnItemCheckListener(new WordListSelectionListener(this));

        backLayout.setOnClickListener(new WordListBackClickListener(this));
        addWordLayout.setOnClickListener(new WordListAddClickListener(this));
        selectCheckBox.setOnCheckedChangeListener(new WordListSelectAllListener(this));
        printLayout.setOnClickListener(new WordListEnterEditClickListener(this));
    }

    @Override
    public void showData(List<WordPlaybackInfo> wordLists) {

    }

    public void loadWords() {
        // Loads with the flag false, the same value used by the reloads after a returned result or
        // a delete, and then logs the page event.
        presenter.loadWords(false);
        EventLogger.logEvent("FT06001", (String[][]) null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 101; WordInfoActivity
        // sets result 101 whenever a word is added to or removed from the book.
        if (requestCode == 101 && resultCode == 101) {
            presenter.loadWords(false);
        }
    }

    @Override
    public void showMessage(String message) {
        // A dialog that is already showing is cancelled first, so only the newest dialog is held;
        // each new one cannot be dismissed by the user.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showMessagePair(String code, String showMsg) {

    }

    @Override
    public void showCode(@StringRes int message) {
        // Passes the resource id straight to the toast helper.
        ToastUtil2.showToast(this, message, false);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showErrorPage() {
        errorPageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isError) {
        // Only false does anything: it hides the error page and shows a loading dialog, while true
        // leaves the screen unchanged.
        if (!isError) {
            errorPageView.setVisibility(View.GONE);
            String text = getResources().getString(R.string.is_loading);
            showMessage(text);
        }
    }

    @Override
    public void showWords(List<WordPlaybackInfo> list, boolean isLoadMore) {
        // No-more-data is set whenever the presenter is on the last page, for both load-more and
        // first loads.
        if (presenter.isLastPage()) { //是否还有更多数据
            refreshLayout.setNoMoreData(true);
        }
        if (isLoadMore) {
            // A load-more result only stops the refresh indicator before the list is refreshed.
            refreshLayout.finishRefresh();
        } else {
            //这里是对初始状态界面的处理
            dismissLoadingDialog();
            // On a first-page load, an empty or null list shows the empty view, refreshes the
            // adapter and returns.
            if (list == null || list.isEmpty()) {
                showEmptyView();
                adapter.notifyDataSetChanged();
                return;
            } else {
                // A non-empty first page hides the empty view and brings back the print and manage
                // controls.
                noWordLayout.setVisibility(View.GONE);
                printLayout.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.VISIBLE);
            }
        }
        // 刷新列表
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh(boolean success) {
        // On failure it also dismisses the loading dialog and shows the error page; on success it
        // only stops the indicator.
        if (success) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh(false);
            dismissLoadingDialog();
            errorPageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteSuccess(List<WordPlaybackInfo> list) {
        // 更新列表数据
        if (presenter.isLastPage()) {
            presenter.loadWords(false);
        } else {
            showWords(list, false);
        }
        exitManageMode();
        showCode(R.string.delete_word_success);
    }

    @Override
    public void onDeleteFailed() {
        showCode(R.string.delete_word_fail);
    }

    public void dismissLoadingDialog() {
        // Dismisses the dialog only if it is currently showing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showEmptyView() {
        // With an empty list the print and manage controls are hidden, because there is nothing to
        // act on.
        noWordLayout.setVisibility(View.VISIBLE);
        printLayout.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    public void enterManageMode(boolean canPrint) {
        rightText.setText(R.string.manage_word_cancel);
        rightText.setTag(false);
        tabLayout.setVisibility(View.GONE);
        manageLayout.setVisibility(View.VISIBLE);
        // The title starts with the format string filled with 0 selected, and the action button
        // starts disabled.
        String selectText = String.format(getResources().getString(R.string.select_some_words), 0);
        titleText.setText(selectText);
        deleteText.setEnabled(false);
        // canPrint decides whether the action button previews the selected words or deletes them,
        // and each choice gets its own listener.
        if (canPrint) {
            deleteText.setText(R.string.print_preview);
            deleteText.setOnClickListener(new WordListRetryClickListener(this));
        } else {
            deleteText.setText(R.string.manage_word_delete);
            deleteText.setOnClickListener(new WordListDeleteClickListener(this));
        }
        adapter.setSelectionMode(1);   // 1表示管理模式
    }

    public void exitManageMode() {
        rightText.setText(R.string.manage_word);
        rightText.setTag(true);
        tabLayout.setVisibility(View.VISIBLE);
        manageLayout.setVisibility(View.GONE);
        String title = getResources().getString(R.string.new_word_book);
        titleText.setText(title);
        // If the box was checked, unchecking it here also fires WordListSelectAllListener.
        selectCheckBox.setChecked(false);
        adapter.setSelectionMode(0);   // 0表示普通模式
    }

    /**
     * Builds a preview list from the entries whose getBusy() is true, each with a trimmed meaning
     * and one random example. It then opens print preview with source 7 and logs a count.
     */
    public void printWords() {
        // 预览
        WordPreviewList list = new WordPreviewList();
        List<WordPreviewItem> items = new ArrayList<>();
        List<WordPlaybackInfo> previewList = presenter.getWordList();
        // Nothing is done when the list is null or empty.
        if (previewList == null || previewList.isEmpty()) {
            return;
        }
        for (int i = 0; i < previewList.size(); i++) {
            WordPlaybackInfo info = previewList.get(i);
            // Entries without a detail are skipped.
            if (info.getBusy() && info != null && info.getWordDetail() != null) {
                WordDetail detail = info.getWordDetail();
                WordPreviewItem item = new WordPreviewItem();
                item.setWord(detail.getWordName());
                item.setPronunciation(detail.getWordPronunciation());
                item.setPronunciationUk(detail.getWordUkPronunciation());
                String string = detail.getWordMeaning();
                if (string != null && string.endsWith("\n")) {
                    // Only one trailing newline is removed, so "n. cat\n" becomes "n. cat".
                    string = string.substring(0, string.length() - 1);
                }
                item.setTrans(string);
                if (detail.example != null  && !detail.example.isEmpty()) {
                    int size = detail.example.size();
                    // With 2 examples, nextInt(2) picks index 0 or 1.
                    int randomIndex = new Random().nextInt(size);
                    Example example = detail.example.get(randomIndex);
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
            }
        }
        list.setEntries(items);
        NewWordItem wordItem = new NewWordItem(list, null);
        Bundle bundle = new Bundle();
        bundle.putInt("printType", 1);
        bundle.putInt("source", 7);
        PrintPreviewActivity.launch(this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW,
                R.layout.layout_preview_word, bundle, wordItem);
        // The logged count is the size of the whole list, not the number of entries added to the
        // preview.
        EventLogger.logEvent("FT06003", new String[][]{new String[]{"c_counts", String.valueOf(previewList.size())}});
    }
}
