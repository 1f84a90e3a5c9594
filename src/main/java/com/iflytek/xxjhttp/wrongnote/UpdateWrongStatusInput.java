/*
 * Input for changing an item's revise status, carrying its id, the new status, time used and
 * product origin.
 */
package com.iflytek.xxjhttp.wrongnote;

public class UpdateWrongStatusInput {
    /**
     * id is a long and the other numbers are ints. Any field not set keeps 0 or null.
     */
    private long id;
    private int reviseStatus;
    private int timeUse;
    private String productOrigin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getReviseStatus() {
        return reviseStatus;
    }

    public void setReviseStatus(int reviseStatus) {
        this.reviseStatus = reviseStatus;
    }

    public int getTimeUse() {
        return timeUse;
    }

    public void setTimeUse(int timeUse) {
        this.timeUse = timeUse;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public void setProductOrigin(String productOrigin) {
        this.productOrigin = productOrigin;
    }

}
