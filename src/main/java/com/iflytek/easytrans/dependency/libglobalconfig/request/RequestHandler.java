/*
 * Dispatches CommonConfigRequestManager's messages: 1001 starts or joins a fetch with the callback
 * in obj, 1002 delivers a fetch result list, and 1003 unpacks an error Pair for the failure path.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request;

import android.os.Message;
import android.util.Pair;

import com.iflytek.easytrans.core.listener.Listener;
import com.iflytek.easytrans.core.thread.looper.LooperHandler;
import com.iflytek.easytrans.core.util.log.LogUtil2;

import java.util.ArrayList;
import java.util.Map;

class RequestHandler extends LooperHandler
{

    final CommonConfigRequestManager manager;

    RequestHandler(CommonConfigRequestManager manager, String name)
    {
        super(name);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg == null)
        {
            return;
        }
        switch (msg.what)
        {
            case 1001:
                LogUtil2.debug("CommonConfigRequestManager", "AsyncHandler handleMessage| MSG_ADD_TASK");
                // obj is null when addRequest had no callback; startRequest then fetches without
                // queuing anyone.
                manager.startRequest((Listener<Map<String, String>>) msg.obj);
                break;

            case 1002:
                LogUtil2.debug("CommonConfigRequestManager", "AsyncHandler handleMessage| MSG_REQUEST_SUCCESS");
                manager.onRequestSuccess((ArrayList<Map<String, String>>) msg.obj);
                break;

            case 1003:
                LogUtil2.debug("CommonConfigRequestManager", "AsyncHandler handleMessage| MSG_REQUEST_FAILURE");
                // The Pair's first element is the error code and the second is the description, as
                // ManagerCallback.onError packs them.
                Pair<String, String> errorInfo = (Pair<String, String>) msg.obj;
                manager.onRequestFailure(errorInfo.first, errorInfo.second);
                break;
            default:
                break;
        }
    }

}
