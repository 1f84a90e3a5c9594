/*
 * Feedback screen that gathers a problem description, contact details and up to maxPhotos
 * pictures. User actions go to listener classes that are given this activity and reach its public
 * fields. A FeedbackPresenter is attached in onCreate and detached in onDestroy. It calls back
 * through the FeedbackView methods to show or dismiss a loading dialog and to toast success or
 * failure. Picked pictures come back through onActivityResult and are appended to the list the
 * photo adapter displays.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.toast.ToastUtil;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.user.userinfo.presenter.FeedbackPresenter;
import com.iflytek.printer.user.userinfo.presenter.IFeedbackPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈页
 */
public class FeedbackActivity extends BaseStatusBarActivity implements FeedbackView {

    public TextView questionLengthText;
    public TextView contactLengthText;
    public EditText questionEdit;
    public EditText contactEdit;
    public TextView submitButton;
    /**
     * Cap handed to the photo adapter. With the five-column grid set up in initViews, this default
     * fits one row.
     */
    public int maxPhotos=5;
    public RecyclerView photoList;
    /**
     * The same list instance is shared with photoAdapter, so adding a path here and notifying the
     * adapter is how the grid grows.
     */
    public List<String> photoPaths;
    public FeedbackImageAdapter photoAdapter;
    public RelativeLayout  backLayout;
    public LoadingDialog loadingDialog;
    public IFeedbackPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Attached before initViews, so the listeners created there can reach an attached
        // presenter through this activity.
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
        // Created before initViews, because the adapter is constructed with this list.
        photoPaths = new ArrayList<>();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //毁灭
        presenter.detachView();
    }


    public void initViews() {
        backLayout = findViewById(R.id.rl_back);
        submitButton=findViewById(R.id.feedback_submit);
        questionLengthText = findViewById(R.id.question_text_length);
        questionEdit =findViewById(R.id.question_describe);
        contactLengthText=findViewById(R.id.contact_method_length);
        contactEdit =findViewById(R.id.contact_method);
        photoList =findViewById(R.id.feedback_photos);

        //photoList
        photoList.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        photoAdapter = new FeedbackImageAdapter(this, photoPaths, maxPhotos);
        photoList.setAdapter( photoAdapter);
        photoAdapter.setSelectCallback(new FeedbackImagePickListener(this));

        //_questionEdit
        questionEdit.addTextChangedListener( new FeedbackContentWatcher(this));
        //_contactEdit
        contactEdit.addTextChangedListener(new FeedbackTitleWatcher(this));
        //_submitButton
        submitButton.setOnClickListener( new FeedbackSubmitClickListener(this));
        //backLayout
        backLayout.setOnClickListener(new FeedbackBackClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 选择反馈图片返回
            case 3:
                // A pick that returns no intent leaves the photo list untouched.
                if (data == null) {
                    break;
                }
                // Only the single Uri from getData is taken, and its string form is stored rather
                // than a file path.
                Uri lastUri = data.getData();
                if (null != lastUri) {
                    String srcPath = lastUri.toString();
                    photoPaths.add(srcPath);
                    photoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void showCode(int code)
    {
        ToastUtil.showToast(this, code,false);
    }

    @Override
    public void showMessage(String msg)
    {
        // Any dialog still on screen is cancelled first, so a repeated call replaces it instead of
        // stacking a second one. The new dialog is marked not dismissable.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showMessagePair(String normal, String highLight) {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void dismissLoading()
    {
        // Calling this before any showMessage does nothing.
        if (loadingDialog == null)
        {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onFeedbackSuccess()
    {
        // The success text is passed as a string resource id through showCode.
        showCode(R.string.feedback_success_thanks);
    }

    @Override
    public void onFeedbackFailed()
    {
        ToastUtil.showToast(this, getString(R.string.feedback_fail), false);
    }

    @Override
    public void showData(Object data) {
    }
}
