/*
 * Requests the discovery resource package from the server and keeps files under discoveryCache in
 * the app's files directory. In requestResources, pendingCallbacks doubles as the in-flight
 * marker: while it holds callers, later callers are appended and no new request is sent.
 * ResDownloadCallback answers and empties that list when the request ends, through
 * ResFileResponseHandler or a failed build. unzip extracts a package into a folder and reports the
 * entry names it wrote.
 */
package com.iflytek.printer.discovery;

import android.content.Context;

import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.request.CommonRequestBuilder;
import com.iflytek.printer.blc.manager.RequestSubmitter;
import com.iflytek.printer.blc.request.ProtoRequestBuilder;
import com.iflytek.printer.blc.pb.nano.CommonProtos;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.printer.utils.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 发现资源缓存模块。
 * 获取最新的资源压缩包，并解压。
 */
public class DiscoveryResCache {
    public Context context;
    public PreferenceHelper preferences;
    /**
     * Created on the first request and reused; ResFileResponseHandler reports the end of a request
     * through it.
     */
    public Callback callback;
    /**
     * Non-empty while a request sent with a callback is outstanding; each callback is held once.
     */
    public List<Callback> pendingCallbacks;

    public static DiscoveryResCache instance;

    public DiscoveryResCache() {
        context = PrinterApp.getAppContext();
        preferences = new PreferenceHelper(context, "sp_user_info");
        pendingCallbacks = new ArrayList<>();
    }

    /**
     * The context argument is unused; the constructor always takes PrinterApp's application
     * context.
     */
    public static DiscoveryResCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DiscoveryResCache.class) {
                if (instance == null) {
                    instance = new DiscoveryResCache();
                }
            }
        }

        return instance;
    }

    /**
     * Returns -1 when no request_time is stored in the sp_user_info preferences.
     */
    public long getRequestTime(){
        return preferences.getLong("request_time", -1);
    }

    /**
     * A null callback with an empty queue still sends a request but marks nothing as in flight, so
     * the next call sends another.
     */
    public void requestResources(Callback callback) {
        if (pendingCallbacks.size() > 0) {
            if (callback != null && !pendingCallbacks.contains(callback)) {
                pendingCallbacks.add(callback);
            }
            return;
        }
        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        if (this.callback == null) {
            this.callback = new ResDownloadCallback(this);
        }
        CommonProtos.CommonRequest commonRequest = CommonRequestBuilder.getInstance().buildDefaultRequest();
        // Without a base request nothing is sent; the error goes at once to everyone queued, which
        // also empties the queue so the next call can send again.
        if (commonRequest == null) {
            this.callback.onError("", "");
            return;
        }
        GetResFileProtos.ResFileRequest request = new GetResFileProtos.ResFileRequest();
        request.base = commonRequest;
        request.type = "68";
        request.uptime = "";

        ProtoRequestBuilder builder = new ProtoRequestBuilder();
        // The answer goes to ResFileResponseHandler, which ends the request through this.callback.
        builder.setUrl(UrlAddresses.getAddress("resDownload"))
                .setPriority(74)
                .setTag("3.0")
                .setFileName("100810")
                .setMessage(request)
                .setMethod(HttpMethod.POST)
                .setParams(new ResFileResponseHandler(this));
        RequestSubmitter.submit(builder.build());
    }

    public boolean copyFile(String fromFile, String toFile) {
        return FileUtils.copyFile(fromFile, toFile, true);
    }

    /**
     * Returns null when context is null, otherwise shop_res.zip inside the cache directory, which
     * this call creates if missing.
     */
    public String getZipPath(Context context) {
        if (context == null) {
            return null;
        }
        return getCacheDir(context) + File.separator + "shop_res.zip";
    }

    /**
     * Returns the files directory plus discoveryCache, creating it when absent. The path is
     * returned even if mkdirs fails; null is returned only for a null context.
     */
    public String getCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        String cacheDir = context.getFilesDir().getAbsolutePath() + File.separator + "discoveryCache";
        File file = new File(cacheDir);
        if(file.exists() & file.isDirectory()){
            return cacheDir;
        }

        file.mkdirs();
        return cacheDir;
    }

    /**
     * 解压缩功能.
     * 将zipFile文件解压到folderPath目录下.
     *
     * @throws IOException
     */
    public static List<String> unzip(File zipFile, String folderPath) throws IOException {
        // Returns the names of the file entries written, in zip order; directory entries are
        // created but not listed, and existing files are overwritten. An entry that resolves
        // outside folderPath stops extraction with an IOException, and files already written stay
        // in place.
        List<String> list = new ArrayList<>();
        //目标目录
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }

        // The trailing separator stops a sibling folder with the same prefix from passing the
        // check. With folderPath /x/cache, the entry ../cache2/a resolves to /x/cache2/a, which
        // does not start with /x/cache/, so it is rejected.
        String desDirPath = desDir.getCanonicalPath() + File.separator;

        ZipFile zf = new ZipFile(zipFile);
        try {
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            File desFile = new File(folderPath + File.separator + entry.getName());
            if (!desFile.getCanonicalPath().startsWith(desDirPath)) {
                throw new IOException("Zip entry outside of target folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                desFile.mkdirs();
                continue;
            }
            InputStream in = zf.getInputStream(entry);
            if (!desFile.exists()) {
                File fileParentDir = desFile.getParentFile();
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
                desFile.createNewFile();
            }
            OutputStream out = new FileOutputStream(desFile);
            byte buffer[] = new byte[1024];
            int realLength;
            // Copies in 1024-byte chunks; read returns -1 at the end of the entry, which ends the
            // loop.
            while ((realLength = in.read(buffer)) > 0) {
                out.write(buffer, 0, realLength);
            }
            in.close();
            out.close();
            list.add(entry.getName());
        }
        } finally {
            // The zip file is closed whether extraction finishes or throws.
            zf.close();
        }
        return list;
    }
}
