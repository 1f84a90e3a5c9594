package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.click.ClickListener;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.TextStyle;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.factory.ParserFactories;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.FillBlankInputActor2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.DrawableHolder;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.ImageLoader;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.NodeWrapper;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.SpanTask;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TaskQueue;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.GridTableLayout;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableCellView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableSpan;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that shows HTML content (text styles, images, LaTeX formulas, tables and fill-in
 * blanks). setHtmlText parses the markup in the background (HtmlParserManager); the parsed text
 * is shown when it is ready, and each image that must be downloaded replaces its placeholder
 * later, one at a time, through the render queue. Results of an older parse are dropped.
 */
public class HtmlTextView extends TextView {

    public static final String TAG = "HtmlTextView";

    ClickListener mClickListener;
    boolean mLinkHit;
    boolean mSupportClickFillBlank;
    ContentPostProcessor mContentPostProcessor;
    TaskQueue mRenderTaskQueue;
    CharSequence mParsedContent;

    private UniqueId mParseTaskId;
    private String mHtml;
    private String mHtmlName;
    private int mViewWidth;
    private boolean mSupportCheckImage = true;
    private boolean mSupportShowBlankIndex;
    private ImageLoadListener mImgZoomInListener;
    private FillBlankRectListener mFillBlankRectListener;
    private FillBlankInputActor2 mFillBlankActor;
    private List<AnswerInputItem> mFillBlankValues;

