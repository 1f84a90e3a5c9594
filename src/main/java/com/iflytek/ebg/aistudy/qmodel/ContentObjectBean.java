/*
 * Serializable holder for a question content's accessories list, with a stored size and two set
 * flags kept by their own accessors.
 */
package com.iflytek.ebg.aistudy.qmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentObjectBean implements Serializable {
    private List<AccessoriesBean> accessories;

    private int accessoriesSize ;
    private boolean setAccessories ;
    private boolean setMaterial ;

    public int getAccessoriesSize() {
        return accessoriesSize;
    }

    public void setAccessoriesSize(int accessoriesSize) {
        this.accessoriesSize = accessoriesSize;
    }

    public boolean isSetAccessories() {
        return setAccessories;
    }

    public void setSetAccessories(boolean setAccessories) {
        this.setAccessories = setAccessories;
    }

    public boolean isSetMaterial() {
        return setMaterial;
    }

    public void setSetMaterial(boolean setMaterial) {
        this.setMaterial = setMaterial;
    }

    /**
     * A null list yields a fresh empty list that is not stored, so items added to it are lost. The
     * size and flags are not updated along with the list.
     */
    public List<AccessoriesBean> getAccessories() {
        if (accessories == null) {
            return new ArrayList<>();
        }
        return accessories;
    }

    public void setAccessories(List<AccessoriesBean> accessories) {
        this.accessories = accessories;
    }

}
