/*
 * Request parameters for fetching a chapter's knowledge cards; the one-argument constructor sets
 * only chapterCode and leaves phase and grade null.
 */
package com.iflytek.xxjhttp.knowledgecard;

import java.io.Serializable;

public class GetWeiKeInfoRequest implements Serializable {

    /**
     * chapterCode : string
     * gradeCode : string
     * phaseCode : string
     */

    public String phaseCode;
    public String gradeCode;
    public String chapterCode;

    public GetWeiKeInfoRequest() {
    }

    /**
     * Leaves phaseCode and gradeCode null.
     */
    public GetWeiKeInfoRequest(String chapterCode) {
        this.chapterCode = chapterCode;
    }
}
