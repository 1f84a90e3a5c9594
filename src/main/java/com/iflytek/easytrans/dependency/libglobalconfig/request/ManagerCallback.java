/*
 * Adapts the fetch outcome into handler messages: success posts 1002 with the result list, and
 * errors post 1003 with code and message packed in a Pair. CommonConfigRequestManager then handles
 * both through its handler.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request;

import android.util.Pair;

import com.iflytek.easytrans.core.listener.Listener;

import java.util.ArrayList;
import java.util.Map;

class ManagerCallback implements Listener<ArrayList<Map<String, String>>>
{

    final CommonConfigRequestManager manager;

    ManagerCallback(CommonConfigRequestManager manager)
    {
        super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(ArrayList<Map<String, String>> result)
    {
        manager.handler.obtainMessage(1002, result).sendToTarget();
    }

    @Override
    public void onError(String errorId, String errorMsg)
    {
        manager.handler.obtainMessage(1003, new Pair<String, String>(errorId, errorMsg))
                .sendToTarget();
    }

}
