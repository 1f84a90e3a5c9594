/*
 * Model that asks the DiscoveryMaterialManager singleton for materials of a type, passing itself
 * as the callback. It forwards each result or error to whichever callback is currently set, so
 * after clearCallback a late result is silently dropped.
 */
package com.iflytek.printer.discovery.model;

import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.discovery.DiscoveryMaterialManager;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.bean.CachedString;
import com.iflytek.printer.callback.Callback;

import java.util.List;

public class MaterialListPresenterImpl implements MaterialListPresenterContract,
        Callback<List<CachedString>> {

    private Callback<List<CachedString>> callback;

    @Override
    public void setCallback(Callback<List<CachedString>> callback) {
        this.callback = callback;
    }

    @Override
    public void loadMaterials(MaterialType type) {
        DiscoveryMaterialManager manager = DiscoveryMaterialManager.getInstance(PrinterApp.getAppContext());
        manager.loadMaterials(type, this);
    }

    @Override
    public void clearCallback() {
        callback = null;
    }

    @Override
    public void onResult(List<CachedString> list) {
        // The field is read once into a local, so a clearCallback between the null check and the
        // call cannot make the call hit null.
        Callback<List<CachedString>> callback = this.callback;
        if (callback != null) {
            callback.onResult(list);
        }
    }

    @Override
    public void onError(String code, String desc) {
        Callback<List<CachedString>> callback = this.callback;
        if (callback != null) {
            callback.onError(code, desc);
        }
    }
}
