package com.iflytek.easytrans.core.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IBindResultListener in another process: each call is written to a parcel in the
 * order IBindResultListener$Stub.onTransact reads it and sent through the binder.
 */
class IBindResultListener$Stub$Proxy implements IBindResultListener {

    private final IBinder remote;

    IBindResultListener$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onResult(String result) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.iflytek.easytrans.core.aidl.IBindResultListener");
            data.writeString(result);
            remote.transact(IBindResultListener$Stub.TRANSACTION_onResult, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onError(String code, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.iflytek.easytrans.core.aidl.IBindResultListener");
            data.writeString(code);
            data.writeString(message);
            remote.transact(IBindResultListener$Stub.TRANSACTION_onError, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
