/*
 * Packs user feedback (text fields, optional voice, images, extra logs and an optional gpinfo
 * blob) into a protobuf FeedbackRequest and sends it to the given base URL as a POST through
 * RequestSubmitter. The common request header comes from CommonRequestBuilder and is extended
 * before the feedback parameters are attached. The returned ProtoRequest is the request that was
 * submitted, and the listener receives the FeedbackResponse. A null return means nothing was
 * submitted.
 */
package com.iflytek.printer.user.userinfo.feedback;

import android.text.TextUtils;

import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.common.util.display.DeviceUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.printer.request.CommonRequestBuilder;
import com.iflytek.printer.blc.entity.ContentInfo;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.manager.RequestSubmitter;
import com.iflytek.printer.blc.request.BaseRequest;
import com.iflytek.printer.blc.request.ProtoRequest;
import com.iflytek.printer.blc.request.ProtoRequestBuilder;
import com.iflytek.printer.blc.pb.nano.CommonProtos;
import com.iflytek.printer.blc.pb.nano.FeedbackProtos;

/**
 * 意见反馈——请求对象
 */
public class FeedbackSender {

    /**
     * 提交意见反馈
     */
    public BaseRequest submitFeedback(String baseUrl, String info, String type, String contact, String mode,
                                      byte[] voiceContent, ContentInfo[] images, byte[] gpinfo,
                                      byte[] extralogs, ResultListener<FeedbackProtos.FeedbackResponse> listener) {
        // An empty or null URL stops here, before any request object is built, so the caller gets
        // null and the listener is never called.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        // A fresh id is made on each call and used as the request id of the common header.
        String reqId = StringUtils.generateId();
        FeedbackProtos.FeedbackRequest request = new FeedbackProtos.FeedbackRequest();
        CommonProtos.CommonRequest base = CommonRequestBuilder.getInstance().buildRequest("undefine", reqId);
        // If the shared header cannot be built, the feedback is dropped and null is returned.
        if (base == null) {
            return null;
        }
        // The ROM description is appended to the user agent after a "|ROM" separator, giving
        // "<ua>|ROM<rom info>".
        base.ua += "|ROM" + DeviceUtils.getRomInfo();
        if (gpinfo != null && gpinfo.length > 0) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("MmpActivityReqMgr", "gpinfo string= " + new String(gpinfo));
            }
            CommonProtos.Entry entry = new CommonProtos.Entry();
            entry.key = "gpinfo";
            entry.value = gpinfo;
            // When the header already carries extras, slot 0 is overwritten with the gpinfo entry.
            // Otherwise a one-slot array is created to hold it.
            if (base.extras != null && base.extras.length > 0) {
            } else {
                base.extras = new CommonProtos.Entry[1];
            }
            base.extras[0] = entry;
        }
        request.base = base;
        FeedbackProtos.Param param = new FeedbackProtos.Param();
        param.info = info;
        param.type = type;
        param.contact = contact;
        param.mode = mode;
        // Empty voice, image or log arrays leave the matching field unset rather than sending
        // zero-length data.
        if (voiceContent != null && voiceContent.length > 0) {
            param.voiceContent = voiceContent;
        }
        if (images != null && images.length > 0) {
            byte[][] appendImages = new byte[images.length][];
            for (int i = 0; i < images.length; ++i) {
                // A null ContentInfo keeps a null slot, so image positions match the input array.
                appendImages[i] = images[i] != null ? images[i].data : null;
            }
            param.appendImages = appendImages;
        }
        if (extralogs != null && extralogs.length > 0) {
            param.extralogs = extralogs;
        }
        request.param = param;

        ProtoRequestBuilder requestBuilder = new ProtoRequestBuilder();
        requestBuilder.setParams(listener)
                .setUrl(baseUrl)
                .setPriority(5)
                .setTag("3.1")
                .setFileName("4006")
                .setMessage(request)
                .setMethod(HttpMethod.POST);
        ProtoRequest protoRequest = requestBuilder.build();
        // Submission happens inside this method, and the returned object is that same submitted
        // request.
        RequestSubmitter.submit(protoRequest);
        return protoRequest;
    }


}
