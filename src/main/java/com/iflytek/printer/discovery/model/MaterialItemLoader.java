/*
 * Model that loads the items of one material category by passing the type, category and callback
 * unchanged to the DiscoveryMaterialManager singleton obtained for the app context.
 */
package com.iflytek.printer.discovery.model;

import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.discovery.DiscoveryMaterialManager;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.bean.MaterialItem;
import com.iflytek.printer.callback.Callback;

import java.util.List;

public class MaterialItemLoader implements MaterialItemLoaderContract {

    @Override
    public void loadMaterialItems(MaterialType type, String category, Callback<List<MaterialItem>> callback) {
        DiscoveryMaterialManager manager = DiscoveryMaterialManager.getInstance(PrinterApp.getAppContext());
        manager.loadMaterialItems(type, category, callback);
    }

}
