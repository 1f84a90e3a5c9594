/*
 * Shows two kinds of popup anchored to an on-screen rect: a Lottie hint animation that closes
 * itself when the animation ends or is cancelled, and a list of candidate words in a height-capped
 * RecyclerView. Both use isShowBottom to open below the rect or above it, comparing the rect's
 * bottom with the real screen height. The list popup is sized by rendering each candidate with
 * LatexBitmaps at text size 17, as the adapter does. A tap on a candidate notifies the result
 * listener once, reports the choice to the stats callback, and dismisses the popup.
 */
package com.iflytek.cbg.aistudy.qview.candidate;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.widget.CustomPopWindow;
import com.iflytek.ebg.aistudy.aiability.request.CandidateWordResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.LatexBitmaps;
import com.iflytek.framelib.utils.UIUtils;

import java.util.List;

public class CandidatePopHelper {
    private static final String TAG = "CandidatePopHelper";
    /**
     * Receives the chosen candidate. It is set to null after its first use, so setListener must be
     * called again before each popup whose result should be delivered.
     */
    private ICandidateResultListener mListener;
    /**
     * Unlike mListener, this stays set across selections; only onSelectWord is invoked from this
     * class.
     */
    private IStatsCallback mStatsCallback;

    /**
     * 显示提示词动画弹框
     */
    public void showAnimPop(Context context, View relatedView, Rect rect) {
        Logger2.log(TAG, "showAnimPop() | " + " offsetX = " + rect.left + " offsetY  = " + rect.bottom);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_candidate_word_anim, null);
        LottieAnimationView lottieAnimationView = contentView.findViewById(R.id.lottie_anim_view);

