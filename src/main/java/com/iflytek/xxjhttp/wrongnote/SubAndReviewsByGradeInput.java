/*
 * Input for looking up subjects and their review counts by grade, narrowed by phase, a type and a
 * list of source codes.
 */
package com.iflytek.xxjhttp.wrongnote;

import java.util.List;

public class SubAndReviewsByGradeInput {

    private String gradeCode;
    private String phaseCode;

    private int type;

    private List<Integer> sourceCode;

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Integer> getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(List<Integer> sourceCode) {
        // The list is stored without copying. The field is null until this is called.
        this.sourceCode = sourceCode;
    }
}
