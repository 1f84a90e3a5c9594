/*
 * Turns keyboard or handwriting AnswerInputItem entries into SubAnswerItem answers for one
 * question. Each instance holds one input plus the question, blank and sub-question indexes and
 * subject code. The static convert helpers create an instance per input and call convert(), which
 * dispatches on the input's type. Text and LaTeX inputs map to their content. Drawable inputs
 * either keep a remote URL or are rendered to a PNG in a per-question folder under the app's
 * external files directory, and that path is stored on the answer. cleanTempImageFiles empties
 * this cache.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.framelib.utils.UIUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 将 AnswerInputItem 转换为 SubAnswerItem
 */
public class AnswerInputConvertor {
    private static final String TAG = "AnswerInputConvertor";
    /**
     * Folder under the app's external files directory that holds saved answer images, with one
     * subfolder per question id.
     */
    private static final String CACHE_DIRECTORY_NAME = "answer_image_tmp";
    private int mSubQuestionIndex;
    private AnswerInputItem mAnswerInput;
    private QuestionInfoV2  mQuestion;
    private String mSubjectCode;
    private int mBlankIndex;

    public AnswerInputConvertor(QuestionInfoV2  question, AnswerInputItem answerInput, int blankIndex, int subQuestionIndex, String subjectCode) {
        mQuestion = question;
        mAnswerInput = answerInput;
        mSubQuestionIndex = subQuestionIndex;
        mSubjectCode = subjectCode;
        mBlankIndex = blankIndex;
    }

    public SubAnswerItem convert() {
        // A null input yields null rather than an empty answer; the list helper substitutes an
        // empty answer for it.
        if (null == mAnswerInput) {
            return null;
        }
        return convertAnswerInput(mAnswerInput, mBlankIndex);
    }

    public static List<SubAnswerItem> convert(List<AnswerInputItem> answerInputList, QuestionInfoV2  question, int subQuestionIndex, String subjectCode) {
        // A null or empty list returns null, not an empty list.
        if (ListUtils2.isEmpty(answerInputList)) {
            return null;
        }
        List<SubAnswerItem> resultList = new ArrayList<>();

        for (AnswerInputItem answerInput : answerInputList) {
            // Every list item is converted with blank index 0. Saved images from one list
            // therefore differ only by drawable id within a sub-question.
            SubAnswerItem item = new AnswerInputConvertor(question, answerInput, 0, subQuestionIndex, subjectCode).convert();
            if (null == item) {
                item = SubAnswerItem.createEmptyAnswer();
            }
            resultList.add(item);
        }

        return resultList;
    }

    public static SubAnswerItem convert(AnswerInputItem  answerInput, int blankIndex, QuestionInfoV2  question, int subQuestionIndex, String subjectCode) {
       return new AnswerInputConvertor(question, answerInput, blankIndex, subQuestionIndex, subjectCode).convert();
    }


    private static String getParentDirectory() {
        return UIUtils.getContext()
                .getExternalFilesDir("") + File.separator + CACHE_DIRECTORY_NAME;
    }

    /**
     * Removes every file and subfolder in the cache but keeps the cache folder itself, because the
     * root call passes isRoot true.
     */
    public static void cleanTempImageFiles() {
        File rootFile = new File(getParentDirectory());
        deleteDirectory(rootFile, true);
    }

