/*
 * Watches the similar-question WebView. When a page finishes, it injects a script that measures
 * the page's result blocks and reports them through the JavaScript interface named android. It
 * cancels any load that hits an SSL error, and it only logs HTTP errors.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.common.util.log.LogUtils;

class SimilarQuestionWebViewClient extends WebViewClient{
    final SimilarQuestionActivity activity;
    SimilarQuestionWebViewClient(SimilarQuestionActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.debug("SimilarQuestionActivity", "onPageFinished");
        // The script pairs elements of class Green_line with elements of class "content clearfix"
        // by index, up to the shorter list's length. For each pair it takes the first span's text
        // with whitespace removed. If that text equals one of five fixed title strings, the script
        // records the content element's viewport-relative bounding box (top, left, right, bottom)
        // with type 1 to 5, in that order. Unknown titles leave holes that JSON.stringify writes
        // as null. The JSON object {"data":[...]} goes to android.getPosition; if either list is
        // empty, android.getFailed is called instead.
        view.loadUrl("javascript:var titleElements = document.getElementsByClassName(\"Green_line\");\n\tvar contentElements = document.getElementsByClassName(\"content clearfix\");\n\tif(titleElements != null && titleElements.length>0 && contentElements != null && contentElements.length > 0){\n\t\tvar resultData = {};\n\t\tvar resultArray = new Array();\n\t\tresultData[\"data\"] = resultArray;\n\t\tvar titleLength = titleElements.length;\n\t\tvar contentLength = contentElements.length;\n\t\tvar length = titleLength > contentLength ? contentLength : titleLength;\n\t\tconsole.log(\"titleLength:\"+titleLength+\" contentLength:\"+contentLength+\" length:\"+length);\n\t\tfor(var i = 0 ;i<length; i++){\n\t\t\tvar spans = titleElements[i].getElementsByTagName(\"span\");\n\t\t\tif(spans != null && spans.length >0){\n\t\t\t\tvar title = spans[0].innerText.replace(/\\s+/g,\"\");\n\t\t\t\tvar data = getPosition(title,contentElements[i]);\n\t\t\t\tif(data != null){\n\t\t\t\t\tresultArray[i] = data;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\t\tvar jsonResult = JSON.stringify(resultData);\n\t\tandroid.getPosition(jsonResult);\n\t}else{\n\t\tandroid.getFailed();\n\t}\n\t\n\t\n\tfunction getPosition(title,contentElement){\n\t\tif(contentElement == null){\n\t\t\treturn null;\n\t\t}\n\t\tvar clientRect = contentElement.getBoundingClientRect();\n\t\tvar topLength = clientRect.top;\n\t\tvar leftLength = clientRect.left;\n\t\tvar rightLength = clientRect.right;\n\t\tvar bottomLength = clientRect.bottom;\n\t\tconsole.log(\"top:\"+topLength+\" left:\"+leftLength+\" right:\"+rightLength+\" bottom:\"+bottomLength);\n\t\tvar data = {};\n\t\t\n\t\tif(title == \"\u9898\u76ee\"){\n\t\t\treturn createResult(data,topLength,leftLength,rightLength,bottomLength,1);\n\t\t}else if(title == \"\u89e3\u6790\"){\n\t\t\treturn createResult(data,topLength,leftLength,rightLength,bottomLength,2);\n\t\t}else if(title == \"\u7b54\u6848\"){\n\t\t\treturn createResult(data,topLength,leftLength,rightLength,bottomLength,3);\n\t\t}else if(title == \"\u89e3\u7b54\"){\n\t\t\treturn createResult(data,topLength,leftLength,rightLength,bottomLength,4);\n\t\t}else if(title == \"\u70b9\u8bc4\"){\n\t\t\treturn createResult(data,topLength,leftLength,rightLength,bottomLength,5);\n\t\t}\n\t\treturn null;\n\t}\n\t\n\tfunction createResult(data,top,left,right,bottom,type){\n\t\tif(data == null){\n\t\t\treturn null;\n\t\t}\n\t\tdata[\"top\"] = top;\n\t\tdata[\"left\"] = left;\n\t\tdata[\"right\"] = right;\n\t\tdata[\"bottom\"] = bottom;\n\t\tdata[\"type\"] = type;\n\t\treturn data;\n\t}");
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        LogUtils.debug("SimilarQuestionActivity", "onReceivedHttpError");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {

        LogUtils.debug("SimilarQuestionActivity", "onReceivedSslError");

        // Cancelling refuses the failing certificate, so the page never loads over that
        // connection.
        handler.cancel();

    }
}
