/*
 * Maps an integer theme type to the layouts, drawables, colours, widths and flags held by the
 * AIQuestionThemeConfig singleton. A static initializer applies type 0 when the class first loads,
 * so the config holds defaults before any explicit call, and each later init overwrites every
 * value it sets. Each private getter starts from a default and switches to a primary value when
 * themeType is 1 or 3; only the handwrite tool layout tells 1 and 3 apart. Any other value, such
 * as 2, gets the defaults throughout.
 */
package com.iflytek.cbg.aistudy.init.theme;

import android.graphics.Color;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.HandwriteToolViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.PrimaryHandwriteToolViewHolder;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;

public class QuestionThemeInit {
    static {
        // Runs once on the first use of the class; QInit calling init(1) therefore applies init(0)
        // first and then init(1).
        init(0);
    }

    // themeType 为 1 或 3 时使用小学主题资源
    public static void init(int themeType) {
        // Values land in a process-wide singleton, so the most recent init call decides what every
        // screen reads afterwards.
        AIQuestionThemeConfig config = AIQuestionThemeConfig.getInstance();
        config.setThemeType(themeType);
        config.setQuestionViewLayoutResourceId(getQuestionViewLayoutId(themeType));
        config.setPracticePageLayoutResourceId(getPracticePageLayoutId(themeType));
        config.setPracticeStatusBarColor(getPracticeStatusBarColor(themeType));
        config.setPracticePageBackgroundColor(getPracticePageBackgroundColor(themeType));
        config.setTopicViewMaxWidth(getTopicViewMaxWidth(themeType));
        config.setHandwriteToolLayoutResourceId(getHandwriteToolResourceId(themeType));
        config.setFillBlankCardLayoutResourceId(getFillBlankCardLayoutResourceId(themeType));
        config.setPracticeReportLayoutResourceId(getPracticeReportPageLayoutId(themeType));
        config.setRecommendPracticePageLayoutResourceId(getRecommendPracticePageLayoutResourceId(themeType));
        config.setLeftTopicViewMaxWidth(getLeftTopicViewMaxWidth(themeType));
        config.setRightAnalysisViewMaxWidth(getRightAnalysisViewMaxWidth(themeType));
        config.setHandwriteToolClass(getHandWriteToolClass(themeType));
        config.setQuestionNumberCellBgResourceId(getQuestionNumberCellBgResourceId(themeType));
        config.setQuestionTabMoreBgResId(getQuestionTabMoreBgResId(themeType));
        config.setQuesNumCellAnsweredBgResId(getQuesNumAnsweredCellBgResId(themeType));
        config.setTwoFingerGuideLayoutResourceId(getTwoFingerGuideLayoutResourceId(themeType));
        config.setQuestionNumTextColorResId(getQuestionNumTextColorResId(themeType));
        config.setQuestionNumAnsweredColorResId(getQuestionNumTextAnsweredColorResId(themeType));
        config.setSupportShowFillBlankIndex(supportShowBlankIndex(themeType));
        config.setSupportShowKeyboard(supportShowKeyboard(themeType));
        config.setOptionImageMaxWidth(getOptionImageMaxWidth(themeType));
        config.setFillBlanksViewMarginLeft(getFillBlanksViewMarginLeft(themeType));
        config.setSupportShowFillBlanksBottomSpace(supportShowFillBlanksBottomSpace(themeType));
    }

    private static int getQuestionViewLayoutId(int themeType) {
        int resId = R.layout.ai_qview_question_view;
        if (themeType == 1 || themeType == 3) {
            resId = R.layout.ai_qview_question_view_primary;
        }
        return resId;
    }

    private static int getPracticePageLayoutId(int themeType) {
        int resId = R.layout.activity_base_ai_practice;
        if (themeType == 1 || themeType == 3) {
            resId = R.layout.activity_base_ai_practice_primary;
        }
        return resId;
    }

    private static int getPracticeReportPageLayoutId(int themeType) {
        int resId = R.layout.ai_activity_prac_report;
        if (themeType == 1 || themeType == 3) {
            resId = R.layout.ai_activity_prac_report_primary;
        }
        return resId;
    }

    private static int getPracticeStatusBarColor(int themeType) {
        // Holds a colour value rather than a resource id: -1 is 0xFFFFFFFF, opaque white, and
        // primary themes get the parsed #86C2FA.
        int resId = -1;
        if (themeType == 1 || themeType == 3) {
            resId = Color.parseColor("#86C2FA");
        }
        return resId;
    }

    private static int getPracticePageBackgroundColor(int themeType) {
        // Here the default is 0, which as a colour int is 0x00000000, fully transparent.
        int resId = 0;
        if (themeType == 1 || themeType == 3) {
            resId = Color.parseColor("#86C2FA");
        }
        return resId;
    }

    private static int getHandwriteToolResourceId(int themeType) {
        int resId = R.layout.ai_qview_handwrite_tool;
        // The only getter that separates 1 from 3: for example, themeType 3 yields
        // ai_qview_handwrite_tool_primary_x1, while 1 yields the plain primary layout.
        if (themeType == 1) {
            resId = R.layout.ai_qview_handwrite_tool_primary;
        } else if (themeType == 3) {
            resId = R.layout.ai_qview_handwrite_tool_primary_x1;
        }
        return resId;
    }

