/*
 * Saves a practice session's answers to local storage and later restores them into the practice
 * model. Each user gets a folder under the app's external files directory, and each session gets a
 * subfolder holding snapshot.json plus per-question folders with copied answer images and
 * handwriting track JSON. saveStash and readStash each build a command, record it in a map keyed
 * by session id, and queue it on one shared background thread. When the file work is done, the
 * command posts its result to the main handler, and a cancelled command skips that step. init must
 * run before any other call, because every path is built from the user id it stores.
 */
package com.iflytek.cbg.aistudy.biz.stash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel;
import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.stash.StashAnswerSnapshot;
import com.iflytek.cbg.aistudy.stash.StashQuestionAnswer;
import com.iflytek.cbg.aistudy.stash.StashSubAnswerItem;
import com.iflytek.cbg.aistudy.stash.StashUserAnswer;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.utils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地作答记录的缓存
 */
public final class AnswerStashManager {
    private static final String TAG = "AnswerStashManager";
    /**
     * Name of the folder under the external files directory that holds the stashes of all users,
     * one subfolder per user id.
     */
    private static final String STASH_PARENT_DIRECTORY = "answer_stash";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile AnswerStashManager sInstance;
    private String mUserId;
    /**
     * Built once by init; the path helpers read it at the time a command runs, so calling init
     * again moves later and still-queued commands to the new user's folder.
     */
    private String mParentDirectory;

    /**
     * Holds at most one pending save per session id; an entry goes away on cancel or when the
     * command's completion runs on the main thread.
     */
    Map<String, SaveCmd> mSaveStashCmdMap = new HashMap<>(0);
    /**
     * Same bookkeeping for reads: at most one pending read per session id.
     */
    Map<String, ReadCmd> mReadStashCmdMap = new HashMap<>(0);

    private AnswerStashManager() {
    }

