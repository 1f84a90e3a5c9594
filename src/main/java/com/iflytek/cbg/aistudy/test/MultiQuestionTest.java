/*
 * Test helper that reads the asset named test into a static cache and parses it with Gson into a
 * list of QuestionInfoV2.
 */
package com.iflytek.cbg.aistudy.test;

import android.content.Context;

import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

/**
 * 多题测试用
 *
 */
public class MultiQuestionTest {
    private static String mockJsonCache;

    private static void initQ(Context context) {
        if (mockJsonCache != null) {
            return;
        }
        if (mockJsonCache != null) {
            return;
        }
        // Reached only while the cache is null, so the asset is read once unless the read itself
        // returns null.
        mockJsonCache = FileUtil.readAssetString(context, "test");
    }

    public static List<QuestionInfoV2> mock(Context context) {
        initQ(context);
        return GsonUtil.fromJsonList(mockJsonCache, QuestionInfoV2.class);
    }
}
