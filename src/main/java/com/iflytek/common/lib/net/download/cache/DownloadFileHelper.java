/*
 * Static helpers for the file kept for each URL in a download directory, each found through
 * DownloadFiles.digestFile, plus a cache key built from the response's ETag.
 */
package com.iflytek.common.lib.net.download.cache;

import android.text.TextUtils;

import com.iflytek.common.base.io.IoUtils;
import com.iflytek.common.lib.net.download.DownloadFiles;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.lib.net.download.util.UrlDigest;

import java.io.File;

import okhttp3.Response;

/**
 * 下载文件操作帮助类
 *
 */

public class DownloadFileHelper
{
    /**
     * 生成资源的etag key
     *
     * @param urlString 资源链接
     * @param response  响应
     * @return etag key
     */
    public static String buildEtagKey(String urlString, Response response)
    {
        // Without an ETag no key is made and callers get null; otherwise the key digests the URL
        // and the ETag together, so a changed ETag gives a different key.
        String etag = response.header("ETag", null);
        if (TextUtils.isEmpty(etag))
        {
            return null;
        }
        return UrlDigest.digestUrl(urlString + etag);
    }

    /**
     * 获取下载文件md5值
     *
     * @param urlString 下载资源链接
     * @param dir       下载目录
     * @return 文件md5值
     */
    public static String getFileMd5(String urlString, String dir)
    {
        File destFile = DownloadFiles.digestFile(urlString, dir);
        return IoUtils.md5(destFile);
    }

    public static void writeContent(String urlString, String dir, String content)
    {
        File destFile = DownloadFiles.digestFile(urlString, dir);
        if (content == null)
        {
            // A null content writes an empty file.
            content = "";
        }
        IoUtils.writeString(content, destFile.getAbsolutePath(), false);
    }

    public static void deleteFile(String urlString, String dir)
    {
        FileUtils.delete(DownloadFiles.digestFile(urlString, dir));
    }

}
