/*
 * Holds the word list screen's paged entries and their selection. loadWords asks the model for 20
 * words from offset, and WordListLoadCallback rebuilds or extends wordList and copies back offset
 * and total. deleteSelectedWords sends the yytId of each entry whose busy flag is set; on success
 * the callback removes those entries with removeCheckedItems and lowers offset by the count.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.newword.bean.WordPlaybackInfo;
import com.iflytek.printer.newword.model.WordListModel;
import com.iflytek.printer.newword.model.WordListModelImpl;
import com.iflytek.printer.newword.view.WordListView;
import com.iflytek.xxjhttp.newwords.WordDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WordListPresenter extends BasePresenter<WordListModel, WordListView> implements WordListContract {
    /**
     * Start of the next page, taken from the last loaded page and lowered after deletes.
     */
    public int offset;
    /**
     * Total count taken from the last loaded page; it starts at 20 until the first page arrives.
     */
    public int total;
    public List<WordPlaybackInfo> wordList = new ArrayList<>();

    @Override
    protected void initHandler() {
        super.initHandler();
        setModel(new WordListModelImpl());
        total = 20;
    }

    public List<WordPlaybackInfo> getWordList() {
        return wordList;
    }

    /**
     * 分页加载词条
     *
     * @param refresh true 为加载下一页并追加，false 为从第一页重新加载
     */
    public void loadWords(boolean refresh) {
        // When offline, the error page is shown and no request is made.
        if (!isNetworkAvailable()) {
            handler.post(new ShowLoadingRunnable(WordListPresenter.this));
            return;
        }
        handler.post(new ShowRefreshRunnable(WordListPresenter.this, refresh));
        // With refresh false the load restarts at offset 0; with refresh true it keeps the offset
        // the last page returned.
        if (!refresh) {
            offset = 0;
        }
        model.queryWordList(offset, 20,
                new WordListLoadCallback(WordListPresenter.this, refresh));

    }

    public void deleteSelectedWords() {
        if (!checkNetwork()) {
            return;
        }
        postInfo(PrinterApp.getAppContext().getResources().getString(R.string.is_loading));
        List<Integer> deleteWords = new ArrayList<>();
        for (int i = 0; i < this.wordList.size(); i++) {
            WordPlaybackInfo info = this.wordList.get(i);

            if (info == null || info.getWordDetail() == null) {
                continue;
            }

            if (!info.getBusy()) {
                continue;
            }

            // Only entries whose busy flag is true are sent, and null entries or entries without a
            // detail are skipped; removeCheckedItems applies the same tests after success.
            deleteWords.add(info.getWordDetail().getYytId());
        }
        model.deleteWords(deleteWords, new WordListDeleteCallback(WordListPresenter.this, deleteWords));
    }


    /**
     * 判断当前是否是最后一页
     *
     * @return true ：是最后一页 false: 不是最后一页
     */
    public boolean isLastPage() {
        // This is the last page only when offset equals a nonzero total: offset 40 with total 40
        // gives true, and offset 0 always gives false.
        if (offset != 0 && total != 0 && offset == total) {
            return true;
        }
        return false;
    }

    public void removeCheckedItems() {
        Iterator<WordPlaybackInfo> iterator = this.wordList.iterator();
        while (iterator.hasNext()) {
            WordPlaybackInfo info = iterator.next();

            if (info == null || info.getWordDetail() == null) {
                continue;
            }

            if (!info.getBusy()) {
                continue;
            }

            // Removing through the iterator prunes the list in place without a
            // ConcurrentModificationException.
            iterator.remove();
        }
    }

    public void appendWords(List<WordDetail> wordDetails) {

        if (wordDetails == null) {
            return;
        }

        for (int i = 0; i < wordDetails.size(); i++) {
            WordDetail wordDetail = wordDetails.get(i);
            if (wordDetail == null) {
                continue;
            }

            WordPlaybackInfo wordInfo = new WordPlaybackInfo();
            // New entries start with busy false, so a freshly loaded page adds nothing to the
            // delete set.
            wordInfo.setBusy(false);
            wordInfo.setWordDetail(wordDetail);

            this.wordList.add(wordInfo);
        }
    }

    public boolean checkNetwork() {
        if (!isNetworkAvailable()) {
            handler.post(new NoNetworkToast(WordListPresenter.this));

            return false;
        }
        return true;
    }

    public boolean isNetworkAvailable() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            return false;
        }
        return true;
    }
}
