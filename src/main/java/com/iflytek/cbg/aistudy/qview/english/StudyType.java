/*
 * Modes that decide whether option rows are clickable and how they look.
 */
package com.iflytek.cbg.aistudy.qview.english;

public enum StudyType {
    initial, // 初始化视图
    study, // 学习时的题目
    study_analysis,
    initial_noAnalysis
}
