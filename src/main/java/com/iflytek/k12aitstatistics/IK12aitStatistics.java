/*
 * Binder interface for sending one statistics event (three strings plus an optional DataJson)
 * across processes. Callers get an implementation through Stub.asInterface, which returns the
 * local object when caller and service share a process and a K12aitStatisticsProxy otherwise. The
 * proxy marshals each call, and Stub.onTransact unmarshals it and invokes onEvent on the service
 * side. Both sides must use the same descriptor and write and read the fields in the same order.
 */
package com.iflytek.k12aitstatistics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IK12aitStatistics extends IInterface
{

    /**
     * 
     * @param category 类别
     * @param action 过程
     * @param label 属性
     * @param value 结构化的value json
     * @throws RemoteException
     */
    void onEvent(String category, String action, String label, DataJson value)
            throws RemoteException;

    public static abstract class Stub extends Binder implements IK12aitStatistics
    {
        private static final String DESCRIPTOR = "com.iflytek.k12aitstatistics.IK12aitStatistics";

        /**
         * The code the proxy passes to transact; onTransact switches on it.
         */
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when the binder lives in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IK12aitStatistics asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null ;
            }

            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A non-null local interface means the binder is in this process, so calls go straight
            // to the object without marshalling.
            if (iin != null && iin instanceof IK12aitStatistics)
            {
                return (IK12aitStatistics) iin ;
            }

            return new K12aitStatisticsProxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this ;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code)
            {
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onEvent:
            {
                // Throws if the parcel does not start with the same interface token that the proxy
                // writes.
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                DataJson _arg3;
                // The proxy writes a 0/1 flag that says whether a DataJson follows; 0 delivers
                // null to onEvent.
                if (0 != data.readInt())
                {
                    _arg3 = (DataJson) DataJson.CREATOR.createFromParcel(data);
                }
                else
                {
                    _arg3 = null;
                }
                this.onEvent(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            }
            default:
            {
                return super.onTransact(code, data, reply, flags);
            }
            }
        }
    }
}
