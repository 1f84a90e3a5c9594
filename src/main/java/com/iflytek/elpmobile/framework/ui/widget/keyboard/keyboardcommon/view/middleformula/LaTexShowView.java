/*
 * HtmlTextView that shows a formula string. After normalizing and trimming, text that LatexUtils
 * treats as plain is set directly. Anything else becomes an img tag carrying the URL-encoded LaTeX
 * in data-latex, for the parent HTML renderer. The constructor reads maxImgSize and clickZoom from
 * XML attributes.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ImageLoadListener;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StyleableRes;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.LatexUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LaTexShowView extends HtmlTextView {
    private boolean clickZoom = false;
    private int maxImgSize = 2048;
    private String htmlText;

    public LaTexShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.LaTexShowView);
        maxImgSize = a.getDimensionPixelSize(StyleableRes.LaTexShowView_maxImgSize, maxImgSize);
        clickZoom = a.getBoolean(StyleableRes.LaTexShowView_clickZoom, clickZoom);
        a.recycle();
        // Must run after clickZoom is read from attributes, since it only registers the zoom
        // listener when that flag is true.
        setupClickZoom();
    }

    private void setupClickZoom() {
        if (clickZoom) {
            setOnImgZoomInListener(new ImageLoadListener() {
                @Override
                public void onDrawableReady(Drawable drawable) {
                }

                @Override
                public void onLoadError(String url) {
                }
            });
        }
    }

    /**
     * Form encoding, e.g. "x^2 + 1" becomes "x%5E2+%2B+1": spaces turn into '+'. UTF-8 is always
     * supported, so the catch path returns the input unchanged.
     */
    public String encodeUrl(String latex) {
        try {
            latex = URLEncoder.encode(latex, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return latex;
    }

    public String getHtmlText() {
        return htmlText;
    }

    @Override
    public void setHtmlText(String html) {
        // The raw argument is stored before normalizing, so getHtmlText returns exactly what the
        // caller passed, null included.
        htmlText = html;

        if (TextUtils.isEmpty(html)) {
            // null and empty input both become "", so the string steps below get a non-null value.
            html = "";
        }
        html = LatexUtils.normalizeFormula(html);
        html = html.trim();
        if (LatexUtils.isPlainText(html)) {
            setText(html);
        } else {
            final String imgHtml = String.format("<img data-latex=\"%s\"/>", encodeUrl(html));
            // A zero width means the view hasn't been laid out yet. Rendering is then retried once
            // after 10 ms without checking the width again. Calling LaTexShowView.super skips this
            // override, so htmlText is not changed by the delayed call.
            if (getWidth() > 0) {
                super.setHtmlText(imgHtml);
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LaTexShowView.super.setHtmlText(imgHtml);
                    }
                }, 10);
            }
        }
    }
}
