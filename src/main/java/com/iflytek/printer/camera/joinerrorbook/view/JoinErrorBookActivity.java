/*
 * Shows the screen where the user picks tags before adding a question to the error book. onCreate
 * reads the question from the launching intent: online questions arrive as a QuestionInfoV2 with a
 * source topic id, and offline ones arrive as a ResultBean.DataBean with a url. It then binds the
 * views and creates a JoinErrorBookPresenter. The presenter calls back through JoinErrorBookView:
 * showTags installs the adapter, notifyTagsChanged refreshes it, and setSaveEnabled turns the save
 * button on or off. Pressing save opens a wait dialog and passes url and index to the presenter,
 * and hideWaitDialog is the callback that closes it. The CompositeDisposable shared with the
 * presenter is disposed in onDestroy.
 */
package com.iflytek.printer.camera.joinerrorbook.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.joinerrorbook.presenter.JoinErrorBookContract;
import com.iflytek.printer.camera.joinerrorbook.presenter.JoinErrorBookPresenter;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.xxjhttp.search.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 加入错题本时选择标签的界面，保存按钮只有在可用时才会点亮并响应点击
 */
public class JoinErrorBookActivity extends BaseStatusBarActivity implements View.OnClickListener
        , JoinErrorBookView {
    private ImageView backButton;
    private TextView titleView;
    private TextView saveButton;
    private RecyclerView tagRecyclerView;
    private JoinErrorBookTagAdapter tagAdapter;
    private LoadingDialog waitDialog;
    private JoinErrorBookContract presenter;
    private CompositeDisposable loadingIndicator;
    /**
     * Set only for offline questions. It stays null for online ones but is still passed to
     * addErrorBook on save.
     */
    private String url;
    /**
     * Set only for online questions and handed to the presenter constructor; null for offline
     * ones.
     */
    private String sourceTopicId;
    /**
     * Read from the "index" extra, defaulting to 0, and forwarded unchanged to addErrorBook.
     */
    private int index;
    private boolean isOnline;//是在线题，还是离线题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_error_book_activity_layout);
        ResultBean.DataBean resultData = null;
        QuestionInfoV2 sameQuesData = null;
        Bundle bundle = getIntent().getExtras();
        // With no extras the layout is shown, but views, listeners and the presenter are never set
        // up.
        if(bundle != null){
            // The payload sits in a nested Bundle under "bundle". Its "data_result" entry is cast
            // below to the type that matches the question mode.
            Serializable serializable = ((Bundle) bundle.get("bundle")).getSerializable("data_result");
            // Only the exact string "online" selects online mode; a missing or different extra
            // means offline.
            isOnline = TextUtils.equals(getIntent().getStringExtra("question_mode"), "online");

            if (isOnline) {
                sourceTopicId  = getIntent().getStringExtra("sourceTopicId");
                if (serializable != null)
                    sameQuesData = (QuestionInfoV2) serializable;
            } else {
                url = getIntent().getStringExtra("url");
                if (serializable != null)
                    resultData = (ResultBean.DataBean) serializable;
            }

            index = getIntent().getIntExtra("index", 0);
            // initViews runs first so tagRecyclerView and saveButton are already bound when the
            // presenter starts calling back into this view.
            initViews();
            initPresenter(isOnline, resultData, sameQuesData);
        }

    }

    private void initPresenter(boolean isOnline, ResultBean.DataBean dataBean, QuestionInfoV2 sameQuesData) {
        loadingIndicator = new CompositeDisposable();
        // The same container is kept here so onDestroy can dispose whatever the presenter adds to
        // it in one call.
        presenter = new JoinErrorBookPresenter(this, loadingIndicator, isOnline, dataBean, sameQuesData, sourceTopicId);
        presenter.attachView(this);
        presenter.showListIfReady();
    }

    @Override
    protected void onDestroy() {
        // loadingIndicator is still null when onCreate found no extras.
        if (loadingIndicator != null) {
            loadingIndicator.dispose();
        }
        // Closes a wait dialog that is still open if the activity is destroyed during a save,
        // before the base class tears down the window.
        hideWaitDialog();
        super.onDestroy();
    }

    private void initViews() {
        backButton = findViewById(R.id.back_ic);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.title_name_tv);
        titleView.setText(getResources().getString(R.string.select_tag));

        saveButton = findViewById(R.id.save_button);
        // Save starts inert: no click listener is attached here, and only setSaveEnabled(true)
        // wires it to onClick.
        saveButton.setClickable(false);
        tagRecyclerView = findViewById(R.id.tag_content_recycleview);
        LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tagRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.back_ic:
                finish();
                break;
            case R.id.save_button:
                // Any earlier dialog is cancelled and replaced first, so repeated saves leave only
                // one dialog showing; it cannot be dismissed by the user.
                showWaitDialog();
                presenter.addErrorBook(url, index);
                break;
        }
    }

    private void showWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
        waitDialog = new LoadingDialog(this);
        waitDialog.setMessage(getResources().getString(R.string.wait_a_momment));
        waitDialog.setDismissable(false);
        waitDialog.show();
    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showMessagePair(String code, String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showData(JoinErrorBookView view) {

    }

    @Override
    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
        // Clearing the field lets showWaitDialog and onDestroy treat the dialog as gone.
        waitDialog = null;
    }

    @Override
    public void showTags(List<SelectItem> tags) {
        // A new adapter is built on each call and given the presenter, so tag clicks in the rows
        // can report back to it.
        tagAdapter = new JoinErrorBookTagAdapter(tags, presenter);
        tagRecyclerView.setAdapter(tagAdapter);
    }

    @Override
    public void notifyTagsChanged() {
        // Depends on showTags having run first, because tagAdapter is null until then.
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Clickability and the listener are toggled together, and the background switches between
        // the enabled and disabled drawables.
        saveButton.setClickable(enabled);
        if (enabled) {
            saveButton.setOnClickListener(this);
            saveButton.setBackground(getResources().getDrawable(R.drawable.brand_button_bg));
        } else {
            saveButton.setOnClickListener(null);
            saveButton.setBackground(getResources().getDrawable(R.drawable.brand_button_bg_disable));
        }
    }

}
