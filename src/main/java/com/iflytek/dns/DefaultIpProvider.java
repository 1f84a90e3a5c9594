/*
 * Built-in IpProvider that returns three fixed server entries, in a new array on each call.
 */
package com.iflytek.dns;

import com.iflytek.sdk.dns.core.IpProvider;

public final class DefaultIpProvider implements IpProvider {

    @Override
    public final String[] getIps() {
        return new String[]{
                "203.0.113.10:8000",
                "203.107.1.2/YOUR_ACCOUNT_ID",
                "dns.example"};
    }
}
