/*
 * Downloads the resource zip named by a ResItem, keeps a copy at the cache's zip path, unpacks it,
 * and copies each entry into the resource cache dir. Each failure calls onError on the cache's
 * callback with two empty strings and stops, while only a complete run calls onResult with the
 * cache dir. All shared state (context, preferences, callback) is reached through the handler's
 * resCache.
 */
package com.iflytek.printer.discovery;

import com.iflytek.common.lib.net.download.DownloadConfig;
import com.iflytek.common.lib.net.download.DownloadController;
import com.iflytek.common.lib.net.download.DownloadRequest;
import com.iflytek.common.lib.net.download.DownloadResult;
import com.iflytek.common.lib.net.download.DownloadTool;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

class ResDownloadTask implements Runnable {
    final GetResFileProtos.ResItem resItem;
    final ResFileResponseHandler manager;

    ResDownloadTask(ResFileResponseHandler manager, GetResFileProtos.ResItem resItem) {
        this.manager = manager;
        this.resItem = resItem;
    }

    @Override
    public void run() {
        boolean result;
        DownloadConfig cfg = new DownloadConfig(null, 1, 100 * 1024, false);
        DownloadResult downResult = null;
        // The archive is saved as shop_res_temp.zip in the resource cache dir, and any exception
        // from the download is reported as an error.
        try {
            downResult = DownloadTool.download(cfg, DownloadRequest.create(resItem.linkUrl,
                            manager.resCache.getCacheDir(manager.resCache.context), "shop_res_temp.zip"), DownloadController.create(),
                    new DownloadProgressListener(this));
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.d("DiscoveryMaterialManager", "DownloadTool download failed.", e);
            }
            manager.resCache.callback.onError("", "");
            return;
        }
        int errorCode = downResult.getCode();
        if (LogUtils.isEnabled()) {
            LogUtils.i("DiscoveryMaterialManager", String.format("DownloadTool errorCode=%d, url=%s", errorCode, resItem.linkUrl));
        }
        // A non-zero code is a failure even when a file came back.
        if (errorCode != 0) {
            manager.resCache.callback.onError("", "");
            return;
        }
        // A zero code with no file is also treated as a failure.
        if (downResult.getFile() == null) {
            manager.resCache.callback.onError("", "");
            return;
        }

        // If copying the download to the zip path fails, no timestamps are saved and the final
        // else branch reports the error.
        result = manager.resCache.copyFile(downResult.getFile().getPath(), manager.resCache.getZipPath(manager.resCache.context));
        if (result) {
            // These values are saved before unpacking, so they stay updated even when a later
            // entry fails.
            manager.resCache.preferences.putLong("request_time", System.currentTimeMillis());
            manager.resCache.preferences.putString("res_update_time", resItem.upTime);
            try {
                // Entries are unpacked into the context cache dir and each is then copied into the
                // resource cache dir. The first rejected path or failed copy stops the loop. An
                // empty entry list leaves result true.
                for (String line : DiscoveryResCache.unzip(new File(manager.resCache.getZipPath(manager.resCache.context)), manager.resCache.context.getCacheDir().getPath())) {
                    String srcDir = manager.resCache.context.getCacheDir().getPath();
                    String dstDir = String.valueOf(manager.resCache.getCacheDir(manager.resCache.context));
                    String srcPath = srcDir + File.separator + line;
                    String dstPath = dstDir + File.separator + line;
                    // The entry name is joined to both dirs, and a name that escapes either dir
                    // ends the run as a failure. With srcDir /c and entry ../x, the path /c/../x
                    // resolves to /x, which lacks the /c/ prefix and is rejected.
                    if (!isWithinDir(srcDir, srcPath) || !isWithinDir(dstDir, dstPath)) {
                        result = false;
                        break;
                    }
                    result = manager.resCache.copyFile(srcPath, dstPath);
                    if (!result) {
                        break;
                    }
                }
            } catch (ZipException e) {
                e.printStackTrace();
                result = false;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }

            if (result) {
                manager.resCache.callback.onResult(manager.resCache.getCacheDir(manager.resCache.context));
            } else {
                manager.resCache.callback.onError("", "");
            }
        } else {
            manager.resCache.callback.onError("", "");
        }
    }

    /**
     * Both paths are resolved canonically, so .. segments and symlinks are followed, and then path
     * must lie strictly below baseDir. Appending the separator stops a sibling such as
     * /data/cache2 from matching the base /data/cache. The base itself also fails, because it
     * lacks the trailing separator.
     */
    private static boolean isWithinDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
}
