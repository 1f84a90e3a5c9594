/*
 * Is passed to DiscoveryResCache with every resource request DiscoveryMaterialManager starts, and
 * answers the manager's queued loadMaterials callers when that request ends. On success it
 * re-reads the JSON file of each type with waiting callers and hands them the category names.
 */
package com.iflytek.printer.discovery;

import com.iflytek.printer.callback.Callback;

import java.io.File;

class MaterialLoadCallback implements Callback {
    final DiscoveryMaterialManager manager;

    MaterialLoadCallback(DiscoveryMaterialManager manager){
        this.manager = manager;
    }

    @Override
    public void onResult(Object result) {
        // A null result leaves both queues and the in-memory lists untouched.
        if (result != null) {
            String cacheDir = manager.resCache.getCacheDir(manager.context);
            // Only a type with waiting callers is re-read from disk; the other type keeps its
            // current in-memory response.
            if (manager.pendingShopCallbacks.size() > 0) {
                String file = cacheDir + File.separator + "material.json";
                manager.shopMaterials = manager.parseMaterialFile(file);
                for (Callback callback : manager.pendingShopCallbacks) {
                    // Queued callbacks receive the category names, as a direct load gives them.
                    callback.onResult(manager.buildItemList(manager.shopMaterials));
                }
                // Emptied after the loop, so each queued caller is answered once per request.
                manager.pendingShopCallbacks.clear();
            }
            if (manager.pendingStickerCallbacks.size() > 0) {
                String file = cacheDir + File.separator + "sticker.json";
                manager.stickerMaterials = manager.parseMaterialFile(file);
                for (Callback callback : manager.pendingStickerCallbacks) {
                    callback.onResult(manager.buildItemList(manager.stickerMaterials));
                }
                manager.pendingStickerCallbacks.clear();
            }
        }
    }

    /**
     * A failure ends the wait of both queues, whichever type started the request.
     */
    @Override
    public void onError(String errorCode, String errorMessage) {
        for (Callback callback : manager.pendingShopCallbacks) {
            callback.onError(errorCode, errorMessage);
        }
        manager.pendingShopCallbacks.clear();
        for (Callback callback : manager.pendingStickerCallbacks) {
            callback.onError(errorCode, errorMessage);
        }
        manager.pendingStickerCallbacks.clear();
    }
}
