/*
 * Screen for choosing tags for an error question, either when adding it to the error book or when
 * changing its tags. onCreate reads the question id, subject code and add flag from the intent,
 * and looks the question up in the shared error-question cache. A QuestionTagPresenterImpl then
 * builds the tag groups before the views exist. The list adapter reports each selection through
 * ItemEventListener, and Save hands the question and tags to the presenter. The presenter answers
 * through the view callbacks, which hide the loading dialog and refresh the list and the Save
 * state.
 */
package com.iflytek.printer.errortopic.questiontagmanage.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.framelib.utils.ToastUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.view.TagListAdapter;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.printer.errortopic.questiontagmanage.presenter.QuestionTagPresenterImpl;
import com.iflytek.printer.learn.EventHandler;

import java.util.List;

public class QuestionTagManagerActivity extends BaseStatusBarActivity
        implements QuestionTagManagerView {

    /**
     * Tag groups shown in the list; showData replaces the whole list, and the listeners read it
     * for the Save check and for saveTags.
     */
    public List<QuestionTag> tags;

    public LoadingDialog loadingDialog;
    public ImageView backButton;
    public TextView saveButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public TagListAdapter adapter;
    public QuestionDetail question;
    /**
     * Created during field initialisation, so it already exists when initViews hands it to the
     * adapter.
     */
    public EventHandler itemListener = new ItemEventListener(this);
    public QuestionTagPresenterImpl presenter;
    /**
     * True when opened to add the question and false when editing its tags; it picks the title and
     * is passed to presenter.setEnabled.
     */
    public boolean isAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_tag_manager);

        Intent intent = getIntent();
        isAdd = intent.getBooleanExtra("isAdd", false);
        // A missing question_id arrives as 0 and a missing subjectCode as null, and both go to
        // findQuestion unchanged.
        long questionId = intent.getLongExtra("question_id", 0);
        String questionSubject = intent.getStringExtra("subjectCode");

        question = ErrorQuestionProvider.getInstance().findQuestion(questionId, questionSubject);

        // The presenter is attached and configured before loadTagGroups, and the tags are loaded
        // before initViews, because initViews builds the adapter from them.
        presenter = new QuestionTagPresenterImpl();
        presenter.attachView(this);
        presenter.setEnabled(isAdd);
        tags = presenter.loadTagGroups(question);
        initViews();
    }

    public void initViews() {
        backButton = (ImageView) findViewById(R.id.navigationbar_back);
        saveButton = findViewById(R.id.save_filter);
        titleView = findViewById(R.id.navigationbar_title);

        titleView.setText(isAdd ? "添加到错题本" : "修改标签");

        recyclerView = (RecyclerView) findViewById(R.id.filter_content);

        // Both listeners keep the activity and read presenter, question and tags only when
        // clicked, so they act on the current values.
        backButton.setOnClickListener(new BackClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with the tags loaded in onCreate; showData later passes new lists to
        // it through setTags.
        adapter = new TagListAdapter(tags);
        adapter.setFilterListener(itemListener);
        recyclerView.setAdapter(adapter);

        // Same Save rule as in showData and ItemEventListener; keep the three in step. Three tags
        // with one lacking a selection leave Save disabled.
        if (tags != null && tags.size() > 0) {
            boolean empty = false;
            for (QuestionTag tag : tags) {
                if (tag.getSelectedIds() == null || tag.getSelectedIds().size() == 0) {
                    empty = true;
                    break;
                }
            }
            saveButton.setEnabled(!empty);
        } else {
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void showMessage(String message) {
        // A dialog that is still showing is cancelled before a new one replaces it, so only the
        // newest message stays on screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showMessagePair(String key, String value) {

    }

    @Override
    public void showData(List<QuestionTag> tags) {
        hideLoading();
        this.tags = tags;
        // adapter stays null until initViews runs, so a result that arrives before then only
        // updates the field.
        if (adapter != null) {
            adapter.setTags(tags);
        }

        // A null or empty result disables Save.
        if (this.tags != null && this.tags.size() > 0) {
            boolean empty = false;
            for (QuestionTag tag : this.tags) {
                if (tag.getSelectedIds() == null || tag.getSelectedIds().size() == 0) {
                    empty = true;
                    break;
                }
            }
            saveButton.setEnabled(!empty);
        } else {
            saveButton.setEnabled(false);
        }
    }

    /**
     * Both error callbacks close the loading dialog first, then show the text or the code as a
     * toast.
     */
    @Override
    public void showError(String errorMsg) {
        hideLoading();
        ToastUtils.show(this, errorMsg, false);
    }

    @Override
    public void showCode(int errorCode) {
        hideLoading();
        ToastUtils.show(this, errorCode, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The back button also calls detachView, so leaving by back detaches the same presenter
        // twice before destroy runs.
        if(presenter != null) {
            presenter.detachView();
            presenter.destroy();
        }
    }

    /**
     * Works when no dialog exists; the field is cleared either way, so the next showMessage builds
     * a fresh dialog.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }
}
