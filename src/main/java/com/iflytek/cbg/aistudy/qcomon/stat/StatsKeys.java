/*
 * Parameter names used in the event maps that StatsUtil builds: the K_UC_ keys and K_SUBJECT_CODE
 * are filled by addBasicInfo whenever a user is found, and the rest only by specific events.
 */
package com.iflytek.cbg.aistudy.qcomon.stat;

public interface StatsKeys {

    String K_UC_USER_ID = "d_uc_user_id";
    String K_UC_PHASE_CODE = "d_uc_phase_code";
    String K_UC_GRADE_CODE = "d_uc_grade_code";
    String K_UC_AREA_CODE = "d_uc_area_code";
    String K_UC_GENDER = "d_uc_gender";
    String K_SUBJECT_CODE = "d_subject_code";
    String K_HWSMBOL_TYPE = "d_hwsmbol_type";
    String K_AREA_SIZE = "d_area_size";
    String K_SELECT_INDEX = "d_select_index";
    String K_CUREENT_CUTTENT = "d_current_content";
    String K_SELETED_CONTENT = "d_select_content";
    String K_QUESTION_TYPE = "d_question_type";
}
