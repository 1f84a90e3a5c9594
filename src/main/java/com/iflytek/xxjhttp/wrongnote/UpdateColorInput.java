/*
 * Carries the id, type, colour mark and product origin of the entry to recolour, as plain getter
 * and setter pairs with no checks.
 */
package com.iflytek.xxjhttp.wrongnote;

/**
 * Body of the request that sets the colour mark of one wrong-note entry.
 */
public class UpdateColorInput {
    /**
     * A long, like the id of DeleteWrongNoteByIDInput.
     */
    private long id;
    private int type;
    /**
     * The setter takes any int; no range is checked here.
     */
    private int colorMark;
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

    public int getColorMark() {
        return colorMark;
    }

    public void setColorMark(int colorMark) {
        this.colorMark = colorMark;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public void setProductOrigin(String productOrigin) {
        this.productOrigin = productOrigin;
    }
}
