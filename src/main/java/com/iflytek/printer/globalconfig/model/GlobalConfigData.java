/*
 * Holds one set of global config values. Its SerializedName keys match the requested config keys,
 * and its defaults apply when a key is missing. Building one reads SearchConstants, which loads
 * the default search title from app resources.
 */
package com.iflytek.printer.globalconfig.model;

import com.google.gson.annotations.SerializedName;
import com.iflytek.printer.globalconfig.SearchConstants;

public class GlobalConfigData {
    @SerializedName("announcement_android")
    public AnnouncementConfig announcement;

    @SerializedName("show_answer_correct_android")
    public boolean showAnswerCorrect = true;

    @SerializedName("show_question_answer_android")
    public boolean showQuestionAnswer = false;

    @SerializedName("show_connect_printer_when_first_usage_android")
    public boolean showConnectPrinterWhenFirstUsage = false;

    @SerializedName("search_question_title_android")
    public String searchQuestionTitle = SearchConstants.searchModuleTitle;
}
