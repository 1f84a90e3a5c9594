/*
 * Gson-mapped top level of the material JSON, with a version string and the list under the
 * category key, each null if absent.
 */
package com.iflytek.printer.discovery.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialResponse {

    @SerializedName("version")
    private String version;

    @SerializedName("category")
    private List<MaterialCategory> categories;

    public String getVersion() {
        return version;
    }

    public List<MaterialCategory> getCategories() {
        return categories;
    }
}
