package com.iflytek.xxjhttp.wrongnote;

/**
 * Body of the request that deletes one wrong-note entry by its id.
 */
public class DeleteWrongNoteByIDInput {
    private long id;
    private int type;
    private String productOrigin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public void setProductOrigin(String productOrigin) {
        this.productOrigin = productOrigin;
    }
}
