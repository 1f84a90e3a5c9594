/*
 * A keyboard panel whose single action opens a camera screen and turns the returned photo into a
 * keyboard event. Tapping the take-photo area starts TakePictureActivity with a
 * PhotoKeyboardCallback, which later calls handleFilePath with the saved file's path. The
 * inherited needRecognize flag picks the route. The image is either sent as Base64 to OCR, with
 * the recognized text and image then dispatched, or wrapped directly with its Base64 data and
 * passed to the keyboard listener. The recognizeRequest field holds the disposables of the latest
 * OCR call, and cancelRecognize clears it before each new call and on detach.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrRequest;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityHelper;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ButtonItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ScreenUtil2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.AbstractRecognizeKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.KeyboardFactory;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture.TakePictureActivity;
import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;

public class PhotoKeyboardView extends AbstractRecognizeKeyboardView {

    /**
     * Kept from the constructor for the toasts and resources used in the recognition callbacks.
     */
    private Context context;

    /**
     * Disposables of the latest OCR call. cancelRecognize disposes it and sets it to null, and
     * each new request replaces it.
     */
    private CompositeDisposable recognizeRequest;

    /**
     * Shows the idle prompt, or the in-progress text while recognition runs.
     */
    private TextView tipView;

    public PhotoKeyboardView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PhotoKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PhotoKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the card layout into this view and sets the frame width to the screen width minus
     * KeyboardFactory.getKeyboardType(). It also wires the take-photo tap. Every constructor runs
     * this, so tipView is set before any callback reads it.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_keyboard_card_photo, this, true);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(ResourceIds.fl_keyboard_card_photo);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil2.getScreenWidth(context) - KeyboardFactory.getKeyboardType(), ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout rlTakePhoto = (RelativeLayout) view.findViewById(ResourceIds.rl_take_photo);
        rlTakePhoto.setOnClickListener(v -> openTakePicture(context, v));
        tipView = view.findViewById(ResourceIds.tv_tip);
    }

    private void openTakePicture(Context context, View view) {
        // The callback keeps only a weak reference, so a result that arrives after this view is
        // gone is ignored.
        TakePictureActivity.start(context, new PhotoKeyboardCallback(this));
    }

    /**
     * Restores the idle prompt. It runs after every recognition outcome and on cancel, so the
     * in-progress text does not stay on screen.
     */
    private void initRecognizeEngine() {
        tipView.setText("请拍照上传纸上作答的答题过程");
    }

    /**
     * Entry point from PhotoKeyboardCallback, routed on the inherited needRecognize flag.
     */
    void handleFilePath(String filePath) {
        if (needRecognize) {
            recognizeImage(filePath);
        } else {
            submitImageFile(filePath);
        }
    }

    private void recognizeImage(String filePath) {
        // The decoded bitmap is Base64-encoded for the request. The success lambda also captures
        // it, so the same bitmap becomes the dispatched icon.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        OcrRequest request = new OcrRequest();
        request.setImage(toBase64(bitmap));
        request.setType(recognizeEngineType);
        // Order matters here. cancelRecognize resets the tip text and nulls the field. If it ran
        // after the next two lines, it would dispose the new container and overwrite the progress
        // text.
        cancelRecognize();
        recognizeRequest = new CompositeDisposable();
        tipView.setText("识别中...");
        AIAbilityHelper.ocrRecognize(
                getContext(),
                request,
                result -> onRecognized(bitmap, filePath, result),
                (error, message) -> onRecognizeError(error, message),
                recognizeRequest
        );
    }


    /**
     * Resets the tip first. A null result or empty content only shows a toast. Otherwise a
     * ButtonItem is built with the photo as icon, the file path as title and the recognized text
     * as subtitle, and it goes to dispatchKeyboardEvent.
     */
    private void onRecognized(Bitmap bitmap, String filePath, RecognitionResult result) {
        initRecognizeEngine();
        if (result == null || TextUtils.isEmpty(result.getContent())) {
            Toast.makeText(context, "未识别到内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String content = result.getContent();
        Log.d("OCR识别结果", content);
        BitmapDrawable icon = new BitmapDrawable(context.getResources(), bitmap);
        ButtonItem buttonItem = new ButtonItem(5);
        // A Drawable draws nothing while its bounds are empty, so the bounds are set to the
        // bitmap's intrinsic size.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        buttonItem.icon = icon;
        buttonItem.title = filePath;
        buttonItem.subtitle = content;
        dispatchKeyboardEvent(buttonItem);
    }

    /**
     * The error object is ignored; only the message is shown, after the tip is reset.
     */
    private void onRecognizeError(Throwable error, String message) {
        initRecognizeEngine();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Route taken when recognition is off. The ButtonItem carries the photo as icon, the path as
     * title and the whole image as Base64 in tooltip. It goes straight to keyboardListener, and
     * nothing is sent when no listener is set.
     */
    private void submitImageFile(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        BitmapDrawable icon = new BitmapDrawable(context.getResources(), bitmap);
        ButtonItem buttonItem = new ButtonItem(5);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        buttonItem.icon = icon;
        buttonItem.title = filePath;
        buttonItem.tooltip = toBase64(bitmap);
        if (keyboardListener != null) {
            keyboardListener.onItemClick(buttonItem);
        }
    }

    /**
     * Encodes the whole bitmap losslessly as PNG, where the quality value has no effect. It
     * returns Base64 with NO_WRAP, so the string has no line breaks.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(),
                Base64.NO_WRAP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rebuilds the height spec from its own mode and size, so the parent's constraint reaches
        // the superclass unchanged.
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight, modeHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void init(Context context) {
        // The values 10, 9 and 18 in these three entries match the cases handled in
        // setKeyboardMode.
        KeyboardConfig keyboardConfigLeft = new KeyboardConfig(
                10,
                DrawableRes.ic_keyboard_left,
                context.getResources().getString(StringIds.pre_space),
                5);

        KeyboardConfig keyboardConfigRight = new KeyboardConfig(
                9,
                DrawableRes.ic_keyboard_right,
                context.getResources().getString(StringIds.next_space),
                5);

        KeyboardConfig keyboardConfigSwitch = new KeyboardConfig(
                5,
                18,
                DrawableRes.hide_keyboard,
                context.getResources().getString(StringIds.formula_hide),
                false,
                true,
                false);

        // Clearing first keeps repeated init calls from duplicating the menu entries.
        keyboardMenuList.clear();
        keyboardMenuList.add(keyboardConfigLeft);
        keyboardMenuList.add(keyboardConfigRight);
        keyboardMenuList.add(keyboardConfigSwitch);
    }

    @Override
    public void setKeyboardMode(int mode) {
        // Mode 10 calls onShow and 9 calls onHide. Mode 18 calls onSelect(5), the same value
        // getKeyboardType returns. Any other mode, or a missing listener, does nothing.
        switch (mode) {
            case 10:
                if (keyboardListener != null) {
                    keyboardListener.onShow();
                }
                break;
            case 9:
                if (keyboardListener != null) {
                    keyboardListener.onHide();
                }
                break;
            case 18:
                if (keyboardListener != null) {
                    keyboardListener.onSelect(5);
                }
                break;
        }
    }

    @Override
    public int getKeyboardType() {
        return 5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch on the panel, so touches do not fall through to
        // views beneath it.
        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching disposes any pending OCR request and resets the tip text.
        cancelRecognize();
    }

    /**
     * Can be called repeatedly. A null field is skipped, and the field is cleared and the tip
     * reset every time.
     */
    private void cancelRecognize() {
        HtmlLogger.debug("PhotoKeyboardView", "cancelRecognize");
        if (recognizeRequest != null) {
            recognizeRequest.dispose();
        }
        recognizeRequest = null;
        initRecognizeEngine();
    }
}