    private static int getFillBlankCardLayoutResourceId(int themeType) {
        int resId = R.layout.ai_qview_fillblank_card_item;
        if (themeType == 1 || themeType == 3) {
            resId = R.layout.ai_qview_fillblank_card_item_primary;
        }
        return resId;
    }

    private static int getRecommendPracticePageLayoutResourceId(int themeType) {
        int resId = R.layout.activity_ai_recommend_questions;
        if (themeType == 1 || themeType == 3) {
            resId = R.layout.activity_ai_recommend_questions_primary;
        }
        return resId;
    }

    /**
     * Returns a class rather than an instance; both candidates are HandwriteToolViewHolder or a
     * subtype of it.
     */
    private static Class<? extends HandwriteToolViewHolder> getHandWriteToolClass(int themeType) {
        Class<? extends HandwriteToolViewHolder> resClass = HandwriteToolViewHolder.class;
        if (themeType == 1 || themeType == 3) {
            resClass = PrimaryHandwriteToolViewHolder.class;
        }
        return resClass;
    }

    private static int getQuestionNumberCellBgResourceId(int themeType) {
        int reId = R.drawable.ai_bg_main_question_num_indecator_selector;
        if (themeType == 1 || themeType == 3) {
            reId = R.drawable.ai_bg_main_question_num_indecator_selector_primary;
        }
        return reId;
    }

    private static int getQuesNumAnsweredCellBgResId(int themeType) {
        int reId = R.drawable.ai_bg_main_question_num_indecator;
        if (themeType == 1 || themeType == 3) {
            reId = R.drawable.ai_bg_main_question_num_indecator_primary;
        }
        return reId;
    }

    /**
     * For primary themes this returns the same drawable as getQuesNumAnsweredCellBgResId, while
     * the default is a separate qnum_ selector.
     */
    private static int getQuestionTabMoreBgResId(int themeType) {
        int reId = R.drawable.qnum_bg_question_num_indecator_selector;
        if (themeType == 1 || themeType == 3) {
            reId = R.drawable.ai_bg_main_question_num_indecator_primary;
        }
        return reId;
    }

    private static int getQuestionNumTextColorResId(int themeType) {
        int resId = R.color.ai_color_text_indecator_selector;
        if (themeType == 1 || themeType == 3) {
            resId = R.color.ai_color_text_indecator_selector_primary;
        }
        return resId;
    }

    private static int getQuestionNumTextAnsweredColorResId(int themeType) {
        int resId = R.color.ai_color_text_indecator_answered_selector;
        if (themeType == 1 || themeType == 3) {
            resId = R.color.ai_color_text_indecator_answered_selector_primary;
        }
        return resId;
    }

    private static int getTwoFingerGuideLayoutResourceId(int themeType) {
        int resId = R.layout.ai_qview_dialog_guide_layout;
        if (themeType == 1 || themeType == 3) {
            resId = R.layout.ai_qview_dialog_guide_layout_primary;
        }
        return resId;
    }

    private static int getFillBlanksViewMarginLeft(int themeType) {
        // A plain int passed through unconverted: for example, themeType 2 gives 18 and themeType
        // 3 gives 10.
        int marginLeft = 18;
        if (themeType == 1 || themeType == 3) {
            marginLeft = 10;
        }
        return marginLeft;
    }

    private static int getLeftTopicViewMaxWidth(int themeType) {
        // Primary themes widen the left topic view from 600 to 950, while the right analysis view
        // below shrinks from 950 to 620.
        int reId = 600;
        if (themeType == 1 || themeType == 3) {
            reId = 950;
        }
        return reId;
    }

    private static int getOptionImageMaxWidth(int themeType) {
        // Option images are capped at half the default width in primary themes: 1000 by default,
        // 500 in primary themes.
        int reId = 1000;
        if (themeType == 1 || themeType == 3) {
            reId = 500;
        }
        return reId;
    }

    private static int getRightAnalysisViewMaxWidth(int themeType) {
        int reId = 950;
        if (themeType == 1 || themeType == 3) {
            reId = 620;
        }
        return reId;
    }

    private static int getTopicViewMaxWidth(int themeType) {
        // The single-column topic view grows from 600 to 1000 in primary themes, the opposite
        // direction from the option image cap.
        int reId = 600;
        if (themeType == 1 || themeType == 3) {
            reId = 1000;
        }
        return reId;
    }

    /**
     * Ignores themeType, so every theme, primary or not, gets false.
     */
    private static boolean supportShowBlankIndex(int themeType) {
        return false;
    }

    private static boolean supportShowFillBlanksBottomSpace(int themeType) {
        // True only for themes 1 and 3; every other value, including unknown ones, gets false.
        boolean support = false;
        if(themeType == 1 || themeType == 3){
            support = true;
        }
        return support;
    }

    private static boolean supportShowKeyboard(int themeType) {
        // Same rule as the bottom-space flag: the keyboard is shown only for themes 1 and 3.
        boolean support = false;
        if(themeType == 1 || themeType == 3){
            support = true;
        }
        return support;
    }
}
