package com.iflytek.easytrans.core.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * In the stub, onResult is transaction 1 and onError is transaction 2.
 */
public interface IBindResultListener extends IInterface {

    void onResult(String result) throws RemoteException;

    void onError(String code, String message) throws RemoteException;
}
