/*
 * Runs handwriting recognition for fill-in-blank answers, keyed by question id and blank index,
 * and hands the text and a rendered LaTeX drawable to one Listener. recognize cancels any earlier
 * task for the same blank, adds a RecognizeTask to mTaskQueue, and starts it only while fewer than
 * MAX_TASK_COUNT tasks are in mRunningQueue. When a task succeeds, fails or finds no candidates,
 * it leaves both lists and starts the first queued task that is not yet running. For the Chinese
 * subject code, recognition results are also stored as candidate words.
 */
package com.iflytek.cbg.aistudy.qview.questionview.autorecognize;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.candidate.CandidateWordMangerImpl;
import com.iflytek.cbg.aistudy.qview.candidate.ICandidateWordManger;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityHelper;
import com.iflytek.ebg.aistudy.aiability.request.CandidateWordResult;
import com.iflytek.ebg.aistudy.aiability.request.IError;
import com.iflytek.ebg.aistudy.aiability.request.ISuccess;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.ebg.aistudy.handwrite.util.HandWriteRecognitionSDKUtil;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.LatexBitmaps;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.trim.PatternTrimmer;
import com.iflytek.framelib.utils.UIUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class AutoRecoginzeManager implements IAutoRecognizeListener {

  /**
   * Upper bound on concurrent recognition requests checked by recognize; tasks beyond this wait in
   * mTaskQueue until startNextTask picks them up.
   */
  private static final int MAX_TASK_COUNT = 2;
  private static final String TAG = "AutoRecoginzeManager";
  public ICandidateWordManger mCandidateWordManger;
  /**
   * Holds every task not yet finished or cancelled, running or waiting, in arrival order;
   * mRunningQueue is the subset currently started, so a task in mRunningQueue is also expected in
   * mTaskQueue.
   */
  List<RecognizeTask> mTaskQueue = new ArrayList<>();
  List<RecognizeTask> mRunningQueue = new ArrayList<>();
  String mSubjectCode;
  Listener mListener;
  private TextPaint mTextPaint;

  public AutoRecoginzeManager(String subject) {
    mSubjectCode = subject;
    mCandidateWordManger = new CandidateWordMangerImpl();
  }

  public void setListener(Listener listener) {
    mListener = listener;
  }

  private TextPaint getTextPaint() {
    if (mTextPaint == null) {
      mTextPaint = generatorTextPaint();
    }
    return mTextPaint;
  }

  public static TextPaint generatorTextPaint() {
    TextPaint textPaint = new TextPaint();
    textPaint.setTextSize(18);
    textPaint.setFakeBoldText(true);
    return textPaint;
  }

  /**
   * Returns null when LatexBitmaps cannot render the text; bounds are set to the bitmap's
   * intrinsic size so the drawable has a drawable area when placed inline.
   */
  Drawable createLatexDrawable(String text) {
    Bitmap bitmap = LatexBitmaps.createLatexBitmap(text, 18,
        UIUtils.getContext().getResources()
            .getColor(R.color.ai_qview_fillblank_topic_text_color, null));
    if (bitmap == null) {
      return null;
    }
    BitmapDrawable result = new BitmapDrawable(UIUtils.getResources(), bitmap);
    result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
    return result;
  }

  final String generatorTaskKey(QuestionInfoV2 question, int blankIndex) {
    // For example, question id "123" and blank 0 give "123_0", so each blank has at most one live
    // task.
    return question.getId() + "_" + blankIndex;
  }

  final boolean supportCandidate(QuestionInfoV2 question) {
    // Candidate words are kept only when the subject code equals "02" and recognition itself is
    // supported.
    return TextUtils.equals(mSubjectCode, "02") && supportRecognize(question);
  }

  private RecognizeTask getTask(QuestionInfoV2 question, int blankIndex) {
    String key = generatorTaskKey(question, blankIndex);
    // Searches mTaskQueue, not mRunningQueue, so both waiting and running tasks are found.
    for (RecognizeTask task : mTaskQueue) {
      if (TextUtils.equals(task.mKey, key)) {
        return task;
      }
    }
    return null;
  }

  @Override
  public boolean supportRecognize(QuestionInfoV2 question) {
    if (question == null) {
      return false;
    }
    return question.hasAddFillblankSuccess() && SubjectCorrectAbilityConfig
        .supportCorrection(mSubjectCode);
  }

  @Override
  public void recognize(QuestionInfoV2 question, int blankIndex, HandWriteRect rect,
      String trackId) {

    // Drops any earlier request for this blank so a stale result cannot arrive after the newer
    // one.
    cancel(question, blankIndex);
    //空笔迹
    if (rect.isEmpty()) {
      // An empty stroke area is answered at once with an empty string and no drawable, without
      // queuing a task.
      if (mListener != null) {
        mListener.onRecognizeSuccess(question, blankIndex, "", null);
      }
      return;
    }
    RecognizeTask task = new RecognizeTask(this, question, blankIndex, rect, trackId);
    mTaskQueue.add(task);
    // Otherwise the task only waits; it is started later by startNextTask when a running task
    // completes.
    if (mRunningQueue.size() < MAX_TASK_COUNT) {
      Logger2.log(TAG, "start recognize");
      mRunningQueue.add(task);
      task.start();
    } else {
      Logger2.log(TAG, "wait for recognize");
    }
  }

  @Override
  public void autoShowLatex(QuestionInfoV2 question, int blankIndex, String text) {

    // Cancels pending recognition so a late result does not replace the directly shown LaTeX.
    cancel(question, blankIndex);

    Drawable drawable = createLatexDrawable(text);
    if (drawable == null) {
      return;
    }
    // Stored candidate words for the blank are cleared only when a listener will receive the new
    // text.
    if (mListener != null) {
      mCandidateWordManger.deleteCandidateWord(question.getId(), blankIndex);
      mListener.onRecognizeSuccess(question, blankIndex, text, drawable);
    }
  }

  @Override
  public void cancel(QuestionInfoV2 question, int blankIndex) {
    RecognizeTask task = getTask(question, blankIndex);
    if (task == null) {
      return;
    }
    task.cancel();
    mTaskQueue.remove(task);
    mRunningQueue.remove(task);
  }

  @Override
  public ICandidateWordManger getCandicateWordManager() {
    return mCandidateWordManger;
  }

  public interface Listener {

    void onRecognizeSuccess(QuestionInfoV2 question, int blankIndex, String text,
        Drawable drawable);
  }

  /**
   * One recognition request for one blank; it owns the subscription in mCompositeDisposable and
   * removes itself from the manager's lists when it completes.
   */
  class RecognizeTask {

    final AutoRecoginzeManager manager;
    String mKey;
    String mTrackId;
    QuestionInfoV2 mQuestion;
    int mBlankIndex;
    HandWriteRect mHandWriteRect;
    CompositeDisposable mCompositeDisposable;

    RecognizeTask(AutoRecoginzeManager manager, QuestionInfoV2 question, int blankIndex,
        HandWriteRect handWriteRect, String trackId) {
      this.manager = manager;
      mKey = manager.generatorTaskKey(question, blankIndex);
      mQuestion = question;
      mBlankIndex = blankIndex;
      mHandWriteRect = handWriteRect;
      mTrackId = trackId;
    }

    void start() {
      // Disposes any earlier subscription of this task so a restart does not leave two requests in
      // flight.
      cancel();
      mCompositeDisposable = new CompositeDisposable();
      String type = SubjectCorrectAbilityConfig
          .getRecognizeEngineType(mQuestion, manager.mSubjectCode);
      String answer = RecognizeUtils.getRightAnswer(mQuestion, mBlankIndex);
      // A math blank whose expected answer is entirely Chinese is sent to the Chinese dictation
      // engine instead.
      if (RecognizeUtils.needUseChineseRecognize(answer) && TextUtils
          .equals(type, "math_filling_blank")) {//要考虑中文
        type = "cn_dictation";
      }

      HandWriteRequest handWriteRequest = HandWriteRecognitionSDKUtil
          .getRequestData(mHandWriteRect, type);

      //参数拓展
      if (handWriteRequest.getExt() != null) {
        handWriteRequest.getExt().setIsTmp(true);
        handWriteRequest.getExt().setAnswer(answer);
        handWriteRequest.getExt().setTopicId(mQuestion.getId());
        handWriteRequest.getExt().setBlankIndex(mBlankIndex);
      }

      // Copy of the final engine type, needed because the anonymous callback can only capture
      // effectively final locals.
      final String t_type = type;

      AIAbilityHelper.handWriteRecognize(UIUtils.getContext(), handWriteRequest,
          new ISuccess<RecognitionResult>() {
            @Override
            public void onSuccess(RecognitionResult result) {
              String content = null;
              if (result == null) {
                onAutoRecognizeFail();
                return;
              }
              //过滤数据
              List<CandidateWordResult> data = CandidateWordMangerImpl
                  .filterData(result.getCandidateWords());
              // No usable candidates: the task completes and the listener gets null text and null
              // drawable, called directly rather than posted to the main handler.
              if (ListUtils2.isEmpty(data)) {
                manager.mTaskQueue.remove(RecognizeTask.this);
                startNextTask();
                manager.mRunningQueue.remove(RecognizeTask.this);
                if (manager.mListener != null) {
                  manager.mListener.onRecognizeSuccess(mQuestion, mBlankIndex, null, null);
                }
                return;
              }

              content = data.get(0).mShowContent;
              // For English engines, spaces become LaTeX "\ " so they survive rendering, e.g. "a
              // b" becomes "a\ b".
              if (t_type.startsWith("en")) {
                content = PatternTrimmer.trimPunctuation(content).replace(" ", "\\ ");
              }

              //保存候选词
              if (manager.supportCandidate(mQuestion)) {
                // The full unfiltered candidate list is stored, not the filtered data.
                manager.mCandidateWordManger.addCandidateWord(result.getTraceId(), mQuestion.getId(),
                    mBlankIndex, result.getContent(), result.getCandidateWords(), mTrackId);
              }
              onAutoRecoginizeSuccess(content);
            }
          }, new IError() {
            @Override
            public void onError(Throwable t, String errorMsg) {
              onAutoRecognizeFail();
            }
          }, mCompositeDisposable);
    }

    void onAutoRecoginizeSuccess(final String text) {
      Logger2.log(TAG, "onAutoRecoginizeSuccess = " + text);
      Bitmap bitmap = LatexBitmaps.createLatexBitmap(text, 18,
          UIUtils.getContext().getResources()
              .getColor(R.color.ai_qview_fillblank_topic_text_color, null));
      if (bitmap == null) {
        // A result that cannot be rendered is treated as a failure, so the listener is not called.
        onAutoRecognizeFail();
        return;
      }
      final BitmapDrawable drawable = new BitmapDrawable(UIUtils.getResources(), bitmap);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      // Removing this task from mTaskQueue first, while it still counts as running, keeps
      // startNextTask from picking it again; the running count stays unchanged because one task is
      // added as this one is removed.
      manager.mTaskQueue.remove(this);
      startNextTask();
      manager.mRunningQueue.remove(this);

      // The listener is posted to the main handler because this callback may come from another
      // thread.
      TaskRunner.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          if (manager.mListener != null) {
            manager.mListener.onRecognizeSuccess(mQuestion, mBlankIndex, text, drawable);
          }
        }
      });
    }

    void onAutoRecognizeFail() {
      Logger2.log(TAG, "onAutoRecognizeFail");
      manager.mTaskQueue.remove(this);
      startNextTask();
      manager.mRunningQueue.remove(this);
    }

    /**
     * No limit check here: it is called only when this task frees its slot, so at most one waiting
     * task replaces it.
     */
    void startNextTask() {
      // the first queued task that is not already running
      RecognizeTask task = null;
      for (RecognizeTask waiting : manager.mTaskQueue) {
        if (!manager.mRunningQueue.contains(waiting)) {
          task = waiting;
          break;
        }
      }
      if (task == null) {
        return;
      }
      Logger2.log(TAG, "startNextTask");
      manager.mRunningQueue.add(task);
      task.start();
    }

    void cancel() {
      if (mCompositeDisposable == null) {
        return;
      }
      // Setting the field to null after dispose makes repeated cancel calls do nothing.
      mCompositeDisposable.dispose();
      mCompositeDisposable = null;
    }
  }
}
