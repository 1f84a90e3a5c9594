/*
 * Chooses the saved file name from the first usable source: a Content-Disposition value starting
 * exactly with the expected prefix, the URL's last path segment if it has an inner dot, or a
 * random UUID. The result is cut to 200 characters, then whitespace and characters that are not
 * allowed in file names become underscores.
 */
package com.iflytek.common.lib.net.download;

import android.net.Uri;
import android.text.TextUtils;

import java.util.UUID;

import okhttp3.Headers;

class FileNameResolver {
    static String resolveFileName(String originUrl, Headers response) {
        // 优先响应的Content-Disposition头的文件名
       String dispositionName;
        dispositionName = response == null ? null : response.get("Content-Disposition");
        if (!TextUtils.isEmpty(dispositionName)) {
            dispositionName = parseDispositionName(dispositionName);
        }
        if (TextUtils.isEmpty(dispositionName)) {
            dispositionName = fileNameFromUrl(originUrl);
        }
        if (TextUtils.isEmpty(dispositionName)) {
            dispositionName = randomFileName();
        }

        // 文件名长度不能超过200
        if (dispositionName.length() > 200) {
            dispositionName = dispositionName.substring(0, 200);
        }

        // 替换非法文件名字符
        dispositionName = dispositionName.replaceAll("[\\s\\\\/:*?\"<>|]", "_");

        // Example: the header value attachment; filename="a b.zip" yields "a b.zip" with its
        // quotes, which becomes _a_b.zip_.
        return dispositionName;
    }

    private static String parseDispositionName(String dispositionValue) {
        String prefix = "attachment; filename=";
        if (!dispositionValue.startsWith(prefix)) {
            return null;
        }

        String filename = dispositionValue.substring(prefix.length());

        return filename;
    }

    private static String fileNameFromUrl(String originUrl) {
        Uri uri = Uri.parse(Uri.decode(originUrl));
        String urlName = uri.getLastPathSegment();

        if (TextUtils.isEmpty(urlName)) {
            return null;
        }

        int index = urlName.lastIndexOf('.');
        // A dot at index 0 (".cfg"), a dot at the end ("name.") or no dot at all ("readme")
        // rejects the segment, while "app.apk" is kept.
        if (index <= 0 || index >= urlName.length() - 1) {
            return null;
        }
        return urlName;
    }

    private static String randomFileName() {
        return UUID.randomUUID().toString();
    }
}
