/*
 * Defines a binder callback that reports either a result string or an error code and message
 * across processes. Stub is the receiving side: it registers itself under the descriptor string,
 * and onTransact unpacks each incoming parcel and calls the matching abstract method. asInterface
 * gives callers an object to call, which is the local Stub itself when the binder lives in the
 * same process, or else a Proxy that writes each call's arguments into a parcel and transacts it.
 * Proxy and onTransact must agree on both the transaction codes and the order of strings in the
 * parcel.
 */
package com.iflytek.easytrans.core.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBindResultListener extends IInterface {

    void onResult(String result) throws RemoteException;

    void onError(String code, String message) throws RemoteException;

    public static abstract class Stub extends Binder implements IBindResultListener {
        private static final String DESCRIPTOR = "com.iflytek.easytrans.core.aidl.IBindResultListener";
        /**
         * Codes passed to transact; onTransact switches on the same values 1 and 2, so changing
         * one side alone breaks dispatch.
         */
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface in asInterface return
            // this object for callers in the same process.
            this.attachInterface(this, "com.iflytek.easytrans.core.aidl.IBindResultListener");
        }

        /**
         * Returns null for a null binder; no Proxy is built when the binder is already a local
         * IBindResultListener.
         */
        public static IBindResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.iflytek.easytrans.core.aidl.IBindResultListener");
                return (IBindResultListener) (iin != null && iin instanceof IBindResultListener?
                        (IBindResultListener) iin : new IBindResultListener.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface checks the token written by the Proxy's writeInterfaceToken
                    // before any argument is read.
                    data.enforceInterface("com.iflytek.easytrans.core.aidl.IBindResultListener");
                    this.onResult(data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.iflytek.easytrans.core.aidl.IBindResultListener");
                    // Java evaluates arguments left to right, so the first string read is code and
                    // the second is message, matching the write order in Proxy.onError.
                    this.onError(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                // This code is answered by writing the descriptor into reply without reading data;
                // unknown codes fall through to Binder's own handling.
                case 1598968902:
                    reply.writeString("com.iflytek.easytrans.core.aidl.IBindResultListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of IBindResultListener in another process: each call is written to a parcel in the
         * order IBindResultListener.Stub.onTransact reads it and sent through the binder.
         */
        static class Proxy implements IBindResultListener {

            private final IBinder remote;

            Proxy(IBinder remote) {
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
                    remote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    // readException rethrows on this side any exception the remote onTransact
                    // reported in place of writeNoException.
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when transact or readException
                    // throws.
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
                    remote.transact(Stub.TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
