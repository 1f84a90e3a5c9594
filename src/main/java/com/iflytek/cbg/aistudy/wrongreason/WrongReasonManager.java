/*
 * Builds a static list of wrong-answer reasons once, when the class loads, by pairing entries of
 * two array resources by position: the int codes and the display names. getWrongIndex maps a code
 * back to its position in that list.
 */
package com.iflytek.cbg.aistudy.wrongreason;

import android.content.res.Resources;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题原因管理
 */
public class WrongReasonManager {
    public static final List<WrongReason> WRONG_REASONS = new ArrayList<>();

    static {
        initWrongReasons();
    }

    private static void initWrongReasons() {
        if (ListUtils2.isEmpty(WRONG_REASONS)) {
            Resources resources = UIUtils.getResources();
            String[] names = resources.getStringArray(R.array.qwrong_reasons);
            int[] codes = resources.getIntArray(R.array.qwrong_reason_code);
            // The loop length comes from the codes array, so the names array must hold at least as
            // many entries.
            int size = codes.length;
            for (int i = 0; i < size; i++) {
                WrongReason reason = new WrongReason();
                reason.setCode(codes[i]);
                reason.setName(names[i]);
                WRONG_REASONS.add(reason);
            }
        }
    }

    public static int getWrongIndex(int code) {

        final int size = WRONG_REASONS.size();

        for(int i = 0; i < size; i++) {
            final WrongReason reason = WRONG_REASONS.get(i);
            if(reason.getCode() == code) {
                return i;
            }
        }

        // No reason has this code; with duplicate codes the first match wins.
        return -1;
    }
}
