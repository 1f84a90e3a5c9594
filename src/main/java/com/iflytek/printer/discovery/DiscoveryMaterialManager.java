/*
 * Keeps the shop and sticker material lists in memory, each parsed by Gson from a JSON file in
 * DiscoveryResCache's cache directory: material.json for shop, sticker.json for stickers.
 * loadMaterials fills a list from that file, or else from the bundled asset of the same name, and
 * answers with the category names. When neither source yields data, it queues the caller and asks
 * DiscoveryResCache for fresh resources. loadCallback re-reads the files when that request ends
 * and answers the queued callers. loadMaterialItems answers one category's items from memory or
 * disk only.
 */
package com.iflytek.printer.discovery;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.discovery.bean.CachedString;
import com.iflytek.printer.discovery.bean.MaterialCategory;
import com.iflytek.printer.discovery.bean.MaterialItem;
import com.iflytek.printer.discovery.bean.MaterialResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现素材管理
 */
public final class DiscoveryMaterialManager {

    /**
     * The application context of the first caller, or null when that caller passed null.
     */
    public Context context;
    public DiscoveryResCache resCache;
    public static DiscoveryMaterialManager instance;
    public Gson gson;
    /**
     * A single shared instance, so DiscoveryResCache's duplicate check treats every request made
     * here as the same caller and queues it once.
     */
    public Callback loadCallback = new MaterialLoadCallback(this);
    public MaterialResponse shopMaterials;
    public MaterialResponse stickerMaterials;
    /**
     * Callers waiting for shop data and, in the next list, for sticker data, each held once;
     * loadCallback answers and empties both lists when the resource request ends.
     */
    public List<Callback> pendingShopCallbacks;
    public List<Callback> pendingStickerCallbacks;