        TextView tv = contentView.findViewById(R.id.tv_tips);
        // The same decision picks the bubble background here and the vertical position below.
        boolean isShowBottom = isShowBottom(context, rect.bottom);
        if (isShowBottom) {
            tv.setBackgroundResource(R.drawable.candidate_pop_bg);
        } else {
            tv.setBackgroundResource(R.drawable.candidate_pop_bg_top);
        }
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView).setFocusable(false).enableOutsideTouchableDissmiss(true).
                        size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();

        lottieAnimationView.setImageAssetsFolder("images/candidate");
        lottieAnimationView.setAnimation("images/candidate/candidate.json");
        // A repeat count of 4 means five plays in total before onAnimationEnd dismisses the
        // window.
        lottieAnimationView.setRepeatCount(4);

        if (isShowBottom) {
            // Shown below the anchor, starting 80 px above rect.bottom so it overlaps the anchor's
            // lower edge.
            popWindow.showAtLocation(relatedView, Gravity.TOP | Gravity.LEFT, rect.left, rect.bottom - 80);
        } else {
            // The view has not been laid out yet, so it is measured unconstrained to learn its
            // height; the popup is then placed so that its bottom sits at rect.top.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popWindow.showAtLocation(relatedView, Gravity.TOP | Gravity.LEFT, rect.left, rect.top - contentView.getMeasuredHeight());
        }

        lottieAnimationView.playAnimation();
        // Registered after playAnimation starts; either end or cancel closes the popup, so it
        // never outlives the animation.
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                popWindow.dissmiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                popWindow.dissmiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * @param bottom  View底部的坐标
     */
    private boolean isShowBottom(Context context, int bottom) {
        // getRealMetrics includes the system bars in heightPixels. Returns true when at least 400
        // px remain below bottom; for example, with heightPixels 1920 and bottom 1600 only 320 px
        // remain, so the popup opens above.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        if (displayMetrics.heightPixels - bottom >= 400) {
            return true;
        }
        return false;
    }


    /**
     * 显示候选词弹框
     *
     * @param candidate   候选词信息
     */
    public void showCandidatePop(Context context, View relatedView, Rect rect, FillBlankCandidate candidate) {
        Logger2.log(TAG, "showCandidatePop() | ");
        View contentView;
        boolean isShowBottom = isShowBottom(context, rect.bottom);
        if (isShowBottom) {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_candidate_word, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_candidate_word_down, null);
        }

        MaxHeightRecyclerView rvView = contentView.findViewById(R.id.lv_candidate_words);
        // The widest rendered candidate plus 20 px padding. The same value is used as the list's
        // minimum width and to center the popup horizontally.
        int width = getCandidateWidth(candidate.mCandidateWord) + 20;
        rvView.setMinimumWidth(width);

        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView).setFocusable(false).enableOutsideTouchableDissmiss(true).
                        size(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT).create();
        rvView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        CandidateWordAdapter adapter = new CandidateWordAdapter(context, candidate);
        // Caps the list at roughly its first three rows; longer lists scroll inside
        // MaxHeightRecyclerView.
        int candidateHeight = getCandidateHeight(candidate.mCandidateWord);
        rvView.setMaxHeight(candidateHeight);
        adapter.setData(candidate);
        rvView.setAdapter(adapter);
        // Runs for a row tap: listener first, then stats, then dismiss.
        adapter.setClickCandidateItem((position, result) -> {
            if (mListener != null) {
                mListener.onResult(position, result.mShowContent);
                mListener = null;
            }
            if (mStatsCallback != null) {
                mStatsCallback.onSelectWord(position, result.mShowContent, getAllWordString(candidate.mCandidateWord));
            }

            popWindow.dissmiss();


        });

        if (popWindow.getPopupWindow().isShowing()) {
            return;
        }
        if (isShowBottom) {
            // x = rect.left - width/2 + rect.width()/2 - 16 centers the list on the anchor and
            // shifts it 16 px left. For example, rect.left 100, rect width 60 and width 120 give
            // 100 - 60 + 30 - 16 = 54.
            popWindow.showAtLocation(relatedView, Gravity.TOP | Gravity.LEFT, rect.left - (width / 2) + (rect.width() / 2 - 10 - 6), rect.bottom);
        } else {
            // Above the anchor, y subtracts the capped list height and a further 45 px for the
            // rest of the popup layout from rect.top.
            popWindow.showAtLocation(relatedView, Gravity.TOP | Gravity.LEFT, rect.left - (width / 2) + (rect.width() / 2 - 10 - 6), rect.top - candidateHeight - 45);
        }
    }

    /**
     * Joins the shown contents with a trailing comma: ["a","b"] becomes "a,b,". A null or empty
     * list gives "".
     */
    private String getAllWordString(List<CandidateWordResult> candidateWord) {
        StringBuilder stringBuilder = new StringBuilder();
        if (candidateWord != null && !candidateWord.isEmpty()) {
            for (CandidateWordResult candidateWordResult : candidateWord) {
                stringBuilder.append(candidateWordResult.mShowContent);
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public void setListener(ICandidateResultListener listener) {
        mListener = listener;
    }

    /**
     * which is the adapter position of the tapped row; content is that candidate's mShowContent.
     */
    public interface ICandidateResultListener {
        void onResult(int which, String content);

    }

    public interface IStatsCallback {
        void onClickWord();

        /**
         * allAs receives the comma-joined list built by getAllWordString.
         */
        void onSelectWord(int which, String content, String allAs);

    }


    /**
     * The list must be non-null. The result sums, over at most the first three candidates, each
     * rendered height plus 12 px, then adds 40. Two rows 30 px tall give 2 * (30 + 12) + 40 = 124.
     * A candidate that fails to render adds nothing.
     */
    private int getCandidateHeight(List<CandidateWordResult> mCandidateWord) {
        int showItemSize = 3;//控制展示个数
        int sumHeight = 0;
        int count = Math.min(mCandidateWord.size(), showItemSize);
        for (int i = 0; i < count; i++) {
            BitmapDrawable lineDrawable = LatexBitmaps.createLatexDrawable(UIUtils.getAppContext(), mCandidateWord.get(i).mShowContent, 17, Color.parseColor("#666666"));
            if (lineDrawable == null) {
                continue;
            }
            sumHeight += lineDrawable.getIntrinsicHeight() + 12;

        }
        Logger2.log(TAG, "getCandidateHeight: sumHeight = " + sumHeight);
        return sumHeight + 40;
    }

    /**
     * Returns the largest intrinsic width of the rendered candidates, or 0 when the list is empty
     * or none renders. The list must be non-null.
     */
    private int getCandidateWidth(List<CandidateWordResult> mCandidateWord) {
        int maxWidth = 0;
        for (CandidateWordResult candidateWordResult : mCandidateWord) {
            BitmapDrawable lineDrawable = LatexBitmaps.createLatexDrawable(UIUtils.getAppContext(), candidateWordResult.mShowContent, 17, Color.parseColor("#666666"));
            if (lineDrawable == null) {
                Logger2.log(TAG, "getCandidateWidth:  lineDrawable is null ");
                continue;
            }
            Logger2.log(TAG, "getCandidateWidth:  lineDrawable maxWidth = " + lineDrawable.getIntrinsicWidth());
            maxWidth = Math.max(maxWidth, lineDrawable.getIntrinsicWidth());
        }
        Logger2.log(TAG, "getCandidateWidth: maxWidth = " + maxWidth);
        return maxWidth;
    }

    public void setIStatsCallback(IStatsCallback statsCallback) {
        mStatsCallback = statsCallback;
    }
}
