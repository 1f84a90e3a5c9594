/*
 * Builds and submits the protobuf POST requests that upload active logs (api "activation") and
 * print logs (api "log") to one service address. Each method copies the log fields into a request
 * message with the default base header, then submits it. The reply is turned into an outcome for
 * the given Callback by ActivationResponseCallback or UseLogResponseCallback.
 */
package com.iflytek.printer.customlog;

import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.request.CommonRequestBuilder;
import com.iflytek.printer.blc.manager.RequestSubmitter;
import com.iflytek.printer.blc.request.ProtoRequestBuilder;
import com.iflytek.printer.blc.pb.nano.UploadActiveLogProtos;
import com.iflytek.printer.blc.pb.nano.UploadPrintLogProtos;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.PrintLog;

import java.util.List;

public class CustomLogRequestHelper {
    /**
     * Looked up by the "imeprinterservice" key once, when each helper instance is created.
     */
    private String serviceName = UrlAddresses.getAddress("imeprinterservice");

    /**
     * 上传打印机激活记录
     */
    public void uploadActiveLog(List<ActiveLog> uploadedLog, final Callback callback) {
        // Nothing is sent and the callback is never invoked, so follow-up steps in the callers,
        // such as marking or deleting stored entries, do not run.
        if (uploadedLog == null || uploadedLog.isEmpty()) {
            return;
        }
        // 请求参数
        UploadActiveLogProtos.GetActivationReq req = new UploadActiveLogProtos.GetActivationReq();
        req.base = CommonRequestBuilder.getInstance().buildDefaultRequest();
        // The array has one slot for each input entry, so array index i matches list index i.
        req.active = new UploadActiveLogProtos.Active[uploadedLog.size()];
        for (int i = 0; i < uploadedLog.size(); i++) {
            if (uploadedLog.get(i) == null) {
                continue;
            }
            req.active[i] = new UploadActiveLogProtos.Active();
            req.active[i].ctime = uploadedLog.get(i).getCtime();
            req.active[i].sno = uploadedLog.get(i).getSno();
            // A logged-out user (no uid) or a printer without a model travels as the field's
            // default; a null would fail the protobuf writer and keep the batch from uploading.
            req.active[i].type = nullToEmpty(uploadedLog.get(i).getType());
            req.active[i].uid = nullToEmpty(uploadedLog.get(i).getUid());
            req.active[i].platformid = uploadedLog.get(i).getPlatformid();
        }
        HtmlLogger.debug("CustomLogManagerImpl_CustomLogRequestHelper", "uploadActiveLog() | url: " + serviceName + " api: activation");
        // 向服务器发送请求
        ProtoRequestBuilder request = new ProtoRequestBuilder();
        // The request tag "4.0" and the POST method are fixed; the response listener is attached
        // through setParams.
        request.setUrl(serviceName).setApiName("activation").setTag("4.0").setMessage(req).setMethod(HttpMethod.POST)
                .setParams(new ActivationResponseCallback(this, callback));

        RequestSubmitter.submit(request.build());
    }

    public void uploadPrintLog(List<PrintLog> uploadingLog, final Callback callback) {
        if (uploadingLog == null || uploadingLog.isEmpty()) {
            return;
        }
        UploadPrintLogProtos.GetUseLogReq req = new UploadPrintLogProtos.GetUseLogReq();
        req.base = CommonRequestBuilder.getInstance().buildDefaultRequest();
        // Same layout as the active-log request, with consumable and function copied as given, and
        // type and uid changed from null to empty.
        req.log = new UploadPrintLogProtos.Log[uploadingLog.size()];
        PrintLog logInfo;
        for (int i = 0; i < uploadingLog.size(); i++) {
            logInfo = uploadingLog.get(i);
            if (logInfo == null) {
                continue;
            }
            req.log[i] = new UploadPrintLogProtos.Log();
            req.log[i].ctime = logInfo.getCtime();
            req.log[i].sno = logInfo.getSno();
            req.log[i].type = nullToEmpty(logInfo.getType());
            req.log[i].uid = nullToEmpty(logInfo.getUid());
            req.log[i].platformid = logInfo.getPlatformid();
            req.log[i].consumable = logInfo.getConsumable();
            req.log[i].function = logInfo.getFunction();
        }

        HtmlLogger.debug("CustomLogManagerImpl_CustomLogRequestHelper", "uploadPrintLog() | url: " + serviceName + " api: log");

        ProtoRequestBuilder request = new ProtoRequestBuilder();
        request.setUrl(serviceName).setApiName("log").setTag("4.0").setMessage(req).setMethod(HttpMethod.POST)
                .setParams(new UseLogResponseCallback(this, callback));

        RequestSubmitter.submit(request.build());
    }

    /**
     * Returns "" for null and the value itself otherwise, so the type and uid fields are never
     * null in either message.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
