/*
 * Dialog fragment that shows the feedback questions, collects one chosen option per question type
 * 1, 2 and 3 plus optional free text, and reports them on confirm. onCreateDialog reads mData, so
 * data must be given through setData or show before the dialog is created. Selections are kept in
 * two forms: three fields hold the latest option per type, and mResultList holds the values that
 * are sent. Confirm checks that all three types are answered and that the text is not too long,
 * then calls the listener. It does not dismiss the dialog.
 */
package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.framelib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerFeelDialog extends AppCompatDialogFragment {

    private static final String TAG = "PromotionFeedbackDialog";

    /**
     * Read only once, when the dialog is built; setting it later does not refresh the list.
     */
    private List<FeedbackBean> mData;

    private ConfirmListener mListener;
    /**
     * Latest option text chosen for types 1, 2 and 3. Each stays null until chosen, and confirm
     * treats null as unanswered.
     */
    String mQuestionNums, mQuestionLevel, mQuestionHelp;

    // 数据
    List<String> mResultList = new ArrayList<>();

    public void setListener(ConfirmListener listener) {
        mListener = listener;
    }

    public void setData(List<FeedbackBean> data) {
        mData = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        View layout = getActivity().getLayoutInflater().inflate(R.layout.answer_feedback_dialog, null);

        RecyclerView recyclerView = layout.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With null or empty data no adapter is set, so no option can be picked and confirm can
        // never get past the first check.
        if (ListUtils2.isNotEmpty(mData)) {
            AnswerFeelAdapter adapter = new AnswerFeelAdapter(getContext(), mData);

            adapter.setListener( new AnswerFeelAdapter.OnSelectedOptionListener() {
                @Override
                public void onSelectedOption(int position , String option) {
                    // Replaces the earlier pick of the same type. For example, picking "A" for
                    // type 2 gives mQuestionLevel "A" and list [A]; then "B" removes "A", so the
                    // list is [B]. Picking the same option again returns early, so it is never
                    // added twice.
                    if (position == 1) {
                        if (option.equals(mQuestionNums)) return;
                        if (mResultList.contains(mQuestionNums)) {
                            mResultList.remove(mQuestionNums);
                        }
                        mQuestionNums = option;

                    } else if (position == 2) {
                        if (option.equals(mQuestionLevel)) return;
                        if (mResultList.contains(mQuestionLevel)) {
                            mResultList.remove(mQuestionLevel);
                        }
                        mQuestionLevel = option;

                    } else if (position == 3) {
                        if (option.equals(mQuestionHelp)) return;
                        if (mResultList.contains(mQuestionHelp)) {
                            mResultList.remove(mQuestionHelp);
                        }
                        mQuestionHelp = option;
                    }
                    // A type other than 1 to 3 skips all the branches above, so its option is
                    // appended without replacing an earlier one.
                    mResultList.add(option );
                    Logger2.log(TAG,"数据 questionNums= "+mQuestionNums + "， questionLevel = "+mQuestionLevel +"，questionHelp = "+mQuestionHelp);
                }
            });
            recyclerView.setAdapter(adapter);
        }

        EditText etDetail = layout.findViewById(R.id.et_detail);
        View cancelTV = layout.findViewById(R.id.tv_cancel);
        // Cancel only dismisses; it does not call ConfirmListener.onCancel.
        cancelTV.setOnClickListener(view ->{
            dismiss();
        });


        View confirmTV = layout.findViewById(R.id.tv_confirm);
        // Checks types 1, 2 and 3 in that order and stops at the first one unanswered, with the
        // same toast each time.
        confirmTV.setOnClickListener(view -> {

            //请选择作答感受
            if(StringUtil.isEmpty(mQuestionNums)){
                //请选择作答感受
                ToastUtils.showShort("请选择作答感受");
                return;
            }
            if(StringUtil.isEmpty(mQuestionLevel)){
                //请选择作答感受
                ToastUtils.showShort("请选择作答感受");
                return;
            }
            if(StringUtil.isEmpty(mQuestionHelp)){
                //请选择作答感受
                ToastUtils.showShort("请选择作答感受");
                return;
            }

            String detail = etDetail.getText().toString();
            // Length is measured after trimming, so 2000 characters padded with spaces pass, while
            // 2001 are rejected. The untrimmed text is what gets sent.
            if(!StringUtil.isEmpty(detail) && detail.trim().length() > 2000){
                //输入文字不能超过2000
                ToastUtils.showShort("输入文字不能超过2000");
                return;
            }

            Logger2.log(TAG ,"详情 detail = "+detail +"， List = "+ mResultList.toString());
            if(mListener != null){
                // The live mResultList is passed, not a copy.
                mListener.onClickConfirm(detail  , mResultList);
            }
        });

        builder.setView(layout);
        return builder.create();
    }


    /**
     * Sets the data before showing so onCreateDialog can read it. Any Throwable thrown by show is
     * caught and ignored, so a failed show leaves no dialog and no error.
     */
    public void show(FragmentManager manager, String tag, List<FeedbackBean> data) {
        mData = data;
        try{
            super.show(manager, tag);
        }catch (Throwable e){
        }
    }

    /**
     * 确认提交回调
     */
    public interface ConfirmListener {
        void onClickConfirm(String detail ,  List<String> result);
        void onCancel();
    }
}
