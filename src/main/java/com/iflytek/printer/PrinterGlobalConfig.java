/*
 * Supplies the product id, app secret and app id that PrinterApp passes to
 * GlobalConfigManager.init; each getter returns a fixed string.
 */
package com.iflytek.printer;

import com.iflytek.easytrans.dependency.libglobalconfig.GlobalConfigParams;

class PrinterGlobalConfig implements GlobalConfigParams {
    final PrinterApp app;

    PrinterGlobalConfig(PrinterApp app) {
        this.app = app;
    }

    @Override
    public String getProductId() {
        return "YOUR_PRODUCT_ID";
    }

    @Override
    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }
}
