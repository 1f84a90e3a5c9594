package com.iflytek.xxjhttp.wrongnote;

import java.io.Serializable;

/**
 * Data of the add-wrong-question answer: the id the new record was stored under.
 */
public class InsertWrongNoteChild implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
