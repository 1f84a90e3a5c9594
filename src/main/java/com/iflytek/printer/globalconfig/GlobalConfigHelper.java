package com.iflytek.printer.globalconfig;

import b.c.h;
import b.c.t;
import b.f.b.i;
import b.l;

import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.easytrans.dependency.libglobalconfig.GlobalConfigManager;
import com.iflytek.printer.globalconfig.model.AnnouncementConfig;
import com.iflytek.printer.globalconfig.model.GlobalConfigData;

import java.util.List;

import kotlinx.coroutines.af;
import kotlinx.coroutines.bd;

/**
 * 描述:用于管理通用配置
 */
public final class GlobalConfigHelper {
    /**
     * Single shared instance. The getters read whichever GlobalConfigData is in cachedConfig at
     * the time of the call.
     */
    public static final GlobalConfigHelper INSTANCE = new GlobalConfigHelper();

    /**
     * Holds the GlobalConfigData field defaults until setCachedConfig replaces it.
     */
    private static GlobalConfigData cachedConfig = new GlobalConfigData();

    private GlobalConfigHelper() {}


    /**
     * Bit 1 of mask set means the caller left out pScope, so bd.a is used instead. refreshConfig
     * always passes mask 1.
     */
    public static void launchInScope$default(GlobalConfigHelper globalConfigHelper, af pScope, b.f.a.b_2 action, int mask, Object obj) {
        if ((mask & 1) != 0) {
            pScope = bd.a;
        }
        globalConfigHelper.launchInScope(pScope, action);
    }

    /**
     * Starts RefreshConfigCoroutine in pScope with action and returns at once. The config arrives
     * through action later.
     */
    public final void launchInScope(af pScope, b.f.a.b_2<? super GlobalConfigData, l> action) {
        i.b(pScope, "pScope");
        i.b(action, "action");
        kotlinx.coroutines.c_2.a(pScope, null, null, new RefreshConfigCoroutine(action, null), 3, null);
    }

    /**
     * Builds the config from values GlobalConfigManager already holds. It uses the same defaults
     * as GlobalConfigData: showAnswerCorrect true, the other two flags false.
     */
    private final GlobalConfigData buildConfigFromCache() {
        GlobalConfigData globalConfigData = new GlobalConfigData();
        globalConfigData.announcement = getConfigValue(getStringValue("announcement_android"), AnnouncementConfig.class);

        globalConfigData.showAnswerCorrect = getBooleanValue(getStringValue("show_answer_correct_android"), true);
        globalConfigData.showQuestionAnswer = getBooleanValue(getStringValue("show_question_answer_android"), false);
        globalConfigData.showConnectPrinterWhenFirstUsage = getBooleanValue(getStringValue("show_connect_printer_when_first_usage_android"), false);


        // The SearchConstants default title stays unless the stored value passes the check below.
        String stringValue = getStringValue("search_question_title_android");
        if (!b.k.d_2.a((CharSequence) stringValue)) {
            globalConfigData.searchQuestionTitle = stringValue;
        }
        return globalConfigData;
    }

    private final String getStringValue(String str) {
        // A key with no stored value comes back as "", never null.
        String config = GlobalConfigManager.getInstance().getConfig(str, "");
        i.a(config, "getInstance().getConfig(key, \"\")");
        return config;
    }

    /**
     * These five keys must stay in step with the keys read in buildConfigFromCache and
     * GlobalConfigCallback.parseConfig. GlobalConfigCallback resumes delegate once on every path.
     */
    private final Object requestConfig(h<? super GlobalConfigData> continuation) {
        t safeContinuation = new t(b.c.a.b_2.a(continuation));
        h delegate = safeContinuation;
        List keys = b.a.h.b(new String[]{"announcement_android", "show_answer_correct_android", "show_question_answer_android", "show_connect_printer_when_first_usage_android", "search_question_title_android"});
        GlobalConfigManager.getInstance().requestConfigs(keys, new GlobalConfigCallback(delegate));
        Object result = safeContinuation.b();
        if (result == b.c.a.b_2.a()) {
            b.c.b.a.g.c(continuation);
        }
        return result;
    }

    public final String getSearchQuestionTitle() {
        String str = cachedConfig.searchQuestionTitle;
        i.a(str, "globalConfig.searchQuestionTitle");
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
    private final boolean getBooleanValue(String str, boolean z) {
        return str == null || b.k.d_2.a((CharSequence) str) ? z : Boolean.parseBoolean(str);
    }

    private final <T> T getConfigValue(String str, Class<T> cls) {
        return GsonUtil.fromJson(str, cls);
    }


    /**
     * Runs in the default scope chosen by launchInScope$default.
     */
    public final void refreshConfig(b.f.a.b_2<? super GlobalConfigData, l> action) {
        i.b(action, "action");
        launchInScope$default(this, null, action, 1, null);
    }



    //返回缓存的通用配置
    public static final GlobalConfigData getConfig2() {
        return cachedConfig;
    }



    //更新缓存的通用配置
    public static final void setCachedConfig(GlobalConfigData globalConfigData) {
        cachedConfig = globalConfigData;
    }

    /**
     * Static bridges that let GlobalConfigCallback reach the private helpers.
     */
    public static final GlobalConfigData access$buildConfigFromCache(GlobalConfigHelper helper) {
        return helper.buildConfigFromCache();
    }

    public static final boolean access$getBooleanValue(GlobalConfigHelper helper, String str, boolean z) {
        return helper.getBooleanValue(str, z);
    }

    public static final Object access$requestConfig(GlobalConfigHelper helper, h continuation) {
        return helper.requestConfig(continuation);
    }

    public static final Object access$getConfigValue(GlobalConfigHelper helper, String str, Class cls) {
        return helper.getConfigValue(str, cls);
    }
}
