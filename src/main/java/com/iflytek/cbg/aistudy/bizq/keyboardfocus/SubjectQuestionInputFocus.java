/*
 * Lets a subjective question take image answers, either from a handwriting screen or from the
 * camera. onClickedAdd starts one of the two flows. Their results come back through
 * onHandwriteFinish or onTakePhotoFinish, and both pass the result to onInputAnswer. That method
 * converts the result into a SubAnswerItem, hands it to the ImageEditInterface and hides the
 * keyboard. The activity must be supplied through attachActivity first, and it is held weakly.
 * Most of the keyboard-host callbacks are empty.
 */
package com.iflytek.cbg.aistudy.bizq.keyboardfocus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.Base64;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.bizq.draft.QuestionDraftGenerator;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.AddPicView;
import com.iflytek.cbg.aistudy.qview.questionview.AnswerInputConvertor;
import com.iflytek.ebg.aistudy.handwritedraft.DraftQuestionInfo;
import com.iflytek.ebg.aistudy.handwritedraft.SubjectQuestionAnswerActivity;
import com.iflytek.ebg.aistudy.handwritedraft.SubjectQuestionAnswerCacheManager;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.BaseKeyboardHost;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardHelperApi;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TakePhotoAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.ActivityResultCallback;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture.FilePathCallback;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SubjectQuestionInputFocus extends BaseKeyboardHost implements AddPicView.OnPicViewListener {
    /**
     * Held weakly so this focus does not keep the activity alive. It stays null until
     * attachActivity gets a non-null activity.
     */
    private WeakReference<Activity> mActivityWeakReference;

    private KeyboardHelperApi mKeyboardHelper;

    private ImageEditInterface mImageEditInterface;

    private QuestionInfoV2 mQuestion;

    private String mSubjectCode;

    /**
     * Passed unchanged to AnswerInputConvertor with every answer this focus produces.
     */
    private int mSubQuestionIndex;

    public SubjectQuestionInputFocus(KeyboardHelperApi keyboardHelper, QuestionInfoV2 question, String subjectCode, int subQuestionIndex,
                                     ImageEditInterface editInterface) {
        mKeyboardHelper = keyboardHelper;
        mImageEditInterface = editInterface;
        mQuestion = question;
        mSubQuestionIndex = subQuestionIndex;
        mSubjectCode = subjectCode;
    }

    /**
     * A null activity is ignored, so any earlier activity reference is kept.
     */
    public void attachActivity(Activity activity) {
        if(activity == null) {
            return;
        }
        mActivityWeakReference = new WeakReference<>(activity);
    }

    /**
     * The sub-question index and the editor stay as they were given to the constructor.
     */
    public void updateQuestion(QuestionInfoV2 question, String subjectCode) {
        mQuestion = question;
        mSubjectCode = subjectCode;
    }

    private List<Integer> getKeyboardCardTypes() {
        List<Integer> keyboardCards = new ArrayList<>();
        keyboardCards.add(4);
        keyboardCards.add(5);
        return keyboardCards;
    }

    private String getRecoginzeEngineType() {
        return SubjectCorrectAbilityConfig.getCorrectEngineType(mQuestion, mSubjectCode);
    }

    /**
     * Returns null because this host has no text field; answers arrive as images instead.
     */
    @Override
    public
    EditText getEditText() {
        return null;
    }

    @Override
    public TextPaint getTextPaint() {
        return null;
    }

    @Override
    public void onKeyboardDidShow() {

    }

    @Override
    public void onMultiInputAnswer(List<AnswerInputItem> answers) {

    }

    public AnswerInputItem getCurrentAnswerInput() {
        return null;
    }

    @Override
    public void onClearInputContent() {

    }

    @Override
    public void onKeyboardCardSwitch() {

    }

    @Override
    public void onKeyboardDidHide() {

    }

    /**
     * Passes the AddPicView's index straight to the editor. If there is no editor, the click does
     * nothing.
     */
    @Override
    public void onClickedRemove(AddPicView addPicView, int index) {
        if(mImageEditInterface != null) {
            mImageEditInterface.removeImage(index);
        }
    }

    @Override
    public void onClickedAdd(AddPicView addPicView, int cardType) {
        // 1 opens handwriting, anything else takes a photo
        if (cardType == 1) {
            onHandWrite();
        } else {
            onTakePhoto();
        }
    }

    private boolean supportRecognize() {
        return false;
    }

    private Activity getActivity() {
        if(mActivityWeakReference == null) {
            return null;
        }
        return mActivityWeakReference.get();
    }

    /**
     * SubjectQuestionAnswerActivity.start needs a FragmentActivity. If the activity is missing,
     * not yet attached, already collected or of another type, the click is dropped without any
     * message.
     */
    private void onHandWrite() {
        Activity activity = getActivity();
        if(activity == null || !(activity instanceof FragmentActivity)) {
            return;
        }

        DraftQuestionInfo info = QuestionDraftGenerator.generatorDraftInfo(mQuestion, 0);
        // The callback ignores the request code and only passes the result intent on.
        SubjectQuestionAnswerActivity.start((FragmentActivity)activity, info, new ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                onHandwriteFinish(data);
            }
        });
    }

    /**
     * The result intent carries only a unique id. The real answer is looked up under that id in
     * SubjectQuestionAnswerCacheManager. A null intent or a missing cache entry ends the flow with
     * nothing added.
     */
    final void onHandwriteFinish(Intent data) {
        if (data == null) {
            return;
        }

        String uniqueId = data.getStringExtra("ANSWER_RESULT_UNIQUE_ID");
        SubjectQuestionAnswerCacheManager.CacheObject cacheObject = SubjectQuestionAnswerCacheManager.getmAnswerCacheObject(uniqueId);

        if (cacheObject == null) {
            return;
        }
        onInputAnswer(cacheObject.mAnswerInput);
    }

    private void onTakePhoto() {
        // The listener holds this object only weakly, so a capture still in progress does not keep
        // this focus alive.
        mKeyboardHelper.openTakePicture(getActivity(), new TakePictureListenerImp(this));
    }

    /**
     * Decodes the photo file twice. The Bitmap becomes the base64 payload, and the BitmapDrawable
     * is used for display. The method stops early if the activity is gone.
     */
    final void onTakePhotoFinish(String filePath) {
        Activity activity = getActivity();
        if(activity == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);

        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), filePath);
        TakePhotoAnswerInput photoAnswerInput = new TakePhotoAnswerInput();
        photoAnswerInput.mDrawable = drawable;
        photoAnswerInput.setDrawableId(UUID.randomUUID().toString());
        photoAnswerInput.mImageBase64Data = bitmapToBase64(bitmap);
        photoAnswerInput.setDrawableId(UUID.randomUUID().toString());
        onInputAnswer(photoAnswerInput);
    }

    @Override
    public KeyboardHelperApi getKeyboardHelper() {
        return mKeyboardHelper;
    }

    @Override
    public Activity getAttachedActivity() {
        if(mActivityWeakReference == null) {
            return null;
        }
        return mActivityWeakReference.get();
    }

    /**
     * Turns one input into a SubAnswerItem for this question and sub-question. When conversion
     * returns null, the editor gets nothing and the keyboard stays open.
     */
    @Override
    public void onInputAnswer(AnswerInputItem answerInput) {
        if(answerInput == null) {
            return;
        }

        List<AnswerInputItem> answerInputs = new ArrayList<>();
        answerInputs.add(answerInput);

        SubAnswerItem subAnswerItem = AnswerInputConvertor.convert(answerInput, 0, mQuestion,
                mSubQuestionIndex, mSubjectCode);

        if(subAnswerItem == null) {
            return;
        }

        if(mImageEditInterface != null) {
            mImageEditInterface.addImageAnswer(subAnswerItem);
        }

        // The keyboard is hidden only after a successful conversion, so a failed conversion leaves
        // it open for another try.
        mKeyboardHelper.hide();
    }

    @Override
    public void onInvokeAction(int action) {

    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. NO_WRAP produces one string
     * with no line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        String encodedString = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return encodedString;
    }

    /**
     * Implemented by the owner of the image list. removeImage receives the index reported by
     * AddPicView.
     */
    public interface ImageEditInterface {
        void removeImage(int index);

        void addImageAnswer(SubAnswerItem answerItem);
    }

    /**
     * A static class with a weak reference, so the pending camera callback does not keep the focus
     * object alive. If that object has been collected, the photo path is dropped.
     */
    static class TakePictureListenerImp implements FilePathCallback {
        private WeakReference<SubjectQuestionInputFocus> mReference;

        TakePictureListenerImp(SubjectQuestionInputFocus textView) {
            mReference = new WeakReference<>(textView);
        }

        @Override
        public void onFilePath(String s) {
            if(mReference == null) {
                return;
            }

            SubjectQuestionInputFocus textView = mReference.get();
            if(textView == null) {
                return;
            }

            textView.onTakePhotoFinish(s);
        }
    }
}
