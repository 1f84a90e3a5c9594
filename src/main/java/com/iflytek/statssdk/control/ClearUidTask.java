/*
 * Runnable that writes the value of its uidToClear field, which the constructor sets to null, to
 * external settings under the key ifly_uid, using the context it was given.
 */
package com.iflytek.statssdk.control;

import android.content.Context;

import com.iflytek.statssdk.storage.SettingsStorage;

final class ClearUidTask implements Runnable{
    final String uidToClear;
    final Context context;
    final UidManager manager;

    ClearUidTask(UidManager uidManager, Context context) {
        this.manager = uidManager;
        this.context = context;
        this.uidToClear = null;
    }

    @Override
    public final void run() {
        SettingsStorage.saveSettingToExternal(this.context, "ifly_uid", this.uidToClear);
    }
}
