package com.iflytek.printer.globalconfig.model;

import com.google.a.a.c_2;
import com.iflytek.printer.globalconfig.SearchConstants;

/**
 * A freshly built instance holds the fallback values that both config builders keep for missing
 * keys.
 */
public class GlobalConfigData {
    @c_2(a = "announcement_android")
    public AnnouncementConfig announcement;

    @c_2(a = "show_answer_correct_android")
    public boolean showAnswerCorrect = true;

    @c_2(a = "show_question_answer_android")
    public boolean showQuestionAnswer = false;

    @c_2(a = "show_connect_printer_when_first_usage_android")
    public boolean showConnectPrinterWhenFirstUsage = false;

    /**
     * Default title taken from SearchConstants. A blank server value never overrides it.
     */
    @c_2(a = "search_question_title_android")
    public String searchQuestionTitle = SearchConstants.searchModuleTitle;
}
