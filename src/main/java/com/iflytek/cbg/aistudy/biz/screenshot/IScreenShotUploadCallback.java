/*
 * Receives the result of a screenshot upload: the source app info and the final image URL, or an
 * error message.
 */
package com.iflytek.cbg.aistudy.biz.screenshot;

import com.iflytek.cbg.common.screenshot.AppInfo;

public interface IScreenShotUploadCallback {
    /**
     * 回调结果
     */
    void onSuccess(AppInfo appInfo, String imageUrl);

    void onError(String message);
}
