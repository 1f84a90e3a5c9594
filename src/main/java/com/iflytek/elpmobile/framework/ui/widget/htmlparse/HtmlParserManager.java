/*
 * Process-wide holder of the parser configuration and of the HtmlExecutor queue that runs parse
 * tasks. One of the init overloads must run first. parse checks this, while setDrawableBounds,
 * scaleSize, putCache and loadContent read config directly and so depend on it too. Parsed results
 * are stored by task id through putCache and returned by loadContent, which gives cached fill
 * blanks fresh span objects. The size helpers scale values from a design width and height to the
 * real screen.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.DisplayConfig;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.HtmlExecutor;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.SpanHandler;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.DisplayUtils2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.SpanUtils;

import org.scilab.forge.jlatexmath.core.AjLatexMath;
import org.scilab.forge.jlatexmath.core.TeXFormula;

public class HtmlParserManager {
    private com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.ParserConfig config = null;

    private HtmlExecutor taskQueue = null;

    /**
     * Volatile so the double-checked lock in getInstance does not publish a partly built instance.
     */
    private static volatile HtmlParserManager instance = null;

    private boolean enabled = true;

    public static HtmlParserManager getInstance() {
        if (instance == null) {
            synchronized (HtmlParserManager.class) {
                if (instance == null) {
                    instance = new HtmlParserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param ctx
     */
    public synchronized void init(Context ctx, com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.TextStyle textStyle) {
        // Only a first call does anything. It reads the screen into a DisplayConfig, wraps it with
        // textStyle in a ParserConfig, and delegates to the other overload. Both overloads are
        // synchronized on this instance, so the nested call re-enters the same lock.
        if (config == null) {
            DisplayUtils2.initDisplay(ctx);
            DisplayConfig displayConfig = DisplayUtils2.getDisplayConfig(ctx);
            init(ctx, new com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.ParserConfigBuilder().setDisplayConfig(displayConfig)
                    .setTextStyle(textStyle).build());
        }
    }

    /**
     * 初始化
     *
     * @param ctx
     */
    public synchronized void init(Context ctx, com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.ParserConfig parserConfig) {
        // Once config is set, later calls are ignored, even when they pass a different
        // ParserConfig.
        if (config == null) {
            DisplayUtils2.initDisplay(ctx);
            // A null parserConfig falls back to the builder's defaults.
            if (parserConfig == null) {
                config = new com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.ParserConfigBuilder().build();
            } else {
                config = parserConfig;
            }

            // LaTeX rendering is set up with the application context, the configured text color,
            // and the text size as its DPI target.
            AjLatexMath.init(ctx.getApplicationContext(), config.textStyle.getColor());
            TeXFormula.setDPITarget(config.textStyle.getTextSize());
            // This single queue runs every parse task started through parse.
            taskQueue = new com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.HtmlExecutor();
        }
    }

    /**
     * 是否初始化
     *
     * @return
     */
    public synchronized boolean isInitialized() {
        return config != null;
    }

    /**
     * Guards parse, throwing IllegalStateException until one of the init overloads has set config.
     */
    private void checkInitialized() {
        if (config == null) {
            throw new IllegalStateException("HtmlView must be init with configuration before using");
        }
    }

    /**
     * 开始解析
     *
     * @param html
     * @param parseId
     * @param view
     * @param isEdit      是否编辑状态
     * @param parseHandle 后续处理
     * @return
     */
    public com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.ImageTask parse(String html, UniqueId parseId, HtmlTextView view,
                                                                                     boolean isEdit, SpanHandler parseHandle) {
        // Throws before init. Empty html, a null view or a null id yields null instead of a task.
        checkInitialized();
        if (TextUtils.isEmpty(html) || view == null || parseId == null) {
            return null;
        }

        // The task is given the shared queue and config, runs on that queue, and is returned to
        // the caller.
        com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.ImageTask parseTask = new com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.ImageTask(html, parseId, view, taskQueue,
                config, isEdit);
        parseTask.setListener(parseHandle);
        taskQueue.execute(parseTask);
        return parseTask;
    }

    /**
     * 设置Drawable的Bounds
     *
     * @param drawable 要设置的{@link Drawable}
     * @param width    原始宽度
     * @param height   原始高度
     * @param maxWidth 最大宽度限制
     * @param isSvg    是否按屏幕缩放
     */
    public void setDrawableBounds(Drawable drawable, int width, int height, int maxWidth, boolean isSvg) {
        int realWidth;
        int realHeight;

        // If either dimension is 0, both come from the drawable's intrinsic size. A 0x50 request
        // therefore uses the intrinsic width and height.
        if (width == 0 || height == 0) //宽高为0时使用Drawable自身的宽高
        {
            realWidth = drawable.getIntrinsicWidth();
            realHeight = drawable.getIntrinsicHeight();
        } else {
            realWidth = width;
            realHeight = height;
        }

        /**
         * 按屏幕大小缩放
         */
        if (isSvg) {
            // For SVG, each side is first multiplied by density, then scaled from design size to
            // screen size by DisplayUtils2.scaleValue.
            realWidth = DisplayUtils2.scaleValue(realWidth * config.displayConfig.density, config.displayConfig.designWidth,
                    config.displayConfig.designHeight, config.displayConfig.screenWidth, config.displayConfig.screenHeight);
            realHeight = DisplayUtils2.scaleValue(realHeight * config.displayConfig.density, config.displayConfig.designWidth,
                    config.displayConfig.designHeight, config.displayConfig.screenWidth, config.displayConfig.screenHeight);
        }

        /**
         * 超出最大宽度时等比缩小
         */
        if (maxWidth > 0 && realWidth > maxWidth) {
            // Shrinks while keeping the aspect ratio. For example, 800x400 with maxWidth 600 gives
            // scale 0.75, so 600x300, and the height is truncated toward zero. A maxWidth of 0 or
            // less disables the limit.
            double scale = maxWidth * 1.0 / realWidth;
            realHeight = (int) (realHeight * scale);
            realWidth = maxWidth;
        }

        // Bounds always start at 0,0.
        drawable.setBounds(0, 0, realWidth, realHeight);
    }

    /**
     * 对尺寸进行缩放
     *
     * @return
     */
    public int scaleSize(int size) {
        // Zero and negative sizes are returned unscaled.
        if (size <= 0) {
            return size;
        }

        DisplayConfig displayConfig = config.displayConfig;
        return DisplayUtils2.scaleValue(size, displayConfig.designWidth, displayConfig.designHeight,
                displayConfig.screenWidth, displayConfig.screenHeight);
    }

    /**
     * 缓存内容
     *
     * @param sequence
     * @param parseTaskId
     */
    public void putCache(CharSequence sequence, String parseTaskId) {
        // Empty content or an empty id is not stored. The cache lives in config.sequenceCache, so
        // init must have run.
        if (TextUtils.isEmpty(sequence) || TextUtils.isEmpty(parseTaskId)) {
            return;
        }

        config.sequenceCache.put(parseTaskId, sequence);
    }

    /**
     * 从缓存中加载内容
     *
     * @param parseId
     * @return
     */
    public CharSequence loadContent(String parseId) {
        if (TextUtils.isEmpty(parseId)) {
            return null;
        }

        // An empty id gives null. A cached value that is not Spannable, has no fill blanks, or has
        // any TableSpan is returned as the cached instance itself.
        CharSequence sequence = config.sequenceCache.get(parseId);
        if (sequence instanceof Spannable) {
            Spannable spannable = (Spannable) sequence;
            int length = spannable.length();
            EditBlankSpan[] editBlankSpans = SpanUtils.getSortedSpans(spannable, 0, length, EditBlankSpan.class);
            TableSpan[] tableSpans = SpanUtils.getSortedSpans(spannable, 0, spannable.length(), TableSpan.class);
            if (editBlankSpans != null && editBlankSpans.length != 0 && (tableSpans == null || tableSpans.length == 0)) {
                // The builder copy still references the cached span objects. Each fill blank is
                // therefore removed and replaced over the same range by a new EditBlankSpan
                // carrying only its text, while the cached sequence keeps its originals.
                SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
                if (editBlankSpans != null && editBlankSpans.length > 0) {
                    for (int i = 0; i < editBlankSpans.length; i++) {
                        EditBlankSpan editBlankSpan = editBlankSpans[i];
                        // Positions are read from the cached spannable; they match the builder
                        // because the copy has identical text.
                        int start = spannable.getSpanStart(editBlankSpan);
                        int end = spannable.getSpanEnd(editBlankSpan);
                        EditBlankSpan newSpan = new EditBlankSpan();
                        newSpan.setText(editBlankSpan.getText());
                        builder.removeSpan(editBlankSpan);
                        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a blank's start joins
                        // the span, and text inserted at its end does not.
                        builder.setSpan(newSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                if (tableSpans != null && tableSpans.length > 0) {
                    for (int i = 0; i < tableSpans.length; i++) {
                        TableSpan table = tableSpans[i];
                        int start = spannable.getSpanStart(table);
                        int end = spannable.getSpanEnd(table);
                        TableSpan newSpan = new TableSpan(table.getTableData(), table.getMaxWidth());
                        builder.removeSpan(table);
                        builder.setSpan(newSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                sequence = builder;
            }
        }
        return sequence;
    }

}
