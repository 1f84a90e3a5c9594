/*
 * Keeps a process-wide registry from book code to the class of a local judging engine, and mirrors
 * each registration or removal into SubjectCorrectAbilityConfig's per-book flag. Callers register
 * an engine class for a book, later look it up with getEngineClass, and may remove it. Only
 * getInstance is synchronized, while the map itself is created lazily on the first registration.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect.ILocalCorrectEngine;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;

import java.util.HashMap;
import java.util.Map;

public class QuestionCorrectConfigManager {
    private static volatile QuestionCorrectConfigManager sInstance;

    public static synchronized QuestionCorrectConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new QuestionCorrectConfigManager();
        }
        return sInstance;
    }

    private Map<String, Class<? extends ILocalCorrectEngine>> mCorrectEngineClasses;

    /**
     * 注册本地判题引擎
     */
    public void registerLocalEngine(Class<? extends ILocalCorrectEngine> clazz, String bookCode) {
        if (clazz == null || TextUtils.isEmpty(bookCode)) {
            return;
        }
        SubjectCorrectAbilityConfig.recordConfigLoalCorrectEngine(bookCode);
        if (mCorrectEngineClasses == null) {
            mCorrectEngineClasses = new HashMap<>();
        }
        mCorrectEngineClasses.put(bookCode, clazz);
    }

    /**
     * Does nothing, including leaving the config flag unchanged, when nothing has been registered
     * yet.
     */
    public void removeLocalEngine(String bookCode) {
        if (TextUtils.isEmpty(bookCode)) {
            return;
        }
        if (mCorrectEngineClasses != null) {
            SubjectCorrectAbilityConfig.removeLocalCorrectEngineConfigFlag(bookCode);
            mCorrectEngineClasses.remove(bookCode);
        }
    }

    /**
     * Returns null for an empty book code, before any registration, or when the book has no
     * engine.
     */
    public Class<? extends ILocalCorrectEngine> getEngineClass(String bookCode) {
        if (TextUtils.isEmpty(bookCode) || mCorrectEngineClasses == null) {
            return null;
        }
        return mCorrectEngineClasses.get(bookCode);
    }
}
