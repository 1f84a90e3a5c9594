/*
 * Client-side half of IK12aitStatistics. onEvent packs its arguments into a Parcel and sends them
 * over the wrapped IBinder with the onEvent code. It then rethrows any exception the service side
 * wrote into the reply.
 */
package com.iflytek.k12aitstatistics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class K12aitStatisticsProxy implements IK12aitStatistics
{
    private IBinder binder;

    K12aitStatisticsProxy(IBinder remote)
    {
        binder = remote;
    }

    @Override
    public IBinder asBinder()
    {
        return binder ;
    }

    @Override
    public void onEvent(String category, String action, String label, DataJson value)
            throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // This token must equal Stub's DESCRIPTOR, or enforceInterface on the receiving side
            // throws.
            _data.writeInterfaceToken("com.iflytek.k12aitstatistics.IK12aitStatistics");
            _data.writeString(category);
            _data.writeString(action);
            _data.writeString(label);
            if (value != null) {
                _data.writeInt(1);
                value.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            binder.transact(IK12aitStatistics.Stub.TRANSACTION_onEvent, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Both parcels come from the shared pool and are returned to it even when transact or
            // readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
