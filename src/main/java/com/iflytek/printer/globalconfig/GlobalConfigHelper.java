/*
 * Holds the app's global configuration in a static snapshot that the getters read and
 * setCachedConfig replaces. refreshConfig launches RefreshConfigCoroutine with the caller's action
 * on GlobalScope. requestConfig asks GlobalConfigManager for five keys and suspends until
 * GlobalConfigCallback resumes it. buildConfigFromCache fills the same fields from
 * GlobalConfigManager's stored values without a request, and GlobalConfigCallback reuses the
 * boolean and JSON parsing through the access$ methods.
 */
package com.iflytek.printer.globalconfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.easytrans.dependency.libglobalconfig.GlobalConfigManager;
import com.iflytek.printer.globalconfig.model.AnnouncementConfig;
import com.iflytek.printer.globalconfig.model.GlobalConfigData;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * 描述:用于管理通用配置
 */
public final class GlobalConfigHelper {
    public static final GlobalConfigHelper INSTANCE = new GlobalConfigHelper();

    /**
     * Starts as a default GlobalConfigData and stays so until setCachedConfig runs;
     * GlobalConfigCallback also resumes with it on error.
     */
    private static GlobalConfigData cachedConfig = new GlobalConfigData();

    private GlobalConfigHelper() {}


    /**
     * Bit 1 of mask set means the caller left out pScope, so GlobalScope is used instead. refreshConfig
     * always passes mask 1.
     */
    public static void launchInScope$default(GlobalConfigHelper globalConfigHelper, CoroutineScope pScope, Function1 action, int mask, Object obj) {
        if ((mask & 1) != 0) {
            pScope = GlobalScope.INSTANCE;
        }
        globalConfigHelper.launchInScope(pScope, action);
    }

    public final void launchInScope(CoroutineScope pScope, Function1<? super GlobalConfigData, Unit> action) {
        Intrinsics.checkParameterIsNotNull(pScope, "pScope");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // With the default start mode the coroutine is scheduled at once. A null scope or action
        // fails the checks above with an exception before launch.
        BuildersKt.launch(pScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshConfigCoroutine(action, null));
    }

    private final GlobalConfigData buildConfigFromCache() {
        GlobalConfigData globalConfigData = new GlobalConfigData();
        // Missing keys come back as empty strings, so the flags take their defaults and the title
        // keeps its default.
        globalConfigData.announcement = getConfigValue(getStringValue("announcement_android"), AnnouncementConfig.class);

        globalConfigData.showAnswerCorrect = getBooleanValue(getStringValue("show_answer_correct_android"), true);
        globalConfigData.showQuestionAnswer = getBooleanValue(getStringValue("show_question_answer_android"), false);
        globalConfigData.showConnectPrinterWhenFirstUsage = getBooleanValue(getStringValue("show_connect_printer_when_first_usage_android"), false);


        String stringValue = getStringValue("search_question_title_android");
        if (!StringsKt.isBlank((CharSequence) stringValue)) {
            globalConfigData.searchQuestionTitle = stringValue;
        }
        return globalConfigData;
    }

    private final String getStringValue(String key) {
        // The empty-string default keeps this method from returning null to the parsers.
        String config = GlobalConfigManager.getInstance().getConfig(key, "");
        Intrinsics.checkExpressionValueIsNotNull(config, "getInstance().getConfig(key, \"\")");
        return config;
    }

    private final Object requestConfig(Continuation<? super GlobalConfigData> continuation) {
        // SafeContinuation lets the callback resume once, whether it fires during requestConfigs
        // or later.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        Continuation delegate = safeContinuation;
        // These keys must match the ones GlobalConfigCallback reads from the result map.
        List keys = CollectionsKt.listOf(new String[]{"announcement_android", "show_answer_correct_android", "show_question_answer_android", "show_connect_printer_when_first_usage_android", "search_question_title_android"});
        GlobalConfigManager.getInstance().requestConfigs(keys, new GlobalConfigCallback(delegate));
        // If the callback already resumed, this is the config itself; otherwise it is the
        // suspended marker, which is returned so the caller suspends.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public final String getSearchQuestionTitle() {
        String str = cachedConfig.searchQuestionTitle;
        // Throws IllegalStateException if the snapshot's title is null, for example after
        // setCachedConfig receives data with a null title.
        Intrinsics.checkExpressionValueIsNotNull(str, "globalConfig.searchQuestionTitle");
        return str;
    }

    public final boolean isShowAnswerCorrect() {
        return cachedConfig.showAnswerCorrect;
    }

    public final boolean isShowQuestionAnswer() {
        return cachedConfig.showQuestionAnswer;
    }


    public final boolean isShowConnectPrinterWhenFirstUsage() {
        return cachedConfig.showConnectPrinterWhenFirstUsage;
    }

    public final AnnouncementConfig getAnnouncement() {
        return cachedConfig.announcement;
    }


    // 为空或空白时返回默认值
    private final boolean getBooleanValue(String value, boolean defaultValue) {
        // Boolean.parseBoolean ignores case, so "TRUE" gives true while "1" or "yes" gives false.
        return value == null || StringsKt.isBlank((CharSequence) value) ? defaultValue : Boolean.parseBoolean(value);
    }

    private final <T> T getConfigValue(String json, Class<T> cls) {
        return GsonUtil.fromJson(json, cls);
    }


    public final void refreshConfig(Function1<? super GlobalConfigData, Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Mask 1 makes launchInScope$default swap the null scope for GlobalScope.
        launchInScope$default(this, null, action, 1, null);
    }



    //返回缓存的通用配置
    public static final GlobalConfigData getConfig() {
        // Returns the snapshot object itself, so changes to its fields show up in the getters.
        return cachedConfig;
    }



    //更新缓存的通用配置
    public static final void setCachedConfig(GlobalConfigData globalConfigData) {
        // Replaces the reference only; objects returned earlier by getConfig keep their old
        // values.
        cachedConfig = globalConfigData;
    }

    /**
     * These static bridges let code outside the class, such as GlobalConfigCallback, call the
     * private helpers on a given instance.
     */
    public static final GlobalConfigData access$buildConfigFromCache(GlobalConfigHelper helper) {
        return helper.buildConfigFromCache();
    }

    public static final boolean access$getBooleanValue(GlobalConfigHelper helper, String value, boolean defaultValue) {
        return helper.getBooleanValue(value, defaultValue);
    }

    public static final Object access$requestConfig(GlobalConfigHelper helper, Continuation continuation) {
        return helper.requestConfig(continuation);
    }

    public static final Object access$getConfigValue(GlobalConfigHelper helper, String json, Class cls) {
        return helper.getConfigValue(json, cls);
    }
}
