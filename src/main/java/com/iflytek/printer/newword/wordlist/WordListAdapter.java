/*
 * Shows word entries in a RecyclerView. Each row has the word, playable UK and US pronunciations,
 * a translation and an optional checkbox. Each WordPlaybackInfo's busy flag is its selection
 * state: WordCheckListener writes it from the checkbox, selectAll and setSelectionMode write it in
 * bulk, and getSelectedCount counts it. Binding gives each row new listeners. Pronunciation taps
 * call playPronunciation, which plays through the adapter's single AudioPlayer and sets the word's
 * playback state; the completion or error listener later resets it.
 */
package com.iflytek.printer.newword.wordlist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.OnlineAudioPlay.AudioPlayer;
import com.iflytek.printer.newword.bean.PlaybackState;
import com.iflytek.printer.newword.bean.WordPlaybackInfo;
import com.iflytek.xxjhttp.newwords.WordDetail;

import java.util.List;

public class WordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<WordPlaybackInfo> words;
    public AudioPlayer audioPlayer;
    public OnItemClickListener itemClickListener;
    public OnItemCheckListener checkListener;
    /**
     * 选择模式:0 默认模式,隐藏复选框;1 管理模式,显示复选框
     */
    public int selectionMode = 0;

    public WordListAdapter(Context context, List<WordPlaybackInfo> words) {
        this.context = context;
        this.words = words;
        audioPlayer = new AudioPlayer(context);
    }

    /**
     * Mode 0 clears every word's busy flag, so leaving management mode drops the selection; mode 1
     * keeps the flags. Null entries are skipped, and a null list returns before
     * notifyDataSetChanged.
     */
    public void setSelectionMode(int model) {
        selectionMode = model;

        if (words == null) {
            return;
        }

        for (int i = 0; i < words.size(); i++) {
            WordPlaybackInfo info = words.get(i);
            if (info != null && model == 0) {
                info.setBusy(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 全选或全部清除
     * @param isSelectAll 是否全选
     */
    public void selectAll(boolean isSelectAll) {
        if (words == null) {
            return;
        }

        for (int i = 0; i < words.size(); i++) {
            WordPlaybackInfo info = words.get(i);
            if (info != null) {
                info.setBusy(isSelectAll);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_word_list, parent, false);
        return new WordViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the holder's current adapter position, not the position argument, and captures it
        // in the row's listeners.
        final int pos = viewHolder.getAdapterPosition();
        WordViewHolder holder = (WordViewHolder) viewHolder;
        WordPlaybackInfo word = words.get(pos);
        // A null word or null detail returns before any view is set, so the row keeps what it last
        // showed.
        if (word == null) {
            return;
        }

        WordDetail wordDetail = word.getWordDetail();
        if (wordDetail == null) {
            return;
        }
        holder.wordText.setText(wordDetail.getWordName());
        String ukPronun = context.getResources().getString(R.string.pronunciation_uk) + wordDetail.getWordUkPronunciation();
        String usPronun = context.getResources().getString(R.string.pronunciation_us) + wordDetail.getWordPronunciation();
        holder.ukText.setText(ukPronun);
        holder.usText.setText(usPronun);
        // TextUtils.isEmpty treats null and "" alike, so a missing pronunciation hides its
        // container. The whole pronunciation area hides only when both are empty.
        holder.ukContainer.setVisibility(TextUtils.isEmpty(wordDetail.getWordUkPronunciation()) ? View.GONE : View.VISIBLE);
        holder.usContainer.setVisibility(TextUtils.isEmpty(wordDetail.getWordPronunciation()) ? View.GONE : View.VISIBLE);
        holder.pronunciationContainer.setVisibility(TextUtils.isEmpty(wordDetail.getWordUkPronunciation()) && TextUtils.isEmpty(wordDetail.getWordPronunciation()) ? View.GONE : View.VISIBLE);
        holder.usContainer.setOnClickListener(new UsPlayClickListener(this, holder, word));

        holder.ukContainer.setOnClickListener(new UkPlayClickListener(this, holder, word));

        String meaning = wordDetail.getWordMeaning();
        // Only one trailing newline is dropped: "apple\n" becomes "apple", while "apple\n\n" keeps
        // one.
        if (meaning != null && meaning.endsWith("\n")) {
            meaning = meaning.substring(0, meaning.length() - 1);
        }
        holder.translationText.setText(meaning);
        // The new listener is attached before setChecked below, so the check state set during
        // binding is written to this row's word. It still notifies checkListener when the state
        // changes.
        holder.checkBox.setOnCheckedChangeListener(new WordCheckListener(this, word, holder, pos));

        // Modes other than 0 or 1 leave the checkbox as the recycled view had it.
        if (selectionMode == 0) {
            holder.checkBox.setVisibility(View.GONE);
            holder.rowLayout.setSelected(false);
        } else if (selectionMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(word.getBusy());
            holder.rowLayout.setSelected(word.getBusy());
        }
        holder.itemView.setOnClickListener(new ItemClickListener(this, pos, word));
    }

    public int getSelectedCount() {
        if(words == null) {
            return 0;
        }

        int selectedCount = 0;
        for (int i = 0; i < words.size(); i++) {
            WordPlaybackInfo info = words.get(i);
            if (info != null && info.getBusy()) {
                selectedCount ++;
            }
        }
        return selectedCount;
    }

    public void playPronunciation(final ImageView imageView, final WordPlaybackInfo word, boolean isUk) {
        // The icon shows the loading animation before playback starts; the completion or error
        // listener later stops it and restores the gray speaker.
        AnimationDrawable loadingAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.speaker_loading_blue);
        imageView.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
        String url;
        WordDetail wordDetail = word.getWordDetail();
        if (isUk) {
            url = wordDetail.getWordUkVoicePath();
        } else {
            url = wordDetail.getWordVoicePath();
        }

        audioPlayer.play(url, new PlaybackCompletionListener(this, word, loadingAnimation, imageView), new PlaybackErrorListener(this, word, loadingAnimation, imageView));
        // The playing state is set after play is called and records which accent is playing.
        if (isUk) {
            word.setState(PlaybackState.PLAYING_UK);
        } else {
            word.setState(PlaybackState.PLAYING_US);
        }
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.checkListener = listener;
    }
}