    /**
     * Creates the single manager lazily; any context passed by a later call is ignored.
     */
    public static DiscoveryMaterialManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DiscoveryMaterialManager.class) {
                if (instance == null) {
                    instance = new DiscoveryMaterialManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns the version string of the in-memory response for the type, or null when that type is
     * not loaded or type is null; nothing is read from disk.
     */
    public String getMaterialFilePath(MaterialType type){
        if(type == MaterialType.MaterialType_Shop){
            if(shopMaterials != null){
                return shopMaterials.getVersion();
            }
        }

        if(type == MaterialType.MaterialType_Sticks){
            if(stickerMaterials != null){
                return stickerMaterials.getVersion();
            }
        }
        return null;
    }

    /**
     * Answers the callback synchronously when the data is in memory or on disk, and otherwise
     * later through loadCallback; a null callback only triggers the loading.
     */
    public void loadMaterials(MaterialType type, Callback<List<CachedString>> callback){
        if(type == MaterialType.MaterialType_Shop){//图片集合
            if(shopMaterials == null){
                String file = resCache.getCacheDir(context) + File.separator + "material.json";
                shopMaterials = parseMaterialFile(file);

                if(shopMaterials == null){
                    FileUtils.copyAsset(context, "material.json", file, true);
                    shopMaterials = parseMaterialFile(file);
                    // Refreshes the cache in the background. Handed loadCallback, the request is
                    // queued, so when the asset gave nothing either the request below joins it
                    // instead of starting a second download of the same package.
                    resCache.requestResources(loadCallback);
                }
            }

            // Reached when neither the cached file nor the asset gave data; the request joins any
            // request already running, and the callback waits in the shop queue, added at most
            // once.
            if(shopMaterials == null){
                resCache.requestResources(loadCallback);
                if(callback != null && !pendingShopCallbacks.contains(callback)){
                    pendingShopCallbacks.add(callback);
                }
            }else if (callback != null) {
                callback.onResult(buildItemList(shopMaterials));
            }
        }
        else {//贴纸
            // Any type other than MaterialType_Shop, null included, takes this path, which repeats
            // the shop steps with sticker.json.
            if(stickerMaterials == null){
                String file = resCache.getCacheDir(context) + File.separator + "sticker.json";
                stickerMaterials = parseMaterialFile(file);

                if(stickerMaterials == null){
                    FileUtils.copyAsset(context, "sticker.json", file, true);
                    stickerMaterials = parseMaterialFile(file);
                    resCache.requestResources(loadCallback);
                }
            }

            if(stickerMaterials == null){
                resCache.requestResources(loadCallback);
                if(callback != null && !pendingStickerCallbacks.contains(callback)){
                    pendingStickerCallbacks.add(callback);
                }
            }else if (callback != null) {
                callback.onResult(buildItemList(stickerMaterials));
            }
        }
    }

    /**
     * Looks only at the memory copy and the cached file, with no asset fallback and no network
     * request. The callback must not be null. It gets onError with empty code and message when no
     * data exists, and onResult with null when the category is empty or not found.
     */
    public void loadMaterialItems(MaterialType type, String category, Callback<List<MaterialItem>> callback){
        if(type == MaterialType.MaterialType_Shop){//图片集合
            if(shopMaterials == null){
                String file = resCache.getCacheDir(context) + File.separator + "material.json";
                shopMaterials = parseMaterialFile(file);
            }
            if(shopMaterials != null){
                List<MaterialItem> items = findCategoryItems(category, shopMaterials);
                callback.onResult(items);
                return;
            }
        }
        else {//贴纸
            if(stickerMaterials == null){
                String file = resCache.getCacheDir(context) + File.separator + "sticker.json";
                stickerMaterials = parseMaterialFile(file);
            }
            if(stickerMaterials != null){
                List<MaterialItem> items = findCategoryItems(category, stickerMaterials);
                callback.onResult(items);
                return;
            }
        }
        callback.onError("","");
    }

    public DiscoveryMaterialManager(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        // DiscoveryResCache.getInstance ignores its argument and builds from PrinterApp's context,
        // so a null context here still yields a cache.
        resCache = DiscoveryResCache.getInstance(context);
        gson = new Gson();
        pendingShopCallbacks = new ArrayList<>();
        pendingStickerCallbacks = new ArrayList<>();
    }

    /**
     * Returns null when the file is absent, otherwise Gson's result; Gson gives null for an empty
     * file and throws on malformed JSON, which is not caught here.
     */
    public MaterialResponse parseMaterialFile(String path) {
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        String json = FileUtils.readFile(path);
        return gson.fromJson(json, MaterialResponse.class);
    }

    public void refreshIfExpired(){
        long requestTime = resCache.getRequestTime();
        // A request_time of -1 means none is stored; 24*60*60*1000 is 86,400,000 ms, or one day.
        // If the time was stored 23 hours ago nothing is sent, and after 24 hours or more a
        // request goes out.
        if(requestTime == -1 || System.currentTimeMillis() - requestTime >= 24 * 60 * 60 * 1000){
            // Queued as loadMaterials' requests are: a load meanwhile joins it instead of sending a
            // second request, whose late answer would reach the callbacks queued for a later one.
            resCache.requestResources(loadCallback);
        }
    }

    /**
     * Returns the image list of the first non-null category whose name equals category exactly
     * (case-sensitive). Returns null when category is null or empty, when the response or its
     * categories are null, or when no name matches.
     */
    public List<MaterialItem> findCategoryItems(String category, MaterialResponse response){
        if(TextUtils.isEmpty(category)){
            return null;
        }

        if(response == null){
            return null;
        }

        List<MaterialCategory> categories = response.getCategories();
        if(categories == null){
            return null;
        }

        for(int i = 0; i < categories.size(); i++){
            MaterialCategory item = categories.get(i);
            if(item == null){
                continue;
            }
            if(TextUtils.equals(category, item.getName())){
                return item.getImages();
            }
        }
        return null;
    }

    /**
     * Returns one CachedString per non-null category, in order, holding its name. The list is
     * empty when there are no categories or all are null, and the result is null when the response
     * or its category list is null.
     */
    public List<CachedString> buildItemList(MaterialResponse response){
        if(response == null){
            return null;
        }

        List<MaterialCategory> categories = response.getCategories();
        if(categories == null){
            return null;
        }
        List<CachedString> lists = new ArrayList<>();
        for(int i = 0; i < categories.size(); i++){
            MaterialCategory item = categories.get(i);
            if(item == null){
                continue;
            }
            CachedString cachedString = new CachedString();
            cachedString.setValue(item.getName());
            lists.add(cachedString);
        }
        return lists;
    }
}
