/*
 * Logs every broadcast it receives as a network change. It returns early unless h.a is true, and
 * otherwise calls d_2.a().
 */
package com.tencent.msdk.dns.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class a_2 extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        com.tencent.msdk.dns.base.d.a_2.a("Network change.", new Object[0]);
        if (!h.a) {
            return;
        }
        d_2.a();
    }
}
