package com.iflytek.xxjhttp.wrongnote;

import java.io.Serializable;

/**
 * Data of the add-wrong-question answer: the id the new record was stored under.
 */
public class InsertWrongNoteChild implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
