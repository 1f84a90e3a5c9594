/*
 * Chooses how much of a crash record is kept before upload. With no collector Context it returns
 * LiteDataShrinker. Otherwise it reads the UserStrategy upload type for Wi-Fi or for mobile,
 * depending on whether Wi-Fi is connected, and maps that type to a shrinker.
 */
package com.iflytek.crashcollect.crashupload.shrink;

import android.content.Context;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

/**
 *
 * <b>功能描述</b>  数据收缩器的创建工厂，这里默认是使用的LiteDataShrinker来进行处理<br>
 */
public class DataShrinkerFactory {

    /**
     * 创建具体的收缩器
     */
    public static DataShrinker createShrinker() {
        Context context = CrashCollector.getContext();
        if (context == null) {
            return new LiteDataShrinker();
        }

        final boolean isWifiConnected = NetworkUtils.isWifiConnected(context);
        final int shrinkWhenUpload;
        if (isWifiConnected) {
           shrinkWhenUpload = UserStrategy.getUploadTypeByWifi();
        } else {
           shrinkWhenUpload = UserStrategy.getUploadTypeByMobile();
        }

        //根据实际的配置，进行收缩类型处理，目前仅仅识别，LiteDataShrinker和FullDataShrinker
        DataShrinker dataShrinker;
        // Types 1 and 2 both yield FullDataShrinker. Type 0 and any other value, such as 5, fall
        // through to LiteDataShrinker.
        switch (shrinkWhenUpload) {
            case 1:
                dataShrinker = new FullDataShrinker();
                break;

            case 2:
                dataShrinker = new FullDataShrinker();
                break;

            case 0:
            default:
                dataShrinker = new LiteDataShrinker();
                break;
        }

        return dataShrinker;
    }
}