    /**
     * Deletion is depth-first: children go before their directory, because File.delete fails on a
     * non-empty directory.
     */
    private static void deleteDirectory(File file, boolean isRoot) {
        if (null != file && file.exists()) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (String child : children) {
                    File childFile = new File(file, child);
                    deleteDirectory(childFile, false);
                }

                if (!isRoot) {
                    file.delete();
                }

            } else {
                file.delete();
            }
        }
    }

    private String getQuestionAnswerImageCacheDirectory() {
        // For example, question id q1 maps to <external files>/answer_image_tmp/q1.
        return getParentDirectory() + File.separator + mQuestion.getId();
    }

    private SubAnswerItem convertAnswerInput(AnswerInputItem answerInput, int blankIndex) {
        // Types not handled below leave answerItem null, so convert() returns null for them.
        SubAnswerItem answerItem = null;
        switch (answerInput.getType()) {

            case 1:
                answerItem = new SubAnswerItem(SubAnswerItemType.TEXT, answerInput.getContent());
                break;
            case 2:
            case 6:
            case 7:
                // Without a URL, the drawable is saved locally and the URL field is left empty. If
                // saving fails, the answer becomes the empty answer.
                if (TextUtils.isEmpty(answerInput.getDrawableUrl())) {
                    answerItem = new SubAnswerItem(SubAnswerItemType.URL, "");
                    answerItem.mImagePath = saveDrawable(answerInput.getDrawable(), blankIndex, answerInput.getDrawableId());
                    if (TextUtils.isEmpty(answerItem.mImagePath)) {
                        answerItem = SubAnswerItem.createEmptyAnswer();
                    }
                } else {
                    answerItem = new SubAnswerItem(SubAnswerItemType.URL, answerInput.getDrawableUrl());
                }
                // These handwriting fields are copied onto whichever item was chosen, including an
                // empty answer that replaced a failed save.
                answerItem.mTrackData = answerInput.getHandWriteRect();
                answerItem.mImageBase64Data = answerInput.getImageBase64Data();
                answerItem.mRecognizeContent = answerInput.getRecognizeContent();
                break;

            case 3:
                answerItem = convertToLatexAnswerItem(answerInput, blankIndex);
                break;

            case 4:
                // For fill-blank questions this type is kept as LaTeX text; otherwise it is stored
                // as an image.
                if (mQuestion.isFillBlankQuestion()) {
                    answerItem = convertToLatexAnswerItem(answerInput, blankIndex);
                } else {
                    answerItem = convertToUrlAnswerItem(answerInput, blankIndex);
                }

                // This overwrites the recognized text that the LaTeX path had set from the
                // content.
                answerItem.mRecognizeContent = answerInput.getRecognizeContent();
                break;

            case 5:
                answerItem = new SubAnswerItem(SubAnswerItemType.TEXT, answerInput.getContent());
                answerItem.mRecognizeContent = answerInput.getRecognizeContent();
                // For fill-blank questions with subject code 01, the drawable is also saved,
                // alongside the text answer.
                if (mQuestion.isFillBlankQuestion() && TextUtils.equals(mSubjectCode, "01")) {
                    answerItem.mImagePath = saveDrawable(answerInput.getDrawable(), blankIndex, answerInput.getDrawableId());
                }
                break;
        }

        return answerItem;
    }

    private SubAnswerItem convertToLatexAnswerItem(AnswerInputItem answerInput, int blankIndex) {
        SubAnswerItem answer = new SubAnswerItem(SubAnswerItemType.LATEX, answerInput.getContent());
        // The content doubles as the recognized text, so mRecognizeContent holds the LaTeX source.
        answer.mRecognizeContent = answerInput.getContent();
        return answer;
    }

    private SubAnswerItem convertToUrlAnswerItem(AnswerInputItem answerInput, int blankIndex) {
        SubAnswerItem answerItem = new SubAnswerItem(SubAnswerItemType.URL, "");
        answerItem.mImagePath = saveDrawable(answerInput.getDrawable(), blankIndex, answerInput.getDrawableId());
        // An empty path means the bitmap could not be made or written. An empty answer is returned
        // instead of an image answer with no file.
        if (TextUtils.isEmpty(answerItem.mImagePath)) {
            return SubAnswerItem.createEmptyAnswer();
        } else {
            return answerItem;
        }
    }

    /**
     * The file is named subIndex_blankIndex_drawableId inside the question's folder. For example,
     * sub-question 1, blank 2 and id "a" give "1_2_a". An existing file is returned without
     * rewriting, so a changed drawable with the same id keeps its first image. If writing fails,
     * the partial file is removed and null is returned.
     */
    private String saveDrawable(Drawable drawable, int blankIndex, String drawableUniqueId) {
        //使用子题号_空格序号_图片id作为命名
        makeDir(this.getQuestionAnswerImageCacheDirectory());
        String nameSuffix = mSubQuestionIndex + "_" + blankIndex + "_" + drawableUniqueId;
        String path = this.getQuestionAnswerImageCacheDirectory() + File.separator + nameSuffix;
        //保证每个图片仅存一次
        File imgFile = new File(path);
        if (imgFile.exists()) {
            return path;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        if (null == bitmap) {
            return null;
        }
        boolean saved = false;
        // Try-with-resources closes the stream even when compress or flush throws, and any
        // exception counts as a failed save.
        try (BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(imgFile))) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 80, buffStream);
            buffStream.flush();
        } catch (Exception e) {
            saved = false;
        }
        if (!saved) {
            imgFile.delete();
            return null;
        }
        return path;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that has a bitmap is returned as is, without copying. Any other
        // drawable is drawn onto a new ARGB_4444 bitmap of its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds set to the canvas size, the drawable would draw at its previous bounds,
        // which may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void makeDir(String path) {
        // Null or empty paths and existing directories are skipped. mkdirs also creates missing
        // parents such as answer_image_tmp.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        if (dir.exists()) {
            return;
        }
        dir.mkdirs();
    }


}
