/*
 * Plain public-field record of phase and grade codes, knowledge codes and names, a reason code and
 * a topic id.
 */
package com.iflytek.xxjhttp.wrongnote;

import java.util.List;

public class XXJAnsRecords {

    public String phaseCode;
    public String gradeCode;
    public List<String> knowledgeCodes;
    public List<String> knowledge;
    public int reasonCode;
    public String topicId;

}
