/*
 * Gson-mapped named group of material items, read from the name and images keys, where each field
 * stays null if its key is absent.
 */
package com.iflytek.printer.discovery.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialCategory {

    @SerializedName("name")
    private String name;

    @SerializedName("images")
    private List<MaterialItem> images;

    public String getName() {
        return name;
    }

    public List<MaterialItem> getImages() {
        return images;
    }
}
