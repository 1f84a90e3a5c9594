/*
 * A dialog fragment that lets the user tick one or more of six question-error types, type an
 * optional detail and submit. Each type view toggles its selected state and keeps a matching code,
 * "0" to "5", in a list. Confirm joins the codes in the order they were picked, separated by
 * commas, and hands them with the detail text to the FeedbackListener the caller set, then closes.
 * The question number shown comes from the "questionCode" argument. Creating the first instance
 * also starts a repeating idle-time message on the creating thread's looper.
 */
package com.iflytek.cbg.aistudy.biz;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.FeedbackDialogBinding;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:FeedbackDialog
 * Description:
 * 1.试题错误反馈的选择框
 */
public class FeedbackDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private FeedbackDialogBinding mBinding;
    private FeedbackListener mFeedbackListener;
    /**
     * Codes of the selected error types, in the order they were picked; the toggle handlers keep
     * each code in the list at most once.
     */
    private List<String> mErrorTypes;
    /**
     * Static, so the flag outlives each dialog instance and later dialogs skip the flush setup.
     */
    private static boolean sFlushStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the idle flush on this thread's looper, only once for the process.
        if (!sFlushStarted) {
            sFlushStarted = true;
            flushStackLocalLeaks(Looper.myLooper());
        }
        mErrorTypes = new ArrayList<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        View view = UIUtils.inflate(R.layout.feedback_dialog);
        // onClick reads and toggles the views through this binding, so it must exist before any
        // click arrives.
        mBinding = DataBindingUtil.bind(view);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments the label is followed by an empty code.
        String questionCode = bundle == null ? "" : bundle.getString("questionCode");
        mBinding.tvQuestionCode.setText("试题编号：" + questionCode);
        setQuestionTypeView();
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it; only the cancel and confirm paths close
        // it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void setQuestionTypeView() {
        //等同于设置监听器
        mBinding.tvType1.setOnClickListener(this);
        mBinding.tvType2.setOnClickListener(this);
        mBinding.tvType3.setOnClickListener(this);
        mBinding.tvType4.setOnClickListener(this);
        mBinding.tvType5.setOnClickListener(this);
        mBinding.tvType6.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the window's content is set, which happens
        // after this view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.feedback_dialog, window.findViewById(android.R.id.content), false);

        // A transparent colour, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置dialog的宽和高
        window.setLayout(UIUtils.getDimens((R.dimen.px690)), ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    /**
     * Confirm does nothing until a listener is set: it neither checks the selection nor closes the
     * dialog.
     */
    public void setFeedbackListener(FeedbackListener listener) {
        mFeedbackListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.tv_confirm) {
            //向服务器提交错误信息
            if (mFeedbackListener != null) {
                //判空
                if (mErrorTypes.isEmpty()) {
                    // With nothing selected the dialog stays open so the user can still pick a
                    // type.
                    UIUtils.showToast("请选择问题类型！");
                    return;
                }
                //判断是否有网络
                if (!NetworkUtils.isNetworkAvailable(UIUtils.getContext())) {
                    // Without a network the report is dropped and the dialog closes instead of
                    // waiting.
                    UIUtils.showToast("网络连接错误，提交失败");
                    dismissAllowingStateLoss();
                    return;
                }
                // Codes are joined in selection order with no trailing comma; for example, tapping
                // type 3 and then type 1 leaves the list ["2","0"] and gives "2,0".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mErrorTypes.size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(mErrorTypes.get(i));
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(mErrorTypes.get(i));
                    }
                }
                //获取反馈详情信息
                String feedbackDetail = mBinding.etDetail.getText().toString();

                //置空文本内容
                mBinding.etDetail.setText("");
                //提交服务器
                mFeedbackListener.onFeedback(stringBuilder.toString(), feedbackDetail);
                // The dialog closes only after the listener has returned, so the listener runs
                // while the dialog is still attached.
                dismissAllowingStateLoss();
            }
        } else if (view.getId() == R.id.tv_type_1) {
            mBinding.tvType1.setSelected(!mBinding.tvType1.isSelected());
            // Removing before the conditional add keeps the list free of duplicates, and a tap
            // that deselects leaves the code removed. The mapping is zero-based, from tvType1 to
            // "0" through tvType6 to "5".
            mErrorTypes.remove("0");
            if (mBinding.tvType1.isSelected()) {
                mErrorTypes.add("0");
            }
        } else if (view.getId() == R.id.tv_type_2) {
            mBinding.tvType2.setSelected(!mBinding.tvType2.isSelected());
            mErrorTypes.remove("1");
            if (mBinding.tvType2.isSelected()) {
                mErrorTypes.add("1");
            }
        } else if (view.getId() == R.id.tv_type_3) {
            mBinding.tvType3.setSelected(!mBinding.tvType3.isSelected());
            mErrorTypes.remove("2");
            if (mBinding.tvType3.isSelected()) {
                mErrorTypes.add("2");
            }
        } else if (view.getId() == R.id.tv_type_4) {
            mBinding.tvType4.setSelected(!mBinding.tvType4.isSelected());
            mErrorTypes.remove("3");
            if (mBinding.tvType4.isSelected()) {
                mErrorTypes.add("3");
            }
        } else if (view.getId() == R.id.tv_type_5) {
            mBinding.tvType5.setSelected(!mBinding.tvType5.isSelected());
            mErrorTypes.remove("4");
            if (mBinding.tvType5.isSelected()) {
                mErrorTypes.add("4");
            }
        } else if (view.getId() == R.id.tv_type_6) {
            mBinding.tvType6.setSelected(!mBinding.tvType6.isSelected());
            mErrorTypes.remove("5");
            if (mBinding.tvType6.isSelected()) {
                mErrorTypes.add("5");
            }
        }
    }

    /**
     * 在消息队列空闲时延时发送空消息，以释放消息循环中残留的局部引用
     */
    static void flushStackLocalLeaks(Looper looper) {
        final Handler handler = new Handler(looper);
        // Posting defers the registration until the given looper runs it, so Looper.myQueue inside
        // run is that looper's queue and not the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        // Each time the queue goes idle, an empty message is queued one second
                        // later; the plain Handler has no handleMessage of its own, so delivery
                        // does nothing beyond waking the loop.
                        handler.sendMessageDelayed(handler.obtainMessage(), 1 * 1000);
                        // Returning true keeps the idle handler registered, so this repeats after
                        // every idle period for the life of the looper.
                        return true;
                    }
                });
            }
        });
    }
}
