/*
 * Clickable span that opens a given address in CommonWebViewActivity with url and title extras, or
 * only shows the network toast when offline. The one-tap screen uses it for the carrier terms
 * link, with the carrier name as title.
 */
package com.iflytek.printer.user.login.view;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.common.web.CommonWebViewActivity;

class WebLinkSpan extends ClickableSpan {
    final MobileLoginActivity activity;
    /**
     * Already resolved through UrlAddresses by the caller; it is passed to the web screen
     * unchanged.
     */
    final String url;
    final String title;

    WebLinkSpan(MobileLoginActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil2.showToast(activity, R.string.network_connection_exception, true);
            return;
        }
        final Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link drawing first, so the underline has to be cleared after
        // it; the highlight color comes from a separate span.
        super.updateDrawState(ds);
        // 去掉下划线
        ds.setUnderlineText(false);
    }
}
