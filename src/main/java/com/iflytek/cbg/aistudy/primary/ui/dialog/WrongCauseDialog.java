/*
 * Dialog that lists, character by character, why a written answer was judged right or wrong.
 * showWrongCause shows the dialog and pairs each character of the trimmed right answer with the
 * word info at the same position. Each pair becomes a WrongCauseBean through getWrongCause, and
 * the filled list goes to the adapter. The dialog and adapter share the one mList, which initData
 * clears and refills on each call. The confirm button only dismisses the dialog.
 */
package com.iflytek.cbg.aistudy.primary.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;

import java.util.ArrayList;
import java.util.List;

public class WrongCauseDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "WrongCauseDialog";

    private WrongCauseAdapter mAdapter;
    private List<WrongCauseBean> mList;

    public WrongCauseDialog(@NonNull Context context) {
        super(context);
        mList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(getContentLayoutId());

        initView(getContext());
    }

    protected void initView(Context context) {
        RecyclerView rv = findViewById(R.id.lv_wrong_cause);

        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        //配置 RecyclerView.布局管理器 LinearLayoutManager
        rv.setLayoutManager(new LinearLayoutManager(context));

        //配置 RecyclerView适配器
        mAdapter = new WrongCauseAdapter(context, mList);
        rv.setAdapter(mAdapter);
    }

    /**
     * Subclasses may return another layout, but it must still contain lv_wrong_cause and
     * tv_confirm, which initView looks up.
     */
    protected int getContentLayoutId() {
        return R.layout.dialog_wrong_cause;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }

    /**
     * 显示页面。【相应页面数据组装】
     */
    public void showWrongCause(AnswerInput.Extern ext) {
        Logger2.log(TAG, "showWrongCause() | rightAnswer = " + ext.rightAnswer);
        // show() must come first: on the first show the dialog runs onCreate, which creates
        // mAdapter, so calling setData earlier would hit a null adapter.
        show();

        initData(ext);
        mAdapter.setData(mList);
    }

    /**
     * 根据ext及wordInfos的值，获取对应的数据
     */
    private void initData (AnswerInput.Extern ext) {
        // Clearing first keeps rows from an earlier call out of the list even when the checks
        // below return early, which leaves an empty dialog.
        if (mList != null) {
            mList.clear();
        }

        if (ext == null || TextUtils.isEmpty(ext.rightAnswer.trim())) {
            Logger2.log(TAG, "initData() | ext is null ,and return ");
            return;
        }

        Logger2.log(TAG, "initData: ext =" + ext.rightAnswer);

        //wordInfos 为空，直接返回
        if (CollectionUtils.isEmpty(ext.wordInfos)) {
            Logger2.log(TAG , "initData() | wordInfos is null ,and return ");
            return;
        }

        char[] rightAnswerArr = ext.rightAnswer.trim().toCharArray();
        //注意：正常场景，length 与 字符总数相等。异常场景下，一定要以小值为基准。或者添加 异常场景用例
        int length = rightAnswerArr.length < ext.wordInfos.size() ? rightAnswerArr.length : ext.wordInfos.size();

        for (int i = 0; i < length; i++) {
            WrongCauseBean bean = getWrongCause(rightAnswerArr[i], ext.wordInfos.get(i).checkStatus, ext.wordInfos.get(i).isvalid);
            mList.add(bean);
        }
    }

    private WrongCauseBean getWrongCause(char word, int checkStatus, boolean invalidSpecs) {
        Logger2.log(TAG , "getWrongCause() | word = " + word + " status = " + checkStatus + " invalidSpecs = " + invalidSpecs);

        WrongCauseBean bean = new WrongCauseBean();
        // Starts as wrong with empty text, so a checkStatus not handled below yields a wrong row
        // with no text.
        int status = WrongCauseAdapter.STATUS_WRONG;//错误
        String text = "";

        String temp = getContext().getString(R.string.single_word_wrong_cause);

        switch (checkStatus) {
            case -1:
                text = String.format(temp, word, getContext().getString(R.string.single_word_wrong_cause_no_content));
                break;
            case 0:
            case 3:
                // For 0 or 3 the third argument decides the row: true makes it invalid and false
                // makes it correct.
                if (invalidSpecs) {
                    status = WrongCauseAdapter.STATUS_INVALID;
                    text = String.format(getContext().getString(R.string.wc_invalid_wrong), word);
                } else {
                    status = WrongCauseAdapter.STATUS_CORRECT;
                    text = String.format(temp, word, getContext().getString(R.string.single_word_right));
                }
                break;
            case 2:
                status = WrongCauseAdapter.STATUS_WRONG;
                // This format string takes the character twice.
                text = String.format(getContext().getString(R.string.single_word_wrong_answer), word, word);
                break;
            case 1:
                status = WrongCauseAdapter.STATUS_WRONG;
                text = String.format(temp, word, getContext().getString(R.string.single_word_wrong_cause_count));
                break;
            default:
                break;
        }

        Logger2.log(TAG, "getWrongCause（） | text = " + text);
        bean.setWrongCauseText(text);
        bean.setWrongCauseStatus(status);
        return bean;
    }
}
