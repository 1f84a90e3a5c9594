/*
 * Drives the word detail screen. A word arrives through setWordDetail or through queryWord's model
 * lookup, and it is kept in the public wordDetail field that the callbacks and runnables read. The
 * add and delete calls first check the network, then need that field set; they post a loading
 * message and leave the view update to their callbacks, which post back through the handler.
 * Playback starts the view's animation and hands the AudioPlayer per-accent completion and error
 * listeners that stop it.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.commonui.OnlineAudioPlay.AudioPlayer;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.newword.model.WordInfoModel;
import com.iflytek.printer.newword.model.WordInfoModelImpl;
import com.iflytek.printer.newword.view.WordInfoView;
import com.iflytek.xxjhttp.newwords.WordDetail;

public class WordDetailPresenter extends BasePresenter<WordInfoModel, WordInfoView> implements WordDetailContract {

    /**
     * Null until setWordDetail or a successful lookup sets it; while null, add, delete and play
     * return without doing anything.
     */
    public WordDetail wordDetail;

    public AudioPlayer audioPlayer;

    @Override
    protected void initHandler() {
        super.initHandler();
        setModel(new WordInfoModelImpl());
        audioPlayer = new AudioPlayer(PrinterApp.getAppContext());
    }

    @Override
    public void queryWord(String word) {

        // When offline, checkNetwork posts the no-network message and returns false, so no loading
        // message is shown and no request is made.
        if (!checkNetwork()) {
            return;
        }

        postInfo(PrinterApp.getAppContext().getResources().getString(R.string.is_loading));

        model.searchWord(word, new WordDetailCallback(WordDetailPresenter.this));
    }

    @Override
    public void addToWordBook() {

        if (!checkNetwork()) {
            return;
        }

        if (wordDetail == null) {
            return;
        }

        postInfo(PrinterApp.getAppContext().getResources().getString(R.string.is_loading));

        // The add sends both ids of the held detail, while deleteFromWordBook sends only yytId.
        model.addWord(wordDetail.wordId, wordDetail.yytId,
                new AddWordBookCallback(WordDetailPresenter.this));
    }

    @Override
    public void deleteFromWordBook() {
        if (!checkNetwork()) {
            return;
        }

        if (wordDetail == null) {
            return;
        }

        postInfo(PrinterApp.getAppContext().getResources().getString(R.string.is_loading));

        model.deleteWord(wordDetail.yytId, new DeleteWordBookCallback(WordDetailPresenter.this));
    }

    @Override
    public WordDetail getWordDetail() {
        return wordDetail;
    }

    @Override
    public void setWordDetail(WordDetail wordDetail) {
        this.wordDetail = wordDetail;

        handler.post(new ShowWordDetailRunnable(WordDetailPresenter.this));
    }

    @Override
    public void playVoice(boolean uk) {

        if (wordDetail == null) {
            return;
        }

        // 开始启动播放动画
        view.startPronunciationAnimation(uk);

        // Uses the UK voice path when uk is true and the other voice path otherwise; the same flag
        // goes to both listeners.
        String voiceUrl = uk ? wordDetail.getWordUkVoicePath() : wordDetail.getWordVoicePath();

        audioPlayer.play(voiceUrl, new VoicePlayCompletionListener(WordDetailPresenter.this, uk),
                new VoicePlayErrorListener(WordDetailPresenter.this, uk));
    }

    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            handler.post(new NoNetworkRunnable(WordDetailPresenter.this));

            return false;
        }

        return true;
    }

}