    public HtmlTextView(Context context) {
        super(context);
        init(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The parser needs one configuration per process; the first view sets it when the app has
        // not configured it. Formulas keep the parser's default colour (black, not this view's
        // text colour, which may be a theme's grey and would drop out of print). The style's size
        // is the formula renderer's DPI target (the parser's default is 320): the screen's density.
        HtmlParserManager manager = HtmlParserManager.getInstance();
        if (!manager.isInitialized()) {
            manager.init(context, new TextStyle(ParserFactories.createTextStyle().getColor(),
                    getResources().getDisplayMetrics().densityDpi));
        }
        setMovementMethod(HtmlLinkMovementMethod.getInstance());
    }

    public void setHtmlText(String html) {
        setHtmlText(html, "");
    }

    /**
     * Parses html and shows it. A non-empty name keys the parsed result in the parser's cache, so
     * setting the same name again shows the cached text at once.
     */
    public void setHtmlText(String html, String name) {
        if (!TextUtils.equals(html, mHtml)) {
            mFillBlankValues = null;  // a new text starts with its own blanks' values
        }
        mHtml = html;
        mHtmlName = name;
        if (mRenderTaskQueue != null) {
            mRenderTaskQueue.cancelAll();
        }
        mFillBlankActor = null;
        if (TextUtils.isEmpty(html)) {
            mParseTaskId = null;
            mParsedContent = null;
            setText("");
            return;
        }
        CharSequence cached = HtmlParserManager.getInstance().loadContent(name);
        if (!TextUtils.isEmpty(cached)) {
            mParseTaskId = new UniqueId(name);
            mParsedContent = cached;
            setText(cached);
            prepareFillBlanks();
            return;
        }
        mParseTaskId = new UniqueId(name);
        mRenderTaskQueue = new TaskQueue();
        mRenderTaskQueue.setCallback(new RenderCallbackAdapter(this));
        HtmlParserManager.getInstance().parse(html, mParseTaskId, this, isFillBlankEditable(),
                new ParseCallbackAdapter(this));
    }

    public String getHtmlText() {
        return mHtml;
    }

    /**
     * Fixes the width images and formulas are fitted to; 0 uses the view's own width.
     */
    public void setViewWidth(int width) {
        mViewWidth = width;
    }

    public int getViewWidth() {
        return mViewWidth > 0 ? mViewWidth : getWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content parsed before the first layout was fitted to no width; it is parsed again for
        // the real one.
        if (mViewWidth <= 0 && oldw == 0 && w > 0 && !TextUtils.isEmpty(mHtml)
                && TextUtils.isEmpty(mHtmlName)) {
            post(new SetHtmlTask(this, mHtml));
        }
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public void setContentPostProcessor(ContentPostProcessor processor) {
        mContentPostProcessor = processor;
    }

    public void setFillBlankRectListener(FillBlankRectListener listener) {
        mFillBlankRectListener = listener;
    }

    public FillBlankRectListener getFillBlankRectListener() {
        return mFillBlankRectListener;
    }

    public void setSupportCheckImage(boolean support) {
        mSupportCheckImage = support;
    }

    public void setSupportShowBlankIndex(boolean support) {
        mSupportShowBlankIndex = support;
    }

    public boolean isSupportShowBlankIndex() {
        return mSupportShowBlankIndex;
    }

    public void setSupportClickFillBlank(boolean support) {
        mSupportClickFillBlank = support;
    }

    public boolean isFillBlankEditable() {
        return mSupportClickFillBlank;
    }

    /**
     * Images tapped in the content are reported here (when checking images is supported).
     */
    public void setOnImgZoomInListener(ImageLoadListener listener) {
        mImgZoomInListener = listener;
    }

    // ---- parsing and image loading ----

    final boolean isParseTaskIdMatch(UniqueId parseTaskId) {
        return parseTaskId != null && parseTaskId.equals(mParseTaskId);
    }

    final void onNeedDownloadImage(TagNode imageRequest) {
        // Called on the parser's thread; loading starts on the main thread.
        post(new ImageLoadTask(this, imageRequest));
    }

    final void onHtmlParseFinish(SpannableStringBuilder builder, UniqueId parseTaskId) {
        // Shown in a frame, before the frame's layout pass, so the layout the new text asks for is
        // done in that same frame. Set from a plain message instead, other work could run between
        // the request and the layout pass: the print preview's off-screen capture lays its copy
        // out without measuring it, which drops the request for good and leaves the sum 0 px
        // wide. The first hop reaches the main thread (and a window, if the view waited for one).
        ParseFinishTask task = new ParseFinishTask(this, parseTaskId, builder);
        post(() -> postOnAnimation(task));
    }

    final void loadImage(TagNode imageRequest) {
        if (imageRequest == null || !isParseTaskIdMatch(imageRequest.getStyle())) {
            return;
        }
        ImageLoader loader = new ImageLoader(this, imageRequest);
        loader.setListener(new ImageCallbackAdapter(this));
        loader.load();
    }

    final void onImageResourceReady(Drawable drawable, TagNode imageRequest) {
        enqueueSpan(DrawableHolder.actual(drawable), imageRequest);
    }

    final void onImageResourceFail(TagNode imageRequest) {
        // A failed image shows the fail picture, which retries the download when tapped.
        Drawable failed = getResources().getDrawable(DrawableRes.ic_fail);
        enqueueSpan(DrawableHolder.failed(failed), imageRequest);
    }

    private void enqueueSpan(DrawableHolder holder, TagNode imageRequest) {
        if (mRenderTaskQueue == null || imageRequest == null || !isParseTaskIdMatch(imageRequest.getStyle())) {
            return;
        }
        mRenderTaskQueue.enqueue(SpanTask.create(this, holder, imageRequest));
    }

    final void innerHanlderWhenContentPrepared(SpannableStringBuilder builder) {
        mParsedContent = builder;
        setText(builder);
        HtmlParserManager.getInstance().putCache(builder, mHtmlName);
        prepareFillBlanks();
    }

    final void onRenderContentPrepareFinish(CharSequence result, UniqueId renderTaskId) {
        if (!isParseTaskIdMatch(renderTaskId)) {
            return;
        }
        mParsedContent = result;
        setText(result);
        HtmlParserManager.getInstance().putCache(result, mHtmlName);
        prepareFillBlanks();
    }

    final void onRenderTableViewPrepareFinish(CharSequence result, CellPosition position, UniqueId renderTaskId) {
        if (!isParseTaskIdMatch(renderTaskId) || position == null || !(mParsedContent instanceof Spannable)) {
            return;
        }
        Spannable spannable = (Spannable) mParsedContent;
        TableSpan[] tables = spannable.getSpans(0, spannable.length(), TableSpan.class);
        if (tables == null) {
            return;
        }
        for (TableSpan table : tables) {
            if (table.getSpanWidth() == position.page) {
                GridTableLayout grid = table.getGridView();
                TableCellView cell = grid == null ? null : grid.getCell(position.level);
                if (cell != null) {
                    cell.setText(result);
                    invalidate();
                }
                return;
            }
        }
    }

    // ---- clicks ----

    final void onCheckSpan(Drawable drawable, String source, boolean isSelected) {
        HtmlLogger.debug(TAG, "check image " + source);
        if (mSupportCheckImage && mImgZoomInListener != null && drawable != null) {
            mImgZoomInListener.onDrawableReady(drawable);
        }
    }

    final void onCheckFillBlankSpan(EditBlankSpan editBlankSpan) {
        if (mFillBlankActor != null) {
            int index = indexOfBlank(editBlankSpan);
            if (index >= 0) {
                mFillBlankActor.selectBlankAt(index);
            }
        }
        if (mClickListener != null) {
            mClickListener.onFillBlankClick(editBlankSpan);
        }
    }

    final void onRetryDownload(List<NodeWrapper> imageRequests) {
        if (imageRequests == null) {
            return;
        }
        for (NodeWrapper wrapper : imageRequests) {
            if (wrapper != null) {
                loadImage(wrapper.node);
            }
        }
    }

    // ---- fill-in blanks ----

    private void prepareFillBlanks() {
        CharSequence text = getText();
        if (!(text instanceof Spannable)) {
            mFillBlankActor = null;
            return;
        }
        Spannable spannable = (Spannable) text;
        EditBlankSpan[] blanks = spannable.getSpans(0, spannable.length(), EditBlankSpan.class);
        if (blanks == null || blanks.length == 0) {
            mFillBlankActor = null;
            return;
        }
        mFillBlankActor = new FillBlankInputActor2(this);
        if (mFillBlankValues != null) {
            applyFillBlankValues(mFillBlankValues);
        }
    }

    private int indexOfBlank(EditBlankSpan span) {
        CharSequence text = getText();
        if (span == null || !(text instanceof Spannable)) {
            return -1;
        }
        Spannable spannable = (Spannable) text;
        EditBlankSpan[] blanks = spannable.getSpans(0, spannable.length(), EditBlankSpan.class);
        java.util.Arrays.sort(blanks, (a, b) -> spannable.getSpanStart(a) - spannable.getSpanStart(b));
        for (int i = 0; i < blanks.length; i++) {
            if (blanks[i] == span) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Makes the selected blank the one that takes input.
     */
    final void confirmFillBlankFocus() {
        if (mFillBlankActor != null) {
            mFillBlankActor.makeSelectedBlankCurrent();
        }
    }

    public void setFillBlankValues(List<AnswerInputItem> values) {
        mFillBlankValues = values == null ? null : new ArrayList<>(values);
        if (mFillBlankActor != null && values != null) {
            applyFillBlankValues(values);
        }
    }

    private void applyFillBlankValues(List<AnswerInputItem> values) {
        int count = Math.min(values.size(), mFillBlankActor.getBlankCount());
        for (int i = 0; i < count; i++) {
            if (values.get(i) != null) {
                mFillBlankActor.inputAnswerAt(values.get(i), i);
            }
        }
    }

    public List<AnswerInputItem> getFillBlankValues() {
        return mFillBlankValues;
    }

    /**
     * Called by the blank editor when the answers typed into the blanks change.
     */
    public void onBlankValuesUpdated(List<AnswerInputItem> inputs) {
        mFillBlankValues = inputs == null ? null : new ArrayList<>(inputs);
    }

    public void selectBlankIndex(int index) {
        if (mFillBlankActor != null) {
            mFillBlankActor.selectBlankAt(index);
        }
    }

    public int getSelectBlankIndex() {
        return mFillBlankActor == null ? -1 : mFillBlankActor.getSelectedBlankIndex();
    }

    public void resetFillBlankSelectStatus() {
        if (mFillBlankActor != null) {
            mFillBlankActor.deselectAllBlanks();
        }
    }

    public void showBlankValue(AnswerInputItem answerInput, int blankIndex) {
        if (mFillBlankActor != null) {
            mFillBlankActor.inputAnswerAt(answerInput, blankIndex);
        }
    }
}
