/*
 * Static hook: once a MimosaDataManager is registered with setCallback, saveToMimosa forwards the
 * record to it. With no manager registered the call is dropped, and the Context argument is never
 * used.
 */
package com.iflytek.crashcollect.mimosa;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

public class MimosaDelegate {
    private static MimosaDataManager mimosaDataManager;
    public static void setCallback(MimosaDataManager callback){
        mimosaDataManager = callback;
    }

    public static void saveToMimosa(Context context, CrashInfo info, String filename){
        if(mimosaDataManager != null){
            mimosaDataManager.save(info,filename);
        }
    }
}
