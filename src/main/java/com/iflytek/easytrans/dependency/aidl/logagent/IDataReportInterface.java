/*
 * Hand-written binder plumbing for a single report call across processes. A caller obtains an
 * interface with Stub.asInterface: inside the service's own process it gets the Stub itself,
 * otherwise a Proxy. The Proxy writes the interface token, event type, name and map into a Parcel
 * and sends transaction TRANSACTION_report. Stub.onTransact reads them back in the same order and
 * calls the service's report. Both sides must keep the descriptor, transaction code and field
 * order identical.
 */
package com.iflytek.easytrans.dependency.aidl.logagent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * 埋点上报服务（日志代理）的跨进程接口：LogAgent 绑定服务后，每条埋点以
 * 事件标识、名称和参数 map 交给服务。
 */
public interface IDataReportInterface extends IInterface {

    void report(String eventType, String name, Map params) throws RemoteException;

    abstract class Stub extends Binder implements IDataReportInterface {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface in
         * onTransact, so both sides must use this exact string.
         */
        static final String DESCRIPTOR = "com.iflytek.easytrans.dependency.aidl.logagent.IDataReportInterface";
        /**
         * The first code available to user transactions; the Proxy and onTransact must agree on
         * it.
         */
        static final int TRANSACTION_report = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object so queryLocalInterface finds it when the caller is in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDataReportInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local match is called directly, with no parcelling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDataReportInterface) {
                return (IDataReportInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query for this binder.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_report:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order the Proxy writes; the map is rebuilt with the stub
                    // class's loader.
                    report(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
                    // Lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDataReportInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void report(String eventType, String name, Map params) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(eventType);
                    data.writeString(name);
                    data.writeMap(params);
                    // Flags 0 makes this a two-way call that waits for the reply.
                    remote.transact(TRANSACTION_report, data, reply, 0);
                    // Rethrows in this process an exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
