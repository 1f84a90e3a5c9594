/*
 * Handles the server's answer to DiscoveryResCache's resource request, looking only at the first
 * resource of the first category. It stores that resource's version in RunConfig. It then starts
 * ResDownloadTask on a pool thread when the stored res_update_time is empty or differs from the
 * resource's upTime.
 */
package com.iflytek.printer.discovery;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos;
import com.iflytek.printer.depend.cache.RunConfig;

class ResFileResponseHandler implements ResultListener<GetResFileProtos.ResFileResponse> {
    final DiscoveryResCache resCache;
    ResFileResponseHandler(DiscoveryResCache resCache){
        this.resCache = resCache;
    }
    @Override
    public void onResult(final GetResFileProtos.ResFileResponse response, long time) {
        if(response.cat != null && response.cat.length > 0){
            GetResFileProtos.ResCategory category = response.cat[0];
            // A missing first category or resource ends the request as an error for every queued
            // caller.
            if(category == null || category.res.length == 0){
                resCache.callback.onError("","");
                return;
            }
            final GetResFileProtos.ResItem item = category.res[0];
            if(item == null){
                resCache.callback.onError("","");
                return;
            }

            // The version is stored before the time comparison, so it is updated even when no
            // download follows.
            String timeStamp = resCache.preferences.getString("res_update_time", "");
            RunConfig.putString("material_res_version", item.version);
            if(TextUtils.isEmpty(timeStamp) || !TextUtils.equals(timeStamp, item.upTime)){
                ThreadPools.execute2(new ResDownloadTask(this, item));
                return;
            }

            // Reached when the stored time equals item.upTime; onError releases the waiting
            // callers without a download.
            resCache.callback.onError("","");
        }
    }

    /**
     * A network failure ends the request the same way, with empty code and message.
     */
    @Override
    public void onFailure(NetException e, long time) {
        resCache.callback.onError("","");
    }

    @Override
    public void onComplete(long time) {
    }
}
