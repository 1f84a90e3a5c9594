/*
 * Receives the outcome of a global config request and resumes the waiting coroutine with a
 * GlobalConfigData. A result map is parsed key by key: the announcement is read as JSON and each
 * flag as a boolean string with a default. A null or empty map resumes with a fresh default
 * GlobalConfigData, and an error resumes with the config currently cached in GlobalConfigHelper,
 * so the waiting coroutine gets a value in every case.
 */
package com.iflytek.printer.globalconfig;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.easytrans.dependency.libglobalconfig.ResultCallback;
import com.iflytek.printer.globalconfig.model.AnnouncementConfig;
import com.iflytek.printer.globalconfig.model.GlobalConfigData;

import java.util.Map;

/**
 * 描述:获取通用配置，解析参数规则
 */
public final class GlobalConfigCallback implements ResultCallback {

    final Continuation<GlobalConfigData> continuation;

    GlobalConfigCallback(Continuation<? super GlobalConfigData> continuation) {
        // Unchecked cast so the continuation can be resumed with a GlobalConfigData directly.
        this.continuation = (Continuation<GlobalConfigData>) continuation;
    }


    @Override // com.iflytek.easytrans.dependency.libglobalconfig.ResultCallback
    public void onResult(Object obj) {
        // The result must be a Map; any other type throws ClassCastException here.
        parseConfig((Map) obj);
    }

    @Override // com.iflytek.easytrans.dependency.libglobalconfig.ResultCallback
    public void onError(String errorCode, String errorDesc) {
        LogUtils.e("GlobalConfig", "request global config error, code: " + errorCode + ", desc: " + errorDesc);
        Continuation<GlobalConfigData> cont = this.continuation;
        Result.Companion companion = Result.Companion;
        // Resumes with the current cached snapshot instead of an exception.
        cont.resumeWith(GlobalConfigHelper.getConfig());
    }

    public void parseConfig(Map<String, String> map) {
        boolean hasValue = true;
        if (map == null || map.isEmpty()) {
            hasValue = false;
        }
        if (!hasValue) {
            Continuation<GlobalConfigData> cont = this.continuation;
            Result.Companion companion = Result.Companion;
            cont.resumeWith(new GlobalConfigData());
            return;
        }
        GlobalConfigData globalConfigData = new GlobalConfigData();
        GlobalConfigHelper globalConfigHelper = GlobalConfigHelper.INSTANCE;
        String announcement = map.get("announcement_android");
        // A missing announcement is passed to the JSON parser as an empty string.
        globalConfigData.announcement = (AnnouncementConfig) GlobalConfigHelper.access$getConfigValue(globalConfigHelper, announcement != null ? announcement : "", AnnouncementConfig.class);
        // These defaults (true, false, false) match the field defaults in GlobalConfigData.
        globalConfigData.showAnswerCorrect = GlobalConfigHelper.access$getBooleanValue(GlobalConfigHelper.INSTANCE, map.get("show_answer_correct_android"), true);
        globalConfigData.showQuestionAnswer = GlobalConfigHelper.access$getBooleanValue(GlobalConfigHelper.INSTANCE, map.get("show_question_answer_android"), false);
        globalConfigData.showConnectPrinterWhenFirstUsage = GlobalConfigHelper.access$getBooleanValue(GlobalConfigHelper.INSTANCE, map.get("show_connect_printer_when_first_usage_android"), false);
        String searchTitle = map.get("search_question_title_android");
        // hasValue is reused here. A missing or blank title keeps the default title that
        // GlobalConfigData already holds.
        if (searchTitle == null || kotlin.text.StringsKt.isBlank((CharSequence) searchTitle)) {
            hasValue = false;
        }
        if (hasValue) {
            globalConfigData.searchQuestionTitle = searchTitle;
        }
        Continuation<GlobalConfigData> cont2 = this.continuation;
        Result.Companion companion2 = Result.Companion;
        cont2.resumeWith(globalConfigData);
    }
}