    public static AnswerStashManager getInstance() {
        if (sInstance == null) {
            synchronized (AnswerStashManager.class) {
                if (sInstance == null) {
                    sInstance = new AnswerStashManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Example: user "u1" gives <externalFilesDir>/answer_stash/u1 as the parent folder for all of
     * that user's sessions.
     */
    public void init(String userId) {
        mUserId = userId;
        mParentDirectory = getParentDirectory();
    }

    /**
     * 判断sessionId对应的解答缓存文件是否存在
     *
     * @return 存在就返回true, 否则返回false
     */
    public boolean containsStash(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }
        // Only snapshot.json decides; a session folder without it counts as no stash, which
        // matches SaveCmd deleting the folder when serialization fails.
        String path = getStashConfigFilePath(sessionId);
        File file = new File(path);
        return file.exists();
    }

    private String getParentDirectory() {
        File dir = UIUtils.getContext().getExternalFilesDir("");
        // The File is concatenated as its path string.
        String path = dir + File.separator + STASH_PARENT_DIRECTORY + File.separator + mUserId;
        return path;
    }

    final String getStashDirectory(String sessionId) {
        return mParentDirectory + File.separator + sessionId;
    }

    final String getStashConfigFilePath(String sessionId) {
        // Example: session "s1" maps to <parent>/s1/snapshot.json, next to the per-question
        // folders.
        return mParentDirectory + File.separator + sessionId + File.separator + "snapshot.json";
    }

    final String getQuestionStashDirectory(String sessionId, String questionId) {
        // Per-question folder inside the session folder, where SaveCmd writes the image and track
        // files for that question.
        return mParentDirectory + File.separator + sessionId + File.separator + questionId;
    }

    final void makeDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // mkdirs also creates missing parent folders; its boolean result is not checked.
        file.mkdirs();
    }

    final void saveString(String content, String filePath) {
        // A null content writes nothing and creates no file, while an empty string is still
        // written.
        if (content == null) {
            return;
        }
        File file = new File(filePath);
        FileUtil.writeString(file, content);
    }

    final String readString(String filePath) {
        return FileUtil.readString(filePath);
    }

    final boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * 保存缓存
     */
    public void saveStash(String sessionId, BaseAiPracticeModel practiceModel,
                          SaveStashListener listener) {
        // Any earlier save for this session is only flagged, not stopped; on the single worker it
        // finishes first, and the new save then wipes and rewrites the folder.
        cancelSaveStash(sessionId);
        SaveCmd cmd = new SaveCmd(this, sessionId, practiceModel, listener);
        mSaveStashCmdMap.put(sessionId, cmd);
        StashThreadPool.executor(cmd);
        if (listener != null) {
            // onStart runs on the caller's thread after queueing, while onFinish arrives later
            // through the main handler.
            listener.onStart();
        }
    }

    /**
     * 取消保存缓存
     */
    public void cancelSaveStash(String sessionId) {
        BaseCmd cmd = mSaveStashCmdMap.get(sessionId);
        if (cmd == null) {
            return;
        }
        // Cancelling sets a flag only; a queued or running command still does its file work, but
        // its main-thread callback returns early.
        cmd.cancel();
        mSaveStashCmdMap.remove(sessionId);
    }

    /**
     * 读取缓存
     */
    public void readStash(String sessionId, BaseAiPracticeModel practiceModel,
                          ReadStashListener listener) {
        // Replaces any earlier read of the same session, so only the newest read applies its
        // snapshot and notifies its listener.
        cancelReadStash(sessionId);
        ReadCmd cmd = new ReadCmd(this, sessionId, practiceModel, listener);
        mReadStashCmdMap.put(sessionId, cmd);
        StashThreadPool.executor(cmd);
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 取消读取缓存
     */
    public void cancelReadStash(String sessionId) {
        BaseCmd cmd = mReadStashCmdMap.get(sessionId);
        if (cmd == null) {
            return;
        }
        cmd.cancel();
        mReadStashCmdMap.remove(sessionId);
    }

    /**
     * 取消保存或者读取缓存
     */
    public void cancel(String sessionId) {
        // Empty ids are rejected here before either map is touched.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        cancelReadStash(sessionId);
        cancelSaveStash(sessionId);
    }

    /**
     * 删除缓存
     */
    public void deleteStash(String sessionId) {
        // Only the pending save is cancelled, so its listener gets no onFinish; the folder is
        // deleted right away on the calling thread.
        cancelSaveStash(sessionId);
        String path = getStashDirectory(sessionId);
        final File dir = new File(path);
        FileUtil.deleteRecursively(dir);
        // Saves already queued or running still write their files, so the directory is removed
        // again on the worker after them.
        StashThreadPool.executor(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteRecursively(dir);
            }
        });
    }

    /**
     * getQuestionTimeCost and getCandidateWordInfo are called on the worker thread during a save;
     * onFinish is called on the main thread.
     */
    public interface SaveStashListener {
        void onStart();

        long getQuestionTimeCost(int questionIndex);

        FillBlankCandidate getCandidateWordInfo(QuestionInfoV2 question, int subIndex);

        void onFinish();
    }

    /**
     * Except for onStart, these callbacks run on the main thread: a time cost for each question
     * index, a candidate for each restored sub item, then onFinish with the saved question index,
     * or 0 when there was no stash.
     */
    public interface ReadStashListener {
        void onStart();

        void onUpdateTimeCost(int questionIndex, long timeCost);

        void onRecoveryCandidateWordInfo(QuestionInfoV2 question, int subIndex,
                                         FillBlankCandidate fillBlankCandidate);

        void onFinish(int lastQuestionIndex);
    }

    /**
     * Shared state of a queued command; the cancel flag is set from the caller thread and checked
     * on the main thread.
     */
    abstract static class BaseCmd implements Runnable {

        String mSessionId;
        boolean mCancelled;
        BaseAiPracticeModel mPracticeModel;
        final AnswerStashManager manager;

        BaseCmd(AnswerStashManager manager) {
            this.manager = manager;
        }

        /**
         * Synchronized so the flag set on one thread is seen by the other.
         */
        synchronized void cancel() {
            mCancelled = true;
        }

        synchronized boolean isCancelled() {
            return mCancelled;
        }
    }

    /**
     * Parses the stash and loads its files on the worker, then applies the result to the practice
     * model on the main thread.
     */
    static class ReadCmd extends BaseCmd {
        ReadStashListener mListener;
        final AnswerStashManager manager;

        ReadCmd(AnswerStashManager manager, String sessionId,
                BaseAiPracticeModel practiceModel, ReadStashListener listener) {
            super(manager);
            this.manager = manager;
            mSessionId = sessionId;
            mPracticeModel = practiceModel;
            mListener = listener;
        }

        /**
         * Returns null when snapshot.json is missing, cannot be parsed, or holds no question
         * entries; otherwise it loads every sub item's image and track file into memory before
         * returning.
         */
        StashAnswerSnapshot readStash() {
            String configPath = manager.getStashConfigFilePath(mSessionId);
            File file = new File(configPath);
            if (!file.exists()) {
                return null;
            }
            String json = manager.readString(configPath);
            StashAnswerSnapshot snapshot = null;
            try {
                snapshot = GsonUtil.fromJson(json, StashAnswerSnapshot.class);
            } catch (Exception e) {
                Logger2.log(TAG, "read json = " + e.toString());
            }
            if (snapshot == null || snapshot.mQuestionAnswerMap == null
                    || snapshot.mQuestionAnswerMap.size() == 0) {
                return null;
            }
            Map<String, StashQuestionAnswer> answerMap = snapshot.mQuestionAnswerMap;
            for (Map.Entry<String, StashQuestionAnswer> entry : answerMap.entrySet()) {
                StashQuestionAnswer questionAnswer = entry.getValue();
                // Questions or user answers without stored items are left as parsed; they still
                // take part in matching later.
                if (ListUtils2.isEmpty(questionAnswer.mUserAnswers)) {
                    continue;
                }
                for (StashUserAnswer userAnswer : questionAnswer.mUserAnswers) {
                    if (ListUtils2.isEmpty(userAnswer.mSubAnswerItems)) {
                        continue;
                    }
                    for (StashSubAnswerItem item : userAnswer.mSubAnswerItems) {
                        loadImageBase64Data(item);
                        loadTrackData(item);
                    }
                }
            }
            return snapshot;
        }

        /**
         * A missing or undecodable image clears mImagePath, so the restored item carries neither a
         * dangling path nor image data.
         */
        private void loadImageBase64Data(StashSubAnswerItem item) {
            if (!manager.isFileExist(item.mImagePath)) {
                item.mImagePath = null;
                return;
            }
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(item.mImagePath);
            } catch (Exception e) {

            }
            if (bitmap == null) {
                item.mImagePath = null;
                return;
            }
            item.mImageBase64Data = bitmapToBase64(bitmap);
        }

        /**
         * The track path is cleared when the file is missing, empty or not valid HandWriteRect
         * JSON, and mHandWriteRect then stays null.
         */
        private void loadTrackData(StashSubAnswerItem item) {
            if (!manager.isFileExist(item.mWriteTrackDataPath)) {
                item.mWriteTrackDataPath = null;
                return;
            }
            String text = manager.readString(item.mWriteTrackDataPath);
            if (TextUtils.isEmpty(text)) {
                item.mWriteTrackDataPath = null;
                return;
            }
            HandWriteRect rect = null;
            try {
                rect = GsonUtil.fromJson(text, HandWriteRect.class);
            } catch (Exception e) {
            }
            if (rect == null) {
                item.mWriteTrackDataPath = null;
                return;
            }
            item.mHandWriteRect = rect;
        }

        /**
         * PNG is lossless, so the quality value does not change the output; NO_WRAP gives a
         * single-line string with no line breaks.
         */
        public String bitmapToBase64(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapBytes = baos.toByteArray();
            return Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
        }

        @Override
        public void run() {
            // The disk work runs here on the worker; the model is changed only in the posted
            // runnable on the main thread.
            final StashAnswerSnapshot snapshot = readStash();
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A read cancelled before this point delivers nothing, and its map entry was
                    // already removed by the cancel.
                    if (mCancelled) {
                        return;
                    }
                    onReadStashFinish(snapshot);
                    if (mListener != null) {
                        // An absent stash reports 0 as the last question index.
                        mListener.onFinish(snapshot != null ? snapshot.mLastQuestionIndex : 0);
                    }
                    // Only reached when not cancelled; a newer read for the same session would
                    // have cancelled this one first, so this never removes the newer entry.
                    manager.mReadStashCmdMap.remove(mSessionId);
                }
            });
        }

        /**
         * Walks the model's questions in order and looks each one up by id; stashed ids the model
         * lacks are ignored, and every model question gets a time cost, 0 when it has no entry.
         */
        void onReadStashFinish(StashAnswerSnapshot snapshot) {
            if (snapshot == null || snapshot.mQuestionAnswerMap == null
                    || snapshot.mQuestionAnswerMap.size() == 0) {
                return;
            }
            int questionCount = mPracticeModel.getQuestionCount();
            for (int i = 0; i < questionCount; ++i) {
                QuestionInfoV2 question = mPracticeModel.getQuestion(i);
                IAiQuestionState questionState = mPracticeModel.getQuestionState(i);
                StashQuestionAnswer questionAnswer = snapshot.mQuestionAnswerMap.get(question.getId());
                if (mListener != null) {
                    long timeCost = questionAnswer != null ? questionAnswer.mTimeCost : 0;
                    mListener.onUpdateTimeCost(i, timeCost);
                }
                if (questionAnswer == null) {
                    continue;
                }
                attachQuestionAnswer(question, questionState, questionAnswer);
            }
        }

        /**
         * Builds the sub items in stored order and passes each one's position to the candidate
         * callback, the same sub index SaveCmd used when it fetched the candidate.
         */
        void attachUserAnswer(QuestionInfoV2 question, UserAnswer userAnswer,
                              StashUserAnswer stashUserAnswer) {
            List<SubAnswerItem> subAnswerItems = new ArrayList<>();
            for (int i = 0; i < ListUtils2.size(stashUserAnswer.mSubAnswerItems); ++i) {
                StashSubAnswerItem stashSubAnswerItem = stashUserAnswer.mSubAnswerItems.get(i);
                SubAnswerItem answerItem = new SubAnswerItem();
                attachSubAnswerItem(answerItem, stashSubAnswerItem);
                if (mListener != null) {
                    mListener.onRecoveryCandidateWordInfo(question, i, stashSubAnswerItem.mCandidate);
                }
                subAnswerItems.add(answerItem);
            }
            userAnswer.inputAnswer(subAnswerItems);
        }

        /**
         * Image and track come from the stash copies, so a restored image path points into the
         * stash folder, or is null when nothing usable was found.
         */
        void attachSubAnswerItem(SubAnswerItem subAnswerItem, StashSubAnswerItem stashSubAnswerItem) {
            subAnswerItem.mType = stashSubAnswerItem.mType;
            subAnswerItem.mContent = stashSubAnswerItem.mContent;
            subAnswerItem.mTrackData = stashSubAnswerItem.mHandWriteRect;
            subAnswerItem.mImageBase64Data = stashSubAnswerItem.mImageBase64Data;
            subAnswerItem.mImagePath = stashSubAnswerItem.mImagePath;
            subAnswerItem.mWordShowIndex = stashSubAnswerItem.mWordShowIndex;
            subAnswerItem.mRecognizeContent = stashSubAnswerItem.mRecognizeContent;
            subAnswerItem.mDefaultRecognizeContent = stashSubAnswerItem.mDefaultRecognizeContent;
            subAnswerItem.mRecognizeTraceId = stashSubAnswerItem.mRecognizeTraceId;
            subAnswerItem.mTrackId = stashSubAnswerItem.mTrackId;
            subAnswerItem.mRecognizeType = stashSubAnswerItem.mRecognizeType;

        }

        /**
         * The answer counts must match exactly; for example, 2 answers in the model and 3 in the
         * stash leave the question untouched and not flagged.
         */
        void attachQuestionAnswer(QuestionInfoV2 question, IAiQuestionState questionState,
                                  StashQuestionAnswer questionAnswer) {
            List<UserAnswer> userAnswers = questionState.getAnswers();
            List<StashUserAnswer> stashUserAnswers = questionAnswer.mUserAnswers;
            if (ListUtils2.size(userAnswers) != ListUtils2.size(stashUserAnswers)) {
                return;
            }
            for (int i = 0; i < userAnswers.size(); ++i) {
                UserAnswer userAnswer = userAnswers.get(i);
                StashUserAnswer stashUserAnswer = stashUserAnswers.get(i);
                attachUserAnswer(question, userAnswer, stashUserAnswer);
            }
            // Set only after every user answer has received its sub items.
            questionState.setNeedRecovery(true);
        }
    }

    /**
     * Captures the model's answers on the worker thread and writes them under the session folder.
     */
    static class SaveCmd extends BaseCmd {
        SaveStashListener mListener;
        final AnswerStashManager manager;
        /**
         * Question index to time cost, filled by loadTimeCost before stash runs.
         */
        Map<Integer, Long> mTimeCostMap;

        SaveCmd(AnswerStashManager manager, String sessionId,
                BaseAiPracticeModel practiceModel, SaveStashListener listener) {
            super(manager);
            this.manager = manager;
            mSessionId = sessionId;
            mPracticeModel = practiceModel;
            mListener = listener;
            mTimeCostMap = new HashMap<>();
        }

        /**
         * The session folder is wiped first, so files from an earlier save never remain next to
         * the new snapshot.
         */
        void stash() {
            int questionCount = mPracticeModel.getQuestionCount();
            String dirPath = manager.getStashDirectory(mSessionId);
            File dir = new File(dirPath);
            FileUtil.deleteRecursively(dir);
            manager.makeDir(dirPath);
            StashAnswerSnapshot snapshot = new StashAnswerSnapshot();
            IntPair position = mPracticeModel.getPosition();
            // The first value of the model's position is stored as the last question index, or 0
            // when there is no position.
            snapshot.mLastQuestionIndex = position != null ? position.mFirst : 0;
            snapshot.mQuestionAnswerMap = new HashMap<>();
            for (int i = 0; i < questionCount; ++i) {
                IAiQuestionState questionState = mPracticeModel.getQuestionState(i);
                QuestionInfoV2 question = mPracticeModel.getQuestion(i);
                List<UserAnswer> userAnswers = questionState.getAnswers();
                Long timeCost = mTimeCostMap.get(i);
                // A question is kept if it is fully answered or has a positive time cost; for
                // example, 0 ms and partly answered is skipped, while 5000 ms and unanswered is
                // kept.
                if (!questionState.isAllAnswered() && (timeCost == null || timeCost <= 0)) {
                    // 没有时长或者答题结果
                    continue;
                }
                StashQuestionAnswer questionAnswer = stashUserAnswer(mSessionId, question, userAnswers);
                // Without a listener the map is empty, so the time cost keeps its default from
                // StashQuestionAnswer.
                if (timeCost != null) {
                    questionAnswer.mTimeCost = timeCost;
                }
                // Keyed by question id, so a repeated id keeps only the last question's answers.
                snapshot.mQuestionAnswerMap.put(question.getId(), questionAnswer);
            }
            String json = null;
            try {
                json = GsonUtil.toJson(snapshot);
            } catch (Exception e) {
            }
            // Failed or empty serialization removes the whole folder, so containsStash reports no
            // stash rather than a folder without a snapshot.
            if (TextUtils.isEmpty(json)) {
                File file = new File(dirPath);
                FileUtil.deleteRecursively(file);
                return;
            }
            String jsonPath = manager.getStashConfigFilePath(mSessionId);
            manager.saveString(json, jsonPath);
        }

        StashQuestionAnswer stashUserAnswer(String sessionId, QuestionInfoV2 question,
                                            List<UserAnswer> userAnswers) {
            // Every file of this question goes in its own folder, named by user answer index and
            // sub item index.
            String dirPath = manager.getQuestionStashDirectory(sessionId, question.getId());
            StashQuestionAnswer questionAnswer = new StashQuestionAnswer();
            questionAnswer.mUserAnswers = new ArrayList<>();
            for (int i = 0; i < ListUtils2.size(userAnswers); ++i) {
                UserAnswer userAnswer = userAnswers.get(i);
                StashUserAnswer stashUserAnswer = convertUserAnswer(userAnswer);

                List<StashSubAnswerItem> stashSubAnswerItems = new ArrayList<>();
                for (int j = 0; j < userAnswer.mSubAnswerItems.size(); ++j) {
                    SubAnswerItem subAnswerItem = userAnswer.mSubAnswerItems.get(j);
                    StashSubAnswerItem stashSubAnswerItem = convertSubAnswerItem(subAnswerItem);
                    stashSubAnswerItem(dirPath, subAnswerItem, stashSubAnswerItem, i, j);
                    stashSubAnswerItems.add(stashSubAnswerItem);
                    if (mListener != null) {
                        // The candidate is fetched by sub index j on the worker thread and saved
                        // into the JSON with the item.
                        stashSubAnswerItem.mCandidate = mListener.getCandidateWordInfo(question, j);
                    }
                }
                stashUserAnswer.mSubAnswerItems = stashSubAnswerItems;
                questionAnswer.mUserAnswers.add(stashUserAnswer);
            }
            return questionAnswer;
        }

        void stashSubAnswerItem(String dirPath, SubAnswerItem subAnswerItem,
                                StashSubAnswerItem stashSubAnswerItem, int i, int j) {
            // An item with neither an image path nor track data has no files to write and keeps
            // only its text fields.
            if (TextUtils.isEmpty(subAnswerItem.mImagePath)
                    && (subAnswerItem.mTrackData == null || subAnswerItem.mTrackData.isEmpty())) {
                return;
            }
            final File targetFile = new File(dirPath);
            targetFile.mkdirs();

            // 没有手写轨迹时才复制图片
            if (subAnswerItem.mTrackData == null || subAnswerItem.mTrackData.isEmpty()) {
                // Example: user answer 0, sub item 2 gives "<questionDir>/0_2_image"; the path is
                // recorded only if the copy succeeds.
                final String imagePath = String.format("%s/%d_%d_image", dirPath, i, j);
                File file = new File(subAnswerItem.mImagePath);
                if (file.exists()) {
                    try {
                        FileUtil.copyFile(file, new File(imagePath));
                        stashSubAnswerItem.mImagePath = imagePath;
                    } catch (Exception e) {
                    }
                }
            }
            // The track path is recorded only when the serialized JSON is non-empty, which is what
            // loadTrackData later checks.
            final String trackPath = String.format("%s/%d_%d_track", dirPath, i, j);
            String json = null;
            try {
                json = GsonUtil.toJson(subAnswerItem.mTrackData);
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(json)) {
                stashSubAnswerItem.mWriteTrackDataPath = trackPath;
                manager.saveString(json, trackPath);
            }
        }

        @Override
        public void run() {
            // Time costs are read first, so stash can decide which questions to keep.
            loadTimeCost();
            stash();
            // Files are written even when the save was cancelled; only the main-thread completion
            // is skipped.
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mCancelled) {
                        return;
                    }
                    onFinishOnMainThread();
                }
            });
        }

        /**
         * Asks the listener for every question index; with no listener the map stays empty, so
         * only fully answered questions are saved.
         */
        void loadTimeCost() {
            if (mListener == null) {
                return;
            }
            int questionCount = mPracticeModel.getQuestionCount();
            for (int i = 0; i < questionCount; ++i) {
                mTimeCostMap.put(i, new Long(mListener.getQuestionTimeCost(i)));
            }
        }

        void onFinishOnMainThread() {
            if (mListener != null) {
                mListener.onFinish();
            }
            // Runs only for an uncancelled save, which is still the registered entry for its
            // session.
            manager.mSaveStashCmdMap.remove(mSessionId);
        }

        /**
         * Copies only the text and recognition fields; image path, track path and candidate are
         * filled in by the caller, and image data is rebuilt from the file on read.
         */
        private StashSubAnswerItem convertSubAnswerItem(SubAnswerItem subAnswerItem) {
            StashSubAnswerItem stashSubAnswerItem = new StashSubAnswerItem();
            stashSubAnswerItem.mContent = subAnswerItem.mContent;
            stashSubAnswerItem.mType = subAnswerItem.mType;
            stashSubAnswerItem.mWordShowIndex = subAnswerItem.mWordShowIndex;
            stashSubAnswerItem.mRecognizeContent = subAnswerItem.mRecognizeContent;
            stashSubAnswerItem.mDefaultRecognizeContent = subAnswerItem.mDefaultRecognizeContent;
            stashSubAnswerItem.mRecognizeTraceId = subAnswerItem.mRecognizeTraceId;
            stashSubAnswerItem.mRecognizeType = subAnswerItem.mRecognizeType;
            stashSubAnswerItem.mTrackId = subAnswerItem.mTrackId;
            return stashSubAnswerItem;
        }

        /**
         * Copies only the skip flag and answer state; stashUserAnswer attaches the sub items
         * afterwards.
         */
        private StashUserAnswer convertUserAnswer(UserAnswer userAnswer) {
            StashUserAnswer stashUserAnswer = new StashUserAnswer();
            stashUserAnswer.mIsSkipped = userAnswer.mIsSkipped;
            stashUserAnswer.mAnswerState = userAnswer.mAnswerState;
            return stashUserAnswer;
        }
    }

    /**
     * 本地解答结果存取的线程池
     */
    static class StashThreadPool {
        private static ExecutorService sExecutor;

        private StashThreadPool() {

        }

        private static ExecutorService getExecutor() {
            if (sExecutor == null) {
                synchronized (StashThreadPool.class) {
                    if (sExecutor == null) {
                        sExecutor = Executors.newSingleThreadExecutor();
                    }
                }
            }
            return sExecutor;
        }

        /**
         * submit keeps any exception a command throws in the returned Future, which is dropped,
         * and the thread stays available for later tasks.
         */
        public static void executor(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            getExecutor().submit(runnable);
        }
    }
}
