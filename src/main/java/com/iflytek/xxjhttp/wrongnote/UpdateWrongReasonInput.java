package com.iflytek.xxjhttp.wrongnote;

/**
 * Body of the request that changes the reason, subject, source or grade of one wrong-note entry.
 * Fields left unset are not sent (Gson skips nulls), so they keep their stored values.
 */
public class UpdateWrongReasonInput {
    private long id;
    private Integer wrongReasonCode;
    private String subjectCode;
    private Integer sourceCode;
    private String sourceDesc;
    private String gradeCode;
    private String productOrigin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getWrongReasonCode() {
        return wrongReasonCode;
    }

    public void setWrongReasonCode(int wrongReasonCode) {
        this.wrongReasonCode = wrongReasonCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public Integer getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    public void setSourceDesc(String sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public void setProductOrigin(String productOrigin) {
        this.productOrigin = productOrigin;
    }
}
