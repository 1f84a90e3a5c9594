/*
 * Plain public-field request for adding answer records, with product origin, subject, module type
 * and source topic id.
 */
package com.iflytek.xxjhttp.wrongnote;

import java.io.Serializable;

public class InsertRecordsRequest implements Serializable {

    public String productOrigin;

    public String subjectCode;

    public XXJAnsRecords addedRecords;

    public int moduleType;

    public String sourceTopicId;


}
