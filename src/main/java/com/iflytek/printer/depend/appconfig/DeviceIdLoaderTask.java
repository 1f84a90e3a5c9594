/*
 * Background job that stores UniqueIdUtils' id in the provider's volatile uniqueId, which reads as
 * null until the job runs.
 */
package com.iflytek.printer.depend.appconfig;

import com.iflytek.common.util.display.UniqueIdUtils;

class DeviceIdLoaderTask implements Runnable {

    final DeviceInfoProvider provider;

    DeviceIdLoaderTask(DeviceInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.uniqueId = UniqueIdUtils.getUniqueId();
    }
}
