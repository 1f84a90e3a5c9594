/*
 * Process-wide singleton over DeviceInfoProvider that puts each personal identifier (Android ID,
 * SIM, phone identifier, MAC) behind the stored privacy-policy consent and returns an empty string
 * until consent is given. Its settings come from RunConfig, so RunConfig.init must have run before
 * those getters are called, or they throw. A terminal UUID is generated once and persisted, and
 * the other values pass through to the superclass caches.
 */
package com.iflytek.printer.depend.appconfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.display.OperatorInfo;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.printer.depend.channel.ChannelUtils;
import com.iflytek.printer.depend.cache.RunConfig;

public final class AppConfig extends DeviceInfoProvider implements ConfigProvider {

    private String terminalUuid = ""; //uuid
    private String cachedUid = "";
    private String sessionId;
    private String fallbackId = null;
    private static AppConfig configInstance;
    private Context applicationContext;

    private AppConfig(Context context) {
        super(context);
        applicationContext = context.getApplicationContext();
    }

    /**
     * Reuses the persisted UUID; when none is stored (null or empty), a random one is generated
     * and written back so later launches get the same value.
     */
    public void loadTerminalUuid() {
        String tempTerminalUuid = RunConfig.getTerminalUuid();
        if (TextUtils.isEmpty(tempTerminalUuid)) {
            tempTerminalUuid = StringUtils.randomUuid();
            RunConfig.setTerminalUuid(tempTerminalUuid);
        }
        terminalUuid = tempTerminalUuid;
    }

    /**
     * Lazily builds the single instance from the application context and is synchronized, so two
     * first calls cannot create two instances; context arguments on later calls are ignored.
     */
    public static synchronized AppConfig readWifiMac(Context context) {
        if (configInstance == null) {
            configInstance = new AppConfig(context.getApplicationContext());
        }
        return configInstance;
    }

    @Override
    public String getSdkVersion() {
        return super.getSdkVersion();
    }

    @Override
    public String getAndroidId() {
        // Consent is read from RunConfig on every call, so clearing it takes effect at once, even
        // though the superclass keeps any value it has already read.
        if (RunConfig.isPrivacyPolicyAuthorized()) {
            return super.getAndroidId();
        }
        return "";
    }

    @Override
    public String getSimIdentifierValue() {
        if (RunConfig.isPrivacyPolicyAuthorized()) {
            return super.getSimIdentifierValue();
        }
        return "";
    }

    @Override
    public String getPhoneIdentifier() {
        if (RunConfig.isPrivacyPolicyAuthorized()) {
            return super.getPhoneIdentifier();
        }
        return "";
    }

    @Override
    public String getMacAddress(boolean isReload) {
        if (RunConfig.isPrivacyPolicyAuthorized()) {
            return super.getMacAddress(isReload);
        }
        return "";
    }

    public boolean isBlcBackground() {
        return RunConfig.isBlcBackground();
    }

    @Override
    public int getNetworkType() {
        return super.getNetworkType();
    }

    @Override
    public String getNetworkName() {
        return super.getNetworkName();
    }

    @Override
    public String getAppVersion() {
        // Reports the superclass version name, which falls back to a fixed string when package
        // info cannot be read.
        return super.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return super.getVersionCode();
    }

    @Override
    public String getScreenInfo() {
        return super.getScreenInfo();
    }

    public String getTerminalUuid() {
        return terminalUuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFallbackId() {
        return fallbackId;
    }

    /**
     * The terminal uuid made on this device (created and stored on first use).
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(terminalUuid)) {
            loadTerminalUuid();
        }
        return terminalUuid;
    }

    /**
     * The terminal uid the statistics backend gave this install ("" until it has answered).
     */
    public String getClientId() {
        // Reread from preferences on every call; cachedUid only mirrors the last value returned.
        cachedUid = RunConfig.getUid();
        return cachedUid;
    }

    /**
     * Business logs are uploaded only after the privacy policy is accepted, like the identifiers.
     */
    public boolean isBizLogStatEnable() {
        return RunConfig.isPrivacyPolicyAuthorized();
    }



    public String resolveDeviceId() {
        // Hands the channel pair and the app version to logError, then returns the pair's second
        // element cast to String.
        Pair channel = ChannelUtils.getChannel(applicationContext);
        ChannelUtils.logError(channel, getAppVersion());
        return (String) channel.second;
    }

    @Override
    public String getOperatorName() {
        // Null when the superclass has no operator info, which includes the whole first day after
        // start, because getOperatorInfo returns null during that time.
        OperatorInfo operatorInfo = super.getOperatorInfo();
        if (operatorInfo != null) {
            return operatorInfo.getName();
        }
        return null;
    }

    @Override
    public String getUniqueId() {
        return super.getUniqueId();
    }

    @Override
    public String getOsName() {
        return "android";
    }

    @Override
    public String getProductCode() {
        return "100PRT";
    }


}
